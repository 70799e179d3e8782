/*
 * Builds a row-scoped button label for a ready-to-install state, taking its text from the state's
 * priority through getDismissButtonLabel.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.download.UpdateState
import app.download.ReadyToInstall

fun dismissButtonForReadyToInstall(state: ReadyToInstall): @Composable RowScope.() -> Unit = {
                    Text(text = state.priority.getDismissButtonLabel())
            }
