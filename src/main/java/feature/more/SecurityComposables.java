/*
 * Four ComposableLambda objects, each created once at class load from a singleton lambda body with
 * a fixed integer key and tracking turned off, so callers share the same objects across
 * compositions.
 */
package feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecurityComposables {
    public static final ComposableLambda content1 = ComposableLambdaKt.composableLambdaInstance(1275658266, false, SecurityContent1Lambda.INSTANCE);
    public static final ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(1143334521, false, SecurityContent2Lambda.INSTANCE);
    public static final ComposableLambda content3 = ComposableLambdaKt.composableLambdaInstance(-227273003, false, SecurityContent3Lambda.INSTANCE);
    public static final ComposableLambda content4 = ComposableLambdaKt.composableLambdaInstance(1008286934, false, SecurityContent4Lambda.INSTANCE);
}
