/*
 * Cleanup returned from a DisposableEffect, where kind picks the action. Kind 0 calls b() on the
 * holder's launcher and throws IllegalStateException if no launcher is stored. Kind 1 removes the
 * back callback from every dispatcher it was added to. Any other kind calls b() on the target. The
 * target's type must match the kind, or the cast fails.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                d.b_2 current = ((LauncherHolder) this.target).launcher;
                if (current == null) {
                    throw new IllegalStateException("Launcher has not been initialized".toString());
                }
                current.b();
                return;
            case 1:
                BackHandlerCallback backHandlerCallback = (BackHandlerCallback) this.target;
                backHandlerCallback.remove();
                return;
            default:
                v0.g_2 disposable = (v0.g_2) this.target;
                disposable.b();
                return;
        }
    }
}
