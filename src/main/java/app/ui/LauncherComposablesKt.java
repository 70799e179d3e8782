/*
 * Composable that gives a caller a stable launcher for an activity result contract. The holder and
 * the ActivityLauncher are remembered once per call site, so the same launcher object is returned
 * on every recomposition. The actual registration happens inside a DisposableEffect that fills the
 * holder. That effect is keyed on registry, saved key and contract, so it is redone when any of
 * them changes.
 */
package app.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;

public abstract class LauncherComposablesKt {
    @Composable
    public static final <I, O> ActivityLauncher rememberLauncherForActivityResult(e.b_2 resultContract, g8.k_2 onResult, Composer composer, int changed) {
        composer.startReplaceableGroup(-1408504823);
        // Contract and callback go through rememberUpdatedState, so code that reads the States
        // later sees the newest values without the effect being keyed on the callback.
        State contractState = SnapshotStateKt.rememberUpdatedState(resultContract, composer, 8);
        State callbackState = SnapshotStateKt.rememberUpdatedState(onResult, composer, (changed >> 3) & 14);
        // With no inputs, this key stays the same across recompositions and is restored through
        // saved state. That lets a result that arrives after recreation find its registration.
        String str = RememberSaveableKt.rememberSaveable_2(new Object[0], null, null, UuidProvider.INSTANCE, composer, 3080, 6);
        d.h_2 registryOwner = ActivityProvider.INSTANCE.getCurrent(composer, 6);
        // Without a registry owner there is nowhere to register, so the composable fails fast.
        if (registryOwner == null) {
            throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner".toString());
        }
        d.g_2 activityResultRegistry = registryOwner.getActivityResultRegistry();
        composer.startReplaceableGroup(-3687241);
        Object objRememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion_2;
        if (objRememberedValue == companion.getEmpty()) {
            objRememberedValue = new LauncherHolder();
            composer.updateRememberedValue(objRememberedValue);
        }
        composer.endReplaceableGroup();
        LauncherHolder launcherHolder = (LauncherHolder) objRememberedValue;
        composer.startReplaceableGroup(-3687241);
        Object objRememberedValue2 = composer.rememberedValue();
        if (objRememberedValue2 == companion.getEmpty()) {
            // The launcher captures the holder, not a registered launcher. Its launches therefore
            // always go through whatever the current effect stored in the holder.
            objRememberedValue2 = new ActivityLauncher(launcherHolder, contractState);
            composer.updateRememberedValue(objRememberedValue2);
        }
        composer.endReplaceableGroup();
        ActivityLauncher activityLauncher = (ActivityLauncher) objRememberedValue2;
        EffectsKt.DisposableEffect(activityResultRegistry, str, resultContract, new ComposeEffectLambda(launcherHolder, activityResultRegistry, str, resultContract, callbackState, 0), composer, 520);
        composer.endReplaceableGroup();
        return activityLauncher;
    }
}
