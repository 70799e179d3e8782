/*
 * Holds five Compose lambdas, built once when the class loads. Each one wraps the shared INSTANCE
 * of a content class, such as a button label, the dialog slots or the scaffold content. Because
 * they live in static fields, composables reuse the same lambda objects and do not allocate new
 * ones on each recomposition.
 */
package app.nav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-173944956, false, CloseButtonLabel.INSTANCE);
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1433272266, false, PinSuggestionLabel.INSTANCE);
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(2100654156, false, LaterButtonLabel.INSTANCE);
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-279538159, false, DialogSlots.INSTANCE);
   public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-2093330862, false, ScaffoldSlotContent.INSTANCE);
}
