/*
 * Draws the card at the lazy list item's index in handCards. An index out of range throws from
 * List.get.
 */
package blackjack.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Card

internal class ItemsIndexedLambda(private val handCards: List<Card>) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    CardDisplay(handCards[index])
  }
}
