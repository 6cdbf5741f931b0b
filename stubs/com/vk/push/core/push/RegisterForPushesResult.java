// Stand-in for the VK push SDK's answer to a push registration (com.vk.push.core.push.RegisterForPushesResult), with
// the constants app/ixnorel/PushResultMapping.java maps.
package com.vk.push.core.push;

public enum RegisterForPushesResult {
    OK,
    ALREADY_REGISTERED
}
