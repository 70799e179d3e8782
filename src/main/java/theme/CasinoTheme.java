/*
 * Gives composable code the current CasinoColors by reading the composition local that
 * CasinoThemeKt supplies, through one shared INSTANCE.
 */
package theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class CasinoTheme {
    public static final CasinoTheme INSTANCE = new CasinoTheme();

    @Composable
    public final CasinoColors getColors(Composer composer, int changed) {
        // The group key and the trace key are the same number, and endReplaceableGroup must run on
        // every path so that the groups stay paired.
        composer.startReplaceableGroup(260943387);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(260943387, changed, -1, "com.soldedor.android.core.ui.theme.CasinoTheme.<get-colors> (CasinoColors.kt:89)");
        }
        // The result is whatever palette the nearest provider of the local supplies at this point
        // in the composition.
        CasinoColors casinoColors = (CasinoColors) composer.consume(CasinoThemeKt.getLocalCasinoColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return casinoColors;
    }
}
