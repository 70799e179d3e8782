package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import composeutil.ComposeHelpers
import spacing.SpacerHelper
import text.EllipsizeHelper
import theme.CasinoColors
import com.soldedor.android.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import java.math.BigDecimal

/**
 * Composable body for the withdraw confirmation summary. Amount, fee and total are fixed per
 * instance, while the asset and destination are read from uiState on every run.
 */
class ConfirmSummaryContent(
    private val colors: CasinoColors,
    private val amount: BigDecimal,
    private val networkFee: BigDecimal,
    private val total: BigDecimal,
    private val uiState: State<WithdrawUiState>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the changed flags show no differing input and the composer allows
        // skipping. Otherwise the whole column is emitted again.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Trace events are opened only while a trace is running and are closed by the
                // check at the end.
                traceEventStart(
                    -1335308001,
                    changed,
                    -1,
                    "com.orvex.android.feature.withdraw.WithdrawScreen.<anonymous> (WithdrawScreen.kt:246)"
                )
            }
            // Column node holding the confirmation summary
            composer.startReplaceableGroup(-483455358)
            // The bare Modifier is the base for the column itself and for every padding and spacer
            // below.
            val companion = Modifier
            val top = Arrangement.Top
            // Column measure policy with Top arrangement, so children stack from the top in call
            // order.
            val policy = androidx.compose.animation.core.b_2.j(
                Alignment,
                top,
                composer,
                0,
                -1323940314
            )
            // The key hash is read before the node is created or reused, so it can be compared
            // against the value remembered on the node.
            val runtime = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Companion.constructor
            val materializer = LayoutKt.modifierMaterializerOf(companion)
            // Layout nodes can only be emitted under a UI applier, so any other applier fails here
            // before a node is touched.
            if (!(composer.applier is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion. On later passes the existing node is
            // reused in place.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor2 = Updater.constructor_impl(composer)
            val keyHashSetter = ComposeHelpers.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                constructor2,
                policy,
                constructor2,
                currentCompositionLocalMap
            )
            // The key hash is written only on insertion or when it has changed, which avoids a
            // redundant write on every recomposition.
            if (constructor2.inserting || constructor2.rememberedValue() != runtime) {
                ComposeHelpers.updateCompositeKeyHash(
                    runtime,
                    constructor2,
                    runtime,
                    keyHashSetter
                )
            }
            ComposeHelpers.materializeAndStartGroup(
                0,
                materializer,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            val column = ColumnScopeInstance
            val colors = this.colors
            // Intro message, with 16dp of bottom padding separating it from the detail rows.
            TextKt.Text__4IGK_g_2(
                StringResources_androidKt.stringResource(
                    R.string.withdraw_confirm_message,
                    composer,
                    0
                ),
                PaddingKt.`padding_qDBjuR0$default`(companion, 0f, 0f, 0f, Dp.constructor_impl(16f), 7, null),
                colors.textSecondary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                131064
            )
            // The asset row shows the bare asset name. The rows below append that same name as a
            // unit suffix.
            showWithdrawConfirmationRow(
                StringResources_androidKt.stringResource(
                    R.string.withdraw_confirm_asset,
                    composer,
                    0
                ),
                uiState.value.asset.name,
                colors,
                false,
                composer,
                0,
                8
            )
            // stripTrailingZeros drops padding and toPlainString prevents exponent form. For
            // example, 1.500 shows as "1.5", and 1000 (stripped to 1E+3) still shows as "1000".
            showWithdrawConfirmationRow(
                StringResources_androidKt.stringResource(
                    R.string.withdraw_confirm_amount,
                    composer,
                    0
                ),
                EllipsizeHelper.concat(
                    amount.stripTrailingZeros().toPlainString(),
                    " ",
                    uiState.value.asset.name
                ),
                colors,
                false,
                composer,
                0,
                8
            )
            // The fee is formatted the same way as the amount, so both read in the same unit.
            showWithdrawConfirmationRow(
                StringResources_androidKt.stringResource(
                    R.string.withdraw_confirm_network_fee,
                    composer,
                    0
                ),
                EllipsizeHelper.concat(
                    networkFee.stripTrailingZeros().toPlainString(),
                    " ",
                    uiState.value.asset.name
                ),
                colors,
                false,
                composer,
                0,
                8
            )
            // An 8dp gap sets the total apart from the amount and fee rows.
            SpacerHelper.verticalSpace(
                8f,
                companion,
                composer,
                6
            )
            // The total row is the only one passing true and different flags, unlike the three
            // rows above it.
            showWithdrawConfirmationRow(
                StringResources_androidKt.stringResource(
                    R.string.withdraw_confirm_total,
                    composer,
                    0
                ),
                EllipsizeHelper.concat(
                    total.stripTrailingZeros().toPlainString(),
                    " ",
                    uiState.value.asset.name
                ),
                colors,
                true,
                composer,
                3072,
                0
            )
            // A 16dp gap before the destination block.
            SpacerHelper.verticalSpace(
                16f,
                companion,
                composer,
                6
            )
            // The "to" label uses labelMedium with 4dp of bottom padding, sitting directly above
            // the address.
            val confirmTo = StringResources_androidKt.stringResource(R.string.withdraw_confirm_to, composer, 0)
            val theme = MaterialTheme
            val labelMedium = theme.getTypography(composer, MaterialTheme.`$stable`).labelMedium
            TextKt.Text__4IGK_g_2(
                confirmTo,
                PaddingKt.`padding_qDBjuR0$default`(companion, 0f, 0f, 0f, Dp.constructor_impl(4f), 7, null),
                colors.textSecondary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelMedium,
                composer,
                48,
                0,
                65528
            )
            // Reading uiState.value during composition subscribes this body, so a new destination
            // recomposes it.
            val destination = uiState.value.destinationAddress()
            val bodySmall = theme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            TextKt.Text__4IGK_g_2(
                destination,
                null,
                colors.textPrimary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                bodySmall,
                composer,
                0,
                0,
                65530
            )
            // Closes the column groups and reports whether tracing is active
            if (androidx.compose.animation.core.b_2.D(composer)) {
                // traceEventEnd pairs with the conditional traceEventStart above.
                traceEventEnd()
            }
        }
    }
}
