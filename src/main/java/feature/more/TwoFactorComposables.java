/*
 * Holds four ComposableLambda objects built once when the class loads, each from a singleton
 * lambda body, a fixed integer key and tracking disabled, so compositions reuse the same
 * instances.
 */
package feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TwoFactorComposables {
    public static final ComposableLambda content1 = ComposableLambdaKt.composableLambdaInstance(-1183295989, false, TwoFactorContent1Lambda.INSTANCE);
    public static final ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(-454046689, false, TwoFactorContent2Lambda.INSTANCE);
    public static final ComposableLambda content3 = ComposableLambdaKt.composableLambdaInstance(-532036960, false, TwoFactorContent3Lambda.INSTANCE);
    public static final ComposableLambda content4 = ComposableLambdaKt.composableLambdaInstance(2017420310, false, TwoFactorContent4Lambda.INSTANCE);
}
