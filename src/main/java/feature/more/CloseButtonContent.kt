package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

/** Label shown inside the close text button. */
internal val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_close))
}
