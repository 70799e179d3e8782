/*
 * Holds five composable lambdas created once at class load, each pairing a fixed key with a
 * singleton body so that callers share one instance instead of building a new one on each
 * composition.
 */
package trading;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TradingComposables {
    /**
     * The middle argument turns tracking off, and each key is a fixed number that must stay unique
     * among these instances.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-480597482, false, BackIconComposable.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(975307777, false, TradingLambda2Body.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(292136312, false, TradingLambda3Body.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-781185788, false, TradingLambda4Body.instance);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1971874043, false, TradingLambda5Body.instance);
}
