/*
 * Maps each RegisterForPushesResult constant, by ordinal, to a switch index: OK to 1,
 * ALREADY_REGISTERED to 2 and any other constant to 0.
 */
package app.ixnorel;

import com.vk.push.core.push.RegisterForPushesResult;

public abstract class PushResultMapping {
    public static final int[] $SwitchMap$com$vk$push$core$push$RegisterForPushesResult;

    static {
        int[] mapping = new int[RegisterForPushesResult.values().length];
        // Each store sits in its own try, so a constant missing at run time only leaves its slot
        // at 0.
        try {
            mapping[RegisterForPushesResult.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RegisterForPushesResult.ALREADY_REGISTERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vk$push$core$push$RegisterForPushesResult = mapping;
    }
}
