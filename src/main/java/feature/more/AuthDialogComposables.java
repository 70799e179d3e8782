/*
 * Holds three shared ComposableLambda objects, each built once at class load from a singleton
 * lambda body, a fixed integer key and tracking turned off, so every caller reuses the same
 * instances.
 */
package feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthDialogComposables {
    public static final ComposableLambda content1 = ComposableLambdaKt.composableLambdaInstance(881017128, false, AuthDialogContent1Lambda.INSTANCE);
    public static final ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(-1124473751, false, AuthDialogContent2Lambda.INSTANCE);
    public static final ComposableLambda content3 = ComposableLambdaKt.composableLambdaInstance(250559227, false, AuthDialogContent3Lambda.INSTANCE);
}
