/*
 * Four shared two-argument functions run different code depending on classId. Ids 0 and 2 pass an
 * AsyncCallback to Auth.g or Auth.f and return Unit. Ids 1 and 3 read the parcelable payload b of
 * an AidlResult, cast it to AuthTokenResult or AuthorizedResult, and return that object's b
 * wrapped in a successful Result.
 */
package auth

import android.os.Parcelable

import com.vk.push.core.auth.Auth
import com.vk.push.core.auth.AuthTokenResult
import com.vk.push.core.auth.AuthorizedResult
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback

import kotlin.jvm.internal.Lambda

/**
 * Two-argument functions used for the auth service calls; [classId] selects which one runs.
 */
class AuthActions(arity: Int, @JvmField val classId: Int) : Lambda<Any>(arity), (Any?, Any?) -> Any {
    companion object {
        @JvmField
        val revokeAction: AuthActions = AuthActions(2, 0)

        @JvmField
        val tokenResultMapper: AuthActions = AuthActions(2, 1)

        @JvmField
        val registerAction: AuthActions = AuthActions(2, 2)

        @JvmField
        val authorizedResultMapper: AuthActions = AuthActions(2, 3)
    }

    override fun invoke(first: Any?, second: Any?): Any {
        // Any id other than 0, 1 or 2 takes the else branch and is handled like 3. Arguments of
        // the wrong type throw ClassCastException instead of giving a failed Result.
        when (classId) {
            0 -> {
                (first as Auth).g(second as AsyncCallback)
                return Unit
            }
            1 -> {
                val data: Parcelable? = (first as AidlResult<*>).b
                return Result.success((data as AuthTokenResult).b)
            }
            2 -> {
                (first as Auth).f(second as AsyncCallback)
                return Unit
            }
            else -> {
                val data: Parcelable? = (first as AidlResult<*>).b
                return Result.success((data as AuthorizedResult).b)
            }
        }
    }
}
