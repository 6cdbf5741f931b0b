/*
 * One unit of work that a FlowChain runs and that can suspend through the given continuation.
 */
package app.flow;

import y9.ContinuationImpl;

public interface FlowStep {
    Object run(FlowChain chain, ContinuationImpl continuation);
}
