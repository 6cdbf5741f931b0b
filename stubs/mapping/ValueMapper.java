// Stand-in for the push SDK's value mapper (mapping.ValueMapper in app/push/ComponentFactory.java).
package mapping;

public final class ValueMapper {
    public ValueMapper(int kind) {
    }
}
