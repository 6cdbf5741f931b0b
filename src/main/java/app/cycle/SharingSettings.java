/*
 * Holds four sharing switches. The no-argument constructor gives the default: sharing disabled,
 * phases on, mood-and-symptoms and intimacy off. equals compares all four flags, and hashCode
 * folds them in the order enabled, phases, moodAndSymptoms, intimacy.
 */
package app.cycle;

import app.support.HashCombiner;

public final class SharingSettings {
    public final boolean enabled;
    public final boolean phases;
    public final boolean moodAndSymptoms;
    public final boolean intimacy;

    public SharingSettings() {
        // Because phases is true here, new SharingSettings() does not equal new
        // SharingSettings(false, false, false, false).
        this(false, true, false, false);
    }

    public SharingSettings(boolean enabled, boolean phases, boolean moodAndSymptoms, boolean intimacy) {
        this.enabled = enabled;
        this.phases = phases;
        this.moodAndSymptoms = moodAndSymptoms;
        this.intimacy = intimacy;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SharingSettings) {
                SharingSettings sharingSettings = (SharingSettings) other;
                if (this.enabled == sharingSettings.enabled && this.phases == sharingSettings.phases && this.moodAndSymptoms == sharingSettings.moodAndSymptoms && this.intimacy == sharingSettings.intimacy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.intimacy) + HashCombiner.combineBoolean(HashCombiner.combineBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.phases), 31, this.moodAndSymptoms);
    }

    public String toString() {
        return "SharingSettings(enabled=" + this.enabled + ", phases=" + this.phases + ", moodAndSymptoms=" + this.moodAndSymptoms + ", intimacy=" + this.intimacy + ')';
    }
}
