/*
 * Back-press callback that reads the handler from a State on each press, so a newer onBack applies
 * without registering the callback again.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.State;

public final class BackHandlerCallback extends OnBackPressedCallback {

    public final State state;

    public BackHandlerCallback(boolean z, State state) {
        super(z);
        this.state = state;
    }

    @Override
    public final void handleOnBackPressed() {
        ((g8.a_2) this.state.getValue()).invoke();
    }
}
