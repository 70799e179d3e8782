/*
 * One invoke call checks or adapts its input according to the mode, then passes it to the wrapped
 * action.
 */
package feature.more

// Callback wrapper whose behaviour is selected by mode
class InputFilter(private val mode: Int, private val action: (Any?) -> Any?) {
    operator fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> { // At most 6 characters
                // The cast throws ClassCastException if the input is not a String, here and in
                // mode 1.
                val str = input as String
                // A length of 6 passes and a length of 7 is dropped; Unit is returned either way,
                // so the caller cannot tell whether action ran.
                if (str.length <= 6) action(str)
                Unit
            }
            1 -> { // Decimal
                val str = input as String
                // For example, "3.14", "." and "12" pass, while "1.2.3" and "1a" fail.
                if (str.isEmpty() || str.matches(Regex("^\\d*\\.?\\d*$"))) {
                    action(str)
                }
                Unit
            }
            2 -> action(input).toString()
            else -> {
                val throwable = input as Throwable
                try {
                    val digSig = action(throwable) as Throwable
                    // The result is kept only if its message equals the input's message or its
                    // toString; a throw or a failed cast yields null.
                    if (throwable.message == digSig.message || digSig.message == throwable.toString()) digSig else null
                } catch (e: Throwable) { null }
            }
        }
    }
}
