/*
 * Wraps a fixed Float as a function returning it on every call.
 */
package app.miner.ui

@Suppress("FunctionName")
internal class FloatValueProvider(
    private val value: Float
) : () -> Float {
    override fun invoke(): Float = value
}
