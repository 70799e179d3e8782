/*
 * Renders a text button, labeled with the shared exit string, that calls the supplied callback
 * when tapped.
 */
package app.miner.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun ExitConfirmationButton(onExit: () -> Unit, colors: CasinoColors) {
                    // Only the content color is overridden, taken from the theme's dangerRed;
                    // other button colors keep the Material defaults.
                    TextButton(
                        onClick = onExit,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colors.dangerRed
                        )
                    ) {
                        // Resolved from resources during composition, so the label follows the
                        // current locale.
                        Text(stringResource(R.string.common_exit))
                    }
                }
