/*
 * Stores the resumed result, then returns whatever the view model's suspending loadGameSettings
 * call produces.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel

private class LoadSettingsContinuation(
    private val model: DiceViewModel
) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return model.loadGameSettings()
    }
}
