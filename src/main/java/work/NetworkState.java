/*
 * Value object for four network flags, with equals, hashCode and toString over all of them.
 */
package work;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The argument order is connected, validated, metered, notRoaming, which differs from the
     * field order, so a swapped pair of booleans compiles without complaint.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming;
    }

    /**
     * Each flag adds 0 or 1 in a base-31 sum: connected and not roaming alone give ((31*31)*31)+1
     * = 29792, and all false gives 0.
     */
    public final int hashCode() {
        int connected = (this.isConnected ? 1 : 0) * 31;
        int validated = (connected + (this.isValidated ? 1 : 0)) * 31;
        int metered = (validated + (this.isMetered ? 1 : 0)) * 31;
        return metered + (this.isNotRoaming ? 1 : 0);
    }

    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
