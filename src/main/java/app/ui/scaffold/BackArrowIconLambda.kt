/*
 * Singleton composable that draws the auto-mirrored back arrow, which flips for right-to-left
 * layouts.
 */
package app.ui.scaffold

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

object BackArrowIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description is read from resources, so accessibility services get localized
        // text.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.core_back),
        )
    }
}
