/*
 * Wraps caller content in an inner Column that has 8dp vertical padding and stacks its children
 * from the top.
 */
package feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver lets the result fill ColumnScope slots. The receiver goes unused, and
 * the inner Column does the layout.
 */
fun ProfileCardContent(content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.Companion.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) { content() }
}
