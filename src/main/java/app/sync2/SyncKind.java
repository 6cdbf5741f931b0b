/*
 * The three change kinds a SyncOp can carry.
 */
package app.sync2;

public enum SyncKind {
    CREATE,
    UPSERT,
    DELETE
}
