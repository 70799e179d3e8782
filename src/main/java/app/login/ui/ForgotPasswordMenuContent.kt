/*
 * Renders one dropdown item per option, labels each through HeaderTextLambda with the shared title
 * and colors, and passes the clicked option string to onItemSelected.
 */
package app.login.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun ColumnScope.ForgotPasswordMenuContent(
    options: List<String>,
    onItemSelected: (String) -> Unit,
    title: String,
    header: CasinoColors
) {
    options.forEach { item ->
        DropdownMenuItem(
            text = {
                HeaderTextLambda(item, title, header)()
            },
            onClick = { onItemSelected(item) }
        )
    }
}
