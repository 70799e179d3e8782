/*
 * Records the incoming result, sets the sign bit of flags, then returns what the view model's
 * loadGameSettings suspend call returns.
 */
package slots

import app.model.SlotGameSettings
import com.soldedor.android.feature.slots.SlotViewModel

class LoadSettingsContinuation(

    private val viewModel: SlotViewModel,

) {

    private var spilledViewModel: SlotViewModel? = null

    private var settings: SlotGameSettings? = null

    private var result: Any? = null

    private var flags = 0

    suspend fun invokeSuspend(result: Any?): Any? {

        this.result = result

        flags = flags or Int.MIN_VALUE

        return viewModel.loadGameSettings()

    }

}
