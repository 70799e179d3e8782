/*
 * Holds three Compose lambdas built once at class load, each under its own fixed key with tracking
 * off, wrapping the INSTANCE of the named class so callers share one object.
 */
package app.login.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthPreviewComposables {
    public static final ComposableLambda LAMBDA_1 = ComposableLambdaKt.composableLambdaInstance(-1329799315, false, RegistrationExitConfirmText.INSTANCE);
    public static final ComposableLambda LAMBDA_2 = ComposableLambdaKt.composableLambdaInstance(-137329791, false, ExitDialogTitleText.INSTANCE);
    public static final ComposableLambda LAMBDA_3 = ComposableLambdaKt.composableLambdaInstance(564604802, false, RegistrationExitDialogMessage.INSTANCE);
}
