// Stand-in for an unidentified library supplier whose value app/core/DispatchLambda.java case 21 hands on.
package loader;

public interface ValueSource {
    Object get();
}
