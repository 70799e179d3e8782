package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Text content for the address book dialog's close button.
 */
class CloseButtonContent(
    private val colors: CasinoColors,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the changed flags report nothing new and the composer allows skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -650149789,
                    changed,
                    -1,
                    "com.orvex.android.feature.withdraw.AddressBookDialog.<anonymous>.<anonymous> (WithdrawScreen.kt:1398)"
                )
            }
            // The close label uses the accent colour in bold so it stands out from the dialog
            // body.
            val closeText = StringResources_androidKt.stringResource(R.string.withdraw_close, composer, 0)
            val colors = this.colors
            TextKt.Text__4IGK_g_2(
                closeText,
                null,
                colors.accent,
                0L,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                131034
            )
            // No layout node or group is opened here, so only the trace needs ending. This is
            // guarded by the same check that started it.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
