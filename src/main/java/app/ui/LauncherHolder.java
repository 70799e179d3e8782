/*
 * Mutable slot for the registered launcher. launch forwards the input to it, and throws
 * IllegalStateException if nothing has been stored yet.
 */
package app.ui;

import y7.p_2;

public final class LauncherHolder {
    public d.b_2 launcher;

    public final void launch(String input) {
        d.b_2 current = this.launcher;
        p_2 result = null;
        if (current != null) {
            current.a(input);
            result = p_2.a;
        }
        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
