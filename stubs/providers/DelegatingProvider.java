// Stand-in for the push SDK's value provider (providers.DelegatingProvider in app/push/ComponentFactory.java): holds
// the value it was built with; kind tells the SDK's merged provider kinds apart (5 the application, 6 the package
// manager).
package providers;

public final class DelegatingProvider {
    public final int kind;
    public final Object value;

    public DelegatingProvider(Object value) {
        this(0, value);
    }

    public DelegatingProvider(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
