/*
 * Copies four untyped AppService fields into typed ones by casting. A field of another type makes
 * the constructor throw ClassCastException, while null passes through.
 */
package app.compat;

import app.core3.AppService;

public final class ParsedRecord {
    public final Integer count;
    public final Long time;
    public final RecordMode mode;
    public final Boolean enabled;

    public ParsedRecord(AppService service) {
        this.count = (Integer) service.store;
        this.time = (Long) service.client;
        this.mode = (RecordMode) service.cache;
        this.enabled = (Boolean) service.state;
    }
}
