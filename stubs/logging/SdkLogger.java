// Stand-in for the push SDK's public default logger (logging.SdkLogger; app/push named it sdklog.SdkLogger), as
// RalroTix, app/ixnorel, app/push and app/core/DispatchLambda.java use it: writes to android.util.Log. It is also the
// SDK logger that app/push (logs.LogHub), app/ixnorel (core.Logger) and client/mode (logging.Logger) name.
package logging;

import android.util.Log;

import java.util.Objects;

import core.Logger;
import logs.LogHub;

public final class SdkLogger implements LogHub, Logger, logging.Logger {
    public final String tag;
    /** Kept as given: the app passes 0, the SDK's own default logger 1. */
    public final int minLevel;

    public SdkLogger(String tag, int minLevel) {
        this.tag = tag;
        this.minLevel = minLevel;
    }

    /** A logger whose tag names the owner's class after this logger's tag. */
    public SdkLogger createLogger(Object owner) {
        return new SdkLogger(tag + ":" + owner.getClass().getSimpleName(), minLevel);
    }

    @Override
    public SdkLogger tag(String name) {
        return new SdkLogger(tag + ":" + name, minLevel);
    }

    @Override
    public SdkLogger forOwner(Object owner) {
        return createLogger(owner);
    }

    @Override
    public SdkLogger forTag(String name) {
        return tag(name);
    }

    @Override
    public void info(String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String message) {
        info(message);
    }

    /** Nothing here reads what the SDK hands its logger, so nothing is kept. */
    @Override
    public void register(Object target) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SdkLogger && ((SdkLogger) other).tag.equals(tag) && ((SdkLogger) other).minLevel == minLevel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, minLevel);
    }

    @Override
    public String toString() {
        return "SdkLogger(tag=" + tag + ")";
    }
}
