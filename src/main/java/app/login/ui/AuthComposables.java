/*
 * Holds one Compose lambda, built once under a fixed key with tracking off, that wraps
 * BackToLoginLabel.INSTANCE.
 */
package app.login.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthComposables {
    public static final ComposableLambda LAMBDA_1 = ComposableLambdaKt.composableLambdaInstance(-907875945, false, BackToLoginLabel.INSTANCE);
}
