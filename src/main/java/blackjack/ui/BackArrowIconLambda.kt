/*
 * Draws the back-arrow icon with a localized description, tinted with the theme's primary text
 * color; the auto-mirrored arrow flips direction in right-to-left layouts.
 */
package blackjack.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class BackArrowIconLambda(
    private val colors: CasinoColors
) {

    /**
     * The label is read through stringResource during composition, so it follows the current
     * locale.
     */
    @Composable
    operator fun invoke() {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.blackjack_back),
            tint = colors.textPrimary
        )
    }
}
