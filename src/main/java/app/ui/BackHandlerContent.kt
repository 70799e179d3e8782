/*
 * Restarts BackHandler: it casts its first argument to the Composer and calls
 * BackHandlers.BackHandler again with the stored enabled flag, callback and masks.
 */
package app.ui

import androidx.compose.runtime.Composer

// Restart body: runs BackHandler again with the given composer.
class BackHandlerContent(
    val enabled: Boolean,
    val onBack: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit is forced on before the call; for example, changed 6 becomes 7.
        val updatedChanged = changed or 1
        BackHandlers.BackHandler(
            enabled,
            onBack,
            composer,
            updatedChanged,
            defaults,
        )
        return Unit
    }
}
