/*
 * Exposes one static composable lambda built from WalletContentLambda.INSTANCE, so every caller
 * reading the field gets the same instance.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instance for the Wallet screen.
public abstract class WalletComposables {
    public static final ComposableLambda composableLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -65153787,
            false,
            WalletContentLambda.INSTANCE
        );
}
