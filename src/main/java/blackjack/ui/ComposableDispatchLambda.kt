/*
 * Captures the arguments for one of three composables and replays the call when invoked. item and
 * extra change meaning with kind: item is a Currency or an Asset, and extra is a click handler or
 * a nullable number. invoke casts them back to match.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import app.model.Asset
import app.model.Currency
import roulette.ui.ResultDisplay as showResultDisplay
import theme.CasinoColors
import java.math.BigDecimal
import feature.withdraw.ui.AssetChip as showAssetChip

/** Re-runs the blackjack place-bet button ([kind] 0), roulette result display (1) or withdraw asset chip (2). */
@Suppress("UNCHECKED_CAST")
internal class ComposableDispatchLambda private constructor(
  private val kind: Int,
  private val item: Enum<*>,
  private val amount: BigDecimal,
  private val enabled: Boolean,
  private val extra: Any?,
  private val colors: CasinoColors,
) {
  /**
   * Kind 2 layout: item is the Asset and extra is the click handler.
   */
  constructor(
    asset: Asset,
    amount: BigDecimal,
    enabled: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors,
  ) : this(2, asset, amount, enabled, onClick, colors)

  /**
   * Kind 1 layout: item is the currency and extra is the nullable number. A null number passes
   * through the Int? cast in invoke unchanged.
   */
  constructor(
    number: Int?,
    amount: BigDecimal,
    enabled: Boolean,
    currency: Currency,
    colors: CasinoColors,
  ) : this(1, currency, amount, enabled, number, colors)

  /**
   * Kind 0 layout: item is the currency and extra holds onClick, which is cast back to () -> Unit
   * only for the button call.
   */
  constructor(
    enabled: Boolean,
    amount: BigDecimal,
    currency: Currency,
    onClick: () -> Unit,
    colors: CasinoColors,
  ) : this(0, currency, amount, enabled, onClick, colors)

  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> PlaceBetButton(enabled, amount, item as Currency, extra as () -> Unit, colors)
      1 -> showResultDisplay(extra as Int?, amount, enabled, item as Currency, colors)
      else -> showAssetChip(item as Asset, amount, enabled, extra as () -> Unit, colors)
    }
  }
}
