/*
 * Launcher that rememberLauncherForActivityResult returns. a(input) starts a launch through the
 * shared LauncherHolder, and b() always throws, because that composable manages registration.
 */
package app.ui;

import androidx.compose.runtime.State;

public final class ActivityLauncher extends d.b_2 {
    public final LauncherHolder launcher;
    public final State state;

    public ActivityLauncher(LauncherHolder launcherHolder, State state) {
        this.launcher = launcherHolder;
        this.state = state;
    }

    @Override
    public final void a(String input) {
        this.launcher.launch(input);
    }

    @Override
    public final void b() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
