/*
 * Creates three more ComposableLambda objects once, at class initialization. Each wraps a shared
 * lambda INSTANCE with a fixed key and tracking off, so every read of a field returns the same
 * object.
 */
package app.miner.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VeinComposableSingletons {
    public static final ComposableLambda veinPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1104767173, false, ResumeButtonLabel.INSTANCE);
    public static final ComposableLambda upgradePreviewLambda = ComposableLambdaKt.composableLambdaInstance(666980427, false, ExitConfirmLabel.INSTANCE);
    public static final ComposableLambda statusPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1120889395, false, ExitCancelLabel.INSTANCE);
}
