package app.ui.actions

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * Click actions shared by several screens; [kind] selects the body and fixes what [first] and
 * [second] hold, so a value passed in the wrong slot fails with a ClassCastException.
 */
class ActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kind 1 postpones the PIN suggestion: it is remembered as dismissed, so it isn't
            // offered again, and the dialog is hidden.
            1 -> {
                (first as SharedPreferences).edit().putBoolean("pin_suggestion_dismissed", true).apply()
                (second as MutableState<Boolean>).value = false
            }
        }
    }
}
