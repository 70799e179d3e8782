/*
 * Wraps SettingsListContent in a full-width card with 16dp rounded corners and the palette's card
 * background, for use as a lazy list item. All state and the Context pass through unchanged, so
 * the card keeps no state of its own.
 */
package feature.more

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
fun LazyItemScope.SettingsCardItem(
    colors: CasinoColors,
    sessionsState: State<*>,
    authDialogVisible: MutableState<Boolean>,
    qrLoginState: State<*>,
    context: Context
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        // authDialogVisible is passed as a MutableState, so the list content can both read and set
        // whether the dialog is visible.
        SettingsListContent(
            colors = colors,
            sessionsState = sessionsState,
            authDialogVisible = authDialogVisible,
            qrLoginState = qrLoginState,
            context = context
        )
    }
}
