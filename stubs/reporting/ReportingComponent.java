// Stand-in for the push SDK's reporting component (reporting.ReportingComponent in
// app/ixnorel/ComponentFactory.java).
package reporting;

public final class ReportingComponent {

    public ReportingComponent() {
    }
}
