// Stand-in for the push SDK's key-value store (store.KeyValueStore in app/ixnorel/ComponentFactory.java): a type
// only.
package store;

public interface KeyValueStore {
}
