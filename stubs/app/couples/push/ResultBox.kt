// Stand-in for kotlin.Result's box-impl and unbox-impl, which the decompiled Java in app/couples/push wrote as new
// Result(x) and result.value and which Java source cannot call: a value held as a Result (the value itself, or a
// Result.Failure as app.compat.Results.failure makes it) is boxed into a kotlin.Result and back.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.couples.push

object ResultBox {
    @JvmStatic
    fun box(value: Any?): Any = Result<Any?>(value)

    @JvmStatic
    fun unbox(result: Any?): Any? = (result as Result<*>).value
}
