/*
 * Creates three ComposableLambda objects once, when the class is first initialized. Each wraps the
 * shared INSTANCE of a lambda class with a fixed int key and tracking turned off, so every reader
 * of a field gets that same object.
 */
package app.miner.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MinerComposableSingletons {
    public static final ComposableLambda veinPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-164650532, false, VeinPreviewLambda.INSTANCE);
    public static final ComposableLambda upgradePreviewLambda = ComposableLambdaKt.composableLambdaInstance(1036490811, false, UpgradePreviewLambda.INSTANCE);
    public static final ComposableLambda statusPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1195783615, false, ExchangeAllButtonLabel.INSTANCE);
}
