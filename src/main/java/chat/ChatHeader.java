/*
 * Holds what the chat header shows about the partner: name, color, status and avatar URL. equals
 * compares all four fields, using null-tolerant checks for the object fields. hashCode mixes the
 * same fields with the usual multiply-by-31 chain, so headers with equal fields hash alike.
 */
package chat;

import app.cycle.StatusUpdate;
import kotlin.jvm.internal.Intrinsics;

public final class ChatHeader {
    public final String partnerAvatarUrl;
    public final int partnerColor;
    public final String partnerName;
    public final StatusUpdate partnerStatus;

    public ChatHeader(String partnerName, int partnerColor, StatusUpdate partnerStatus, String partnerAvatarUrl) {
        this.partnerName = partnerName;
        this.partnerColor = partnerColor;
        this.partnerStatus = partnerStatus;
        this.partnerAvatarUrl = partnerAvatarUrl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatHeader)) {
            return false;
        }
        ChatHeader chatHeader = (ChatHeader) object;
        if (!Intrinsics.areEqual(this.partnerName, chatHeader.partnerName)) {
            return false;
        }
        if (this.partnerColor != chatHeader.partnerColor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerStatus, chatHeader.partnerStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerAvatarUrl, chatHeader.partnerAvatarUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // partnerName is dereferenced without a null check, so it must be non-null here, while a
        // null status or avatar URL contributes 0.
        int hash = (this.partnerName.hashCode() * 31 + this.partnerColor) * 31;
        StatusUpdate statusUpdate = this.partnerStatus;
        int statusHash = (hash + (statusUpdate == null ? 0 : statusUpdate.hashCode())) * 31;
        String avatarUrl = this.partnerAvatarUrl;
        return statusHash + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ChatHeader(partnerName=" + partnerName + ", partnerColor=" + partnerColor + ", partnerStatus="
                + partnerStatus + ", partnerAvatarUrl=" + partnerAvatarUrl + ")";
    }
}
