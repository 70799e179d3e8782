/*
 * Supplies the back-arrow icon slot, tinted with the theme's primary text colour and given an
 * accessibility label from a string resource.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The returned lambda must run inside composition, because stringResource is read there.
 */
fun BackIconContent(colors: CasinoColors): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
        tint = colors.textPrimary,
    )
}
