/*
 * Immutable record of one parsed update manifest, with value equality over all five fields and a
 * readable toString.
 */
package app.update;

import app.support.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    public final String apkUrl;
    /**
     * Must not be null, since hashCode calls notes.hashCode() directly.
     */
    public final String notes;
    /**
     * Null when the manifest gave no non-blank hash.
     */
    public final String sha256;
    public final long versionCode;
    public final String versionName;

    public UpdateInfo(long versionCode, String versionName, String apkUrl, String sha256, String notes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.sha256 = sha256;
        this.notes = notes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo updateInfo = (UpdateInfo) other;
        return this.versionCode == updateInfo.versionCode && Intrinsics.areEqual(this.versionName, updateInfo.versionName) && Intrinsics.areEqual(this.apkUrl, updateInfo.apkUrl) && Intrinsics.areEqual(this.sha256, updateInfo.sha256) && Intrinsics.areEqual(this.notes, updateInfo.notes);
    }

    public final int hashCode() {
        // Folds versionCode, versionName and apkUrl with multiplier 31 through HashCombiner. It
        // then adds sha256, with null counting as 0, multiplies by 31 and adds the notes hash, so
        // equal records hash equally.
        int hash = HashCombiner.combineString(HashCombiner.combineString(Long.hashCode(this.versionCode) * 31, 31, this.versionName), 31, this.apkUrl);
        String sha = this.sha256;
        return this.notes.hashCode() + ((hash + (sha == null ? 0 : sha.hashCode())) * 31);
    }

    public final String toString() {
        return "UpdateInfo(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", apkUrl=" + this.apkUrl + ", sha256=" + this.sha256 + ", notes=" + this.notes + ")";
    }
}
