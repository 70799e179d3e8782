/*
 * An enum that can be called as a function: the three null constants map any input to null, and
 * negate returns the input's Int value negated.
 */
package crash.ui

enum class NullOrNegate : (Any?) -> Any? {
    nullFirst,
    nullSecond,
    nullThird,
    negate;

    override fun invoke(value: Any?): Any? = when (this) {
        nullFirst, nullSecond, nullThird -> null
        negate -> -(value as Number).toInt()
    }
}
