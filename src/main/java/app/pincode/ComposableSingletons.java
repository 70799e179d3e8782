/*
 * Keeps one shared ComposableLambda wrapping PinCodeComponentLambda.INSTANCE, created once under a
 * fixed key with tracking turned off.
 */
package app.pincode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda genericLambda = ComposableLambdaKt.composableLambdaInstance(-1466507079, false, PinCodeComponentLambda.INSTANCE);
}
