/*
 * Composable that installs a back-press handler while it stays in composition. It keeps one
 * BackHandlerCallback per call site and gives it the newest onBack through rememberUpdatedState.
 * It passes the enabled flag and the callback to a SideEffect action. It then passes the
 * dispatcher from LocalOnBackPressedDispatcherOwner, the lifecycle owner and the callback to a
 * DisposableEffect keyed on those two owners.
 */
package app.ui;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

public abstract class BackHandlerKt {
    @Composable
    public static final void BackHandler(boolean z, g8.a_2 onBack, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-361453782);
        int enabledDefault = defaults & 1;
        // Compose change flags: which parameters changed or use their defaults.
        int dirty;
        // The enabled flag uses mask 14 and onBack uses mask 112. Within each slot, 4 or 32 means
        // the argument changed, and 2 or 16 means it did not.
        if (enabledDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(z) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(onBack) ? 32 : 16;
        }
        // Mask 91 (binary 1011011) tests both slots plus bit 0. A value of 18 (2|16) means neither
        // argument changed, so the body can be skipped while the composer is skipping.
        if ((dirty & 91) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                z = true;
            }
            // The shift moves onBack's flag slot into the first position, which is the one
            // rememberUpdatedState reads for its single argument.
            State onBackState = SnapshotStateKt.rememberUpdatedState(onBack, restartComposer, (dirty >> 3) & 14);
            restartComposer.startReplaceableGroup(-3687241);
            Object objRememberedValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The callback is built only once per call site, so its constructor sees only the
            // first value of z. Later values reach it through the action below.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new BackHandlerCallback(z, onBackState);
                restartComposer.updateRememberedValue(objRememberedValue);
            }
            restartComposer.endReplaceableGroup();
            BackHandlerCallback backHandlerCallback = (BackHandlerCallback) objRememberedValue;
            Boolean bool = z;
            restartComposer.startReplaceableGroup(-3686552);
            boolean zChanged = restartComposer.changed(backHandlerCallback);
            boolean zChanged2 = restartComposer.changed(bool) | zChanged;
            Object objRememberedValue2 = restartComposer.rememberedValue();
            // A new action is remembered whenever the callback or z changes. SideEffect runs it
            // after each successful composition.
            if (zChanged2 || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new EnabledToggleAction(0, z, backHandlerCallback);
                restartComposer.updateRememberedValue(objRememberedValue2);
            }
            restartComposer.endReplaceableGroup();
            EffectsKt.SideEffect((g8.a_2) objRememberedValue2, restartComposer, 0);
            OnBackPressedDispatcherOwner dispatcherOwner = BackDispatcherProvider.INSTANCE.getCurrent(restartComposer, 6);
            // BackHandler needs a dispatcher owner in the composition; without one it fails here
            // instead of ignoring back presses.
            if (dispatcherOwner == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner".toString());
            }
            OnBackPressedDispatcher onBackPressedDispatcher = dispatcherOwner.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // Because the effect is keyed on the lifecycle owner and the dispatcher, it is
            // disposed and run again when either one changes. The flag value 72 is passed as
            // given.
            EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher, new GameScreenLambda(onBackPressedDispatcher, lifecycleOwner, backHandlerCallback, 0), restartComposer, 72);
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // On restart, the composable is invoked again with the same arguments and flags.
            scopeUpdateScopeEndRestartGroup.updateScope(new BackHandlerContent(z, onBack, changed, defaults));
        }
    }
}
