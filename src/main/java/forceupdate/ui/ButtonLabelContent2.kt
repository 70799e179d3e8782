/*
 * Builds a row-scoped button label that shows the given action text as it is.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

fun buttonLabelForActionRequired(actionLabel: String): @Composable RowScope.() -> Unit = {
                    Text(text = actionLabel)
            }
