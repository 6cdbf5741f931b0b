// Stand-in for the RuStore metrics SDK's event processor (not served): a type only, whose process()
// app/core/DispatchLambda.java case 17 calls.
package metrics;

public interface EventProcessor {
    void process();
}
