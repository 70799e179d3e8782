/*
 * Consumes a value for a QualitySelector callback in a way picked by the mode given at
 * construction: mode 0 casts the value to a CapturedImage, and any other mode takes it untyped.
 */
package app.capture;

import java.util.Objects;

import threads.CoroutineScopeKt;

import camera.CapturedImage;

import functions.ValueConsumer;

import preconditions.Checks;

import quality.QualitySelector;

public final class ResultConsumer implements ValueConsumer {

    public final int mode;
    public final QualitySelector callback;

    public ResultConsumer(QualitySelector callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        QualitySelector callback = this.callback;
        switch (mode) {
            // Each branch null-checks the callback and calls checkMainThread before using it.
            case 0: {
                CapturedImage result = (CapturedImage) value;
                Objects.requireNonNull(callback);
                CoroutineScopeKt.checkMainThread();
                androidx.compose.material3.b_2.D(callback.request);
                Checks.checkState(false, null);
                result.getImageInfo().getTimestamp();
                androidx.compose.material3.b_2.D(callback.request);
                throw null;
            }
            default: {
                androidx.compose.material3.b_2.D(value);
                Objects.requireNonNull(callback);
                CoroutineScopeKt.checkMainThread();
                throw null;
            }
        }
    }
}
