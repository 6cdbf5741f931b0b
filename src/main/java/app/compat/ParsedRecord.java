package app.compat;

import app.core3.AppService;

public final class ParsedRecord {
    public final Integer count;
    public final Long time;
    public final RecordMode mode;
    public final Boolean enabled;

    /**
     * A field of the wrong type throws ClassCastException. Null fields stay null.
     */
    public ParsedRecord(AppService service) {
        this.count = (Integer) service.getStore();
        this.time = (Long) service.getClient();
        this.mode = (RecordMode) service.getCache();
        this.enabled = (Boolean) service.getState();
    }
}
