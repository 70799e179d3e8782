/*
 * Holds the arguments for one of six selector composables in untyped fields and replays that call
 * later. Each public constructor fills the fields in its own fixed layout. invoke reads kind and
 * casts each field back to the type that layout gave it, so kind and the stored values must always
 * match.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.Currency
import crash.ui.showCurrencySelector as showCrashCurrencySelector
import app.dice.showCurrencySelector as showDiceCurrencySelector
import roulette.ui.showCurrencySelector as showRouletteCurrencySelector
import slots.showCurrencySelector as showSlotCurrencySelector
import slots.showBetSelector as showSlotBetSelector
import slots.SlotUiState
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Re-runs a game's currency selector ([kind] 0 to 4: blackjack, crash, dice, roulette, slots)
 * or the slot bet selector ([kind] 5).
 */
@Suppress("UNCHECKED_CAST")
internal class BlackjackScreenLambda2 private constructor(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
  private val onAction: Function1<*, *>,
  private val onDismiss: Function1<*, *>,
  private val extra: Any?,
  private val colors: CasinoColors,
  private val trailing: Any?,
  private val number: Int,
) {
  /**
   * Currency-selector layout: extra holds content, trailing holds modifier and number is fixed at
   * 0 and never read. kind must be 0 to 4, because any other value reaches the slot bet branch,
   * where casting a Currency to SlotUiState throws ClassCastException.
   */
  constructor(
    selectedCurrency: Currency,
    otherCurrency: Currency,
    onAction: (Currency) -> Unit,
    onDismiss: (Currency) -> Unit,
    content: (Currency) -> Unit,
    colors: CasinoColors,
    modifier: Modifier,
    kind: Int,
  ) : this(kind, selectedCurrency, otherCurrency, onAction, onDismiss, content, colors, modifier, 0)

  /**
   * Slot bet layout with kind fixed at 5: extra holds amount, trailing holds betOptions and number
   * is kept as given. The fields are read back in the same order the parameters arrive here.
   */
  constructor(
    state: SlotUiState,
    betAmount: BigDecimal,
    number: Int,
    amount: BigDecimal,
    betOptions: List<BigDecimal>,
    onAction: (BigDecimal) -> Unit,
    onDismiss: (BigDecimal) -> Unit,
    colors: CasinoColors,
  ) : this(5, state, betAmount, onAction, onDismiss, amount, colors, betOptions, number)

  @Composable
  operator fun invoke() {
    // Casts to function types and to List<BigDecimal> are unchecked, so a wrong lambda or element
    // type fails only when it is used. The Currency, Modifier, SlotUiState and BigDecimal casts
    // fail here at once.
    when (kind) {
      0 -> showBlackjackCurrencySelector(first as Currency, second as Currency, onAction as (Currency) -> Unit, onDismiss as (Currency) -> Unit, extra as (Currency) -> Unit, colors, trailing as Modifier)
      1 -> showCrashCurrencySelector(first as Currency, second as Currency, onAction as (Currency) -> Unit, onDismiss as (Currency) -> Unit, extra as (Currency) -> Unit, colors, trailing as Modifier)
      2 -> showDiceCurrencySelector(first as Currency, second as Currency, onAction as (Currency) -> Unit, onDismiss as (Currency) -> Unit, extra as (Currency) -> Unit, colors, trailing as Modifier)
      3 -> showRouletteCurrencySelector(first as Currency, second as Currency, onAction as (Currency) -> Unit, onDismiss as (Currency) -> Unit, extra as (Currency) -> Unit, colors, trailing as Modifier)
      4 -> showSlotCurrencySelector(first as Currency, second as Currency, onAction as (Currency) -> Unit, onDismiss as (Currency) -> Unit, extra as (Currency) -> Unit, colors, trailing as Modifier)
      else -> showSlotBetSelector(first as SlotUiState, second as BigDecimal, number, extra as BigDecimal, trailing as List<BigDecimal>, onAction as (BigDecimal) -> Unit, onDismiss as (BigDecimal) -> Unit, colors)
    }
  }
}
