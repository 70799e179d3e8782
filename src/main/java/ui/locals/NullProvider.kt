/*
 * A shared no-argument supplier that always returns null, used as a default factory.
 */
package ui.locals

public object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
