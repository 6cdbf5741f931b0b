// Stand-in for the VK push SDK's answer to "does this push token exist" (com.vk.push.core.push.IsPushTokenExistResult),
// with the constants app/sync2/PushFlowCoroutine.kt answers with.
package com.vk.push.core.push;

public enum IsPushTokenExistResult {
    EXISTS,
    DOES_NOT_EXIST
}
