// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config repository (storage, fetcher, timetable, interval, session parser).
package i9;

public final class m_2 {
    public static final Object e = new Object();
    public final Object storage;
    public final Object fetcher;
    public final Object timetable;
    public final Object interval;

    public m_2(Object storage, Object fetcher, Object timetable, Object interval, Object sessionParser) {
        this.storage = storage;
        this.fetcher = fetcher;
        this.timetable = timetable;
        this.interval = interval;
    }
}
