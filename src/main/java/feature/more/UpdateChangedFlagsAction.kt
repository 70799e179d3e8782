/*
 * Takes no parameters and composes only showSecurityInfoCard.
 */
package feature.more

import androidx.compose.runtime.Composable

@Composable
fun UpdateChangedFlagsAction() {
    showSecurityInfoCard()
}
