// Stand-in for the push SDK's test push component (testpush.TestPushComponent in app/ixnorel/ServiceFactory.java).
package testpush;

public final class TestPushComponent {
    public TestPushComponent(int kind) {
    }
}
