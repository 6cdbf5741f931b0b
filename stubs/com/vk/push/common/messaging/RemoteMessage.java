// Stand-in for the VK push SDK's received push message (com.vk.push.common.messaging.RemoteMessage): its data bundle,
// in field b (app/core/DispatchLambda.java case 2 reads the "vk.data_key" and "vk.data_value" lists from it).
package com.vk.push.common.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    public final Bundle b;

    public RemoteMessage(Bundle data) {
        this.b = data;
    }
}
