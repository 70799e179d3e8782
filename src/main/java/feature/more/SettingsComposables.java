package feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Lambdas are built once at class initialization, so every reference to content1 through content4
 * reuses one shared instance.
 */
public abstract class SettingsComposables {
    public static final ComposableLambda content1 = ComposableLambdaKt.composableLambdaInstance(2009559332, false, SettingsContent1Lambda.INSTANCE);
    public static final ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(1135893730, false, SettingsContent2Lambda.INSTANCE);
    public static final ComposableLambda content3 = ComposableLambdaKt.composableLambdaInstance(-129847875, false, SettingsContent3Lambda.INSTANCE);
    public static final ComposableLambda content4 = ComposableLambdaKt.composableLambdaInstance(1580802972, false, SettingsContent4Lambda.INSTANCE);
}
