/*
 * Chooses between the currency and language bottom sheets by kind and forwards its sheet state,
 * selection callback and dismiss callback unchanged; label is passed as the current selection of
 * whichever sheet is shown. Since kind is fixed at construction, a given instance always shows the
 * same sheet.
 */
package feature.more

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

// Shows the currency bottom sheet for kind 0, otherwise the language bottom sheet.
internal class SheetContentLambda(
    private val sheetState: SheetState,
    private val label: String,
    private val onSelect: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 ->
                showCurrencyBottomSheet(
                    sheetState = sheetState,
                    selectedCurrency = label,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                )
            else ->
                showLanguageBottomSheet(
                    sheetState = sheetState,
                    selectedLanguage = label,
                    onSelect = onSelect,
                    onDismiss = onDismiss,
                )
        }
    }
}
