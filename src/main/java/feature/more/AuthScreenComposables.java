/*
 * Three ComposableLambda objects created once when the class loads, each pairing a fixed key with
 * a singleton lambda body and tracking disabled, so compositions share the same lambda instances.
 */
package feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthScreenComposables {
    public static final ComposableLambda content1 = ComposableLambdaKt.composableLambdaInstance(-278539081, false, AuthScreenContent1Lambda.INSTANCE);
    public static final ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(-541087240, false, AuthScreenContent2Lambda.INSTANCE);
    public static final ComposableLambda content3 = ComposableLambdaKt.composableLambdaInstance(1648756461, false, AuthScreenContent3Lambda.INSTANCE);
}
