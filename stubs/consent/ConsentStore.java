// Stand-in for the push SDK's consent store (consent.ConsentStore in app/push/ComponentFactory.java).
package consent;

public final class ConsentStore {

    public ConsentStore() {
    }
}
