// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 6 uses: the AidlResult factory: a failed outcome (a Result.Failure) becomes an
// AidlException with its message, any other outcome the answer itself.
package app.compat;

import android.os.Parcelable;

import com.vk.push.core.base.AidlException;
import com.vk.push.core.base.AidlResult;

import kotlin.Result;

public final class ka_2 {
    private ka_2() {
    }

    public static AidlResult<?> a(Object outcome) {
        if (outcome instanceof Result.Failure) {
            return new AidlResult<>(new AidlException(String.valueOf(((Result.Failure) outcome).exception.getMessage())));
        }
        return new AidlResult<>((Parcelable) outcome);
    }
}
