// Stand-in for the push SDK's logger as app/ixnorel names it (core.Logger in ComponentFactory.java and
// ServiceFactory.java); logging.SdkLogger is one.
package core;

public interface Logger {
    /** A logger whose tag names the owner's class. */
    Logger forOwner(Object owner);

    /** A logger whose tag adds the given name. */
    Logger forTag(String name);
}
