/*
 * Applies a value to a target in a way picked by the mode given at construction. Mode 0 pairs a
 * CameraExecutor with DialogSlots, mode 2 stores a QualitySelector into a VideoSpecBuilder, and
 * every other mode handles a surface that an encoder session reports as closable.
 */
package app.capture;

import android.view.Surface;

import app.trading.Logs;

import java.util.Objects;

import camera.SurfaceResult;

import functions.ValueConsumer;

import quality.QualitySelector;

import video.GameHubRepository;
import video.VideoSpecBuilder;

public final class SurfaceEventConsumer implements ValueConsumer {

    public final int mode;
    public final Object target;

    public SurfaceEventConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                CameraExecutor pendingTask = (CameraExecutor) target;
                DialogSlots dialogSlots = (DialogSlots) value;
                Objects.requireNonNull(pendingTask);
                Objects.requireNonNull(dialogSlots);
                throw null;
            }
            case 2: {
                QualitySelector selector = (QualitySelector) target;
                VideoSpecBuilder builder = (VideoSpecBuilder) value;
                // A null selector throws with the message "Null qualitySelector", and the builder
                // keeps its previous selector.
                if (selector == null) {
                    throw new NullPointerException("Null qualitySelector");
                } else {
                    builder.qualitySelector = selector;
                    return;
                }
            }
            default: {
                GameHubRepository session = (GameHubRepository) target;
                SurfaceResult result = (SurfaceResult) value;
                Objects.requireNonNull(session);
                Logs.debug("VideoEncoderSession", "Surface can be closed: " + result.surface.hashCode());
                Surface surface = session.activeSurface;
                // The comparison is by identity: only the session's current surface clears
                // activeSurface, completes releasedCompleter with the encoder and terminates the
                // session. Any other surface is released on its own, and the session is left as
                // is.
                if (result.surface == surface) {
                    session.activeSurface = null;
                    session.releasedCompleter.complete(session.encoder);
                    session.terminate();
                    return;
                }
                result.surface.release();
            }
        }
    }
}
