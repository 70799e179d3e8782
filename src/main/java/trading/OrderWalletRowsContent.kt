/*
 * Invoked with a ColumnScope it does not use, it emits a Column with 10 dp padding and 8 dp
 * spacing between children, and places no children in it.
 */
package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OrderWalletRowsContent {
    @Composable
    operator fun invoke(c: ColumnScope) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
        }
    }
}
