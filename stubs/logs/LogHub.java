// Stand-in for the push SDK's internal logger interface (named logs.LogHub in app/push/ComponentFactory.java and
// PushSdkGlobals.java): the members those copies call.
package logs;

public interface LogHub {
    void info(String message);

    /** A logger for one part of the SDK, whose tag adds the given name. */
    LogHub tag(String name);

    /** Takes an object that the SDK hands to its logger (ComponentFactory group 25 registers its event repository). */
    void register(Object target);
}
