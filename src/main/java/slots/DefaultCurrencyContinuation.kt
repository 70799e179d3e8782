/*
 * Stores the incoming result, sets the sign bit of label, then returns whatever
 * determineDefaultCurrency produces when called with null.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel

class DefaultCurrencyContinuation(

    private val viewModel: SlotViewModel,

) {

    private var result: Any? = null

    private var label = 0

    suspend fun invokeSuspend(result: Any?): Any? {

        this.result = result

        label = label or Int.MIN_VALUE

        return viewModel.determineDefaultCurrency(null)

    }

}
