/*
 * A single-instance function object that ignores its argument and returns null.
 */
package app.dice

enum class NullLambda : Function1<Any?, Any?> {
    DEFAULT;

    override fun invoke(p1: Any?): Any? = null
}
