// Stand-in for an unidentified library type that app.compat.ParsedRecord (a record read from the slots of the merged
// app.core3.AppService) casts its mode slot to; nothing else names it.
package app.compat;

public final class RecordMode {
}
