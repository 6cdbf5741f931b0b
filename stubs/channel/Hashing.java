// Stand-in for the push SDK's shared hash step (channel.Hashing.mix in app/ixnorel/IxnorelConfig.java): adds the
// text's hash to the running hash and multiplies, as a data class hashCode does field by field.
package channel;

public final class Hashing {
    private Hashing() {
    }

    public static int mix(int hash, int factor, String text) {
        return (hash + text.hashCode()) * factor;
    }
}
