/*
 * Adapts two kinds of flow values, chosen by which constructor built the collector. Mode 0 maps
 * each Currency to its bet presets, cached per currency on the view model, and forwards them
 * downstream. Mode 1 turns a stream of subscription counts into a single SharingCommand.START,
 * using a shared BooleanRef as the started flag.
 */
package crash.ui

import app.util.betPresetsFor

import app.model.Currency
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref

internal class PresetLoadingCollector : FlowCollector<Any> {
    private val mode: Int
    private val owner: Any
    private val downstream: FlowCollector<Any>

    constructor(owner: Ref.BooleanRef, downstream: FlowCollector<Any>) {
        mode = 1
        this.owner = owner
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any>, viewModel: CrashViewModel) {
        mode = 0
        owner = viewModel
        this.downstream = downstream
    }

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val currency = value as Currency
                val viewModel = owner as CrashViewModel
                // Presets are computed from the price only the first time a currency is seen.
                // Later emissions of the same currency reuse the cached entry.
                val result = viewModel.betPresetsCache.getOrPut(currency) {
                    betPresetsFor(currency, viewModel.currencyPriceStore.priceFor(currency))
                }
                downstream.emit(result)
            }

            else -> emitStartOnFirst((value as Number).toInt())
        }
    }

    // Emits START once, when the subscription count first becomes positive
    private suspend fun emitStartOnFirst(count: Int) {
        if (count <= 0) {
            return
        }
        val started = owner as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before the emit suspends. Example: counts 0, 2, 3 emit START only at 2.
        started.element = true
        downstream.emit(SharingCommand.START)
    }
}
