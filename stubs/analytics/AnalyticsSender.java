// Stand-in for the push SDK's analytics event sender (analytics.AnalyticsSender in app/ixnorel/ComponentFactory.java
// and ServiceFactory.java): a type only.
package analytics;

public interface AnalyticsSender {
}
