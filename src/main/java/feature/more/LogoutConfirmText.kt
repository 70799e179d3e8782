/*
 * Shows the bold, danger-red confirmation label for logging out, for use inside a row such as a
 * button's content.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun RowScope.LogoutConfirmText(colors: CasinoColors) {
                        // Only the colour comes from the palette; the size and other text style
                        // come from the surrounding theme.
                        Text(
                            text = stringResource(R.string.more_logout_confirm),
                            color = colors.dangerRed,
                            fontWeight = FontWeight.Bold
                        )
                    }
