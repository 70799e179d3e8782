package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import composeutil.ComposeHelpers
import spacing.SpacerHelper
import theme.CasinoColors
import app.model.SavedWithdrawAddress
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Composable content for one saved-address entry, showing label and address beside a delete
 * button.
 */
class SavedAddressItemContent(
    private val onDelete: () -> Unit,
    private val savedAddress: SavedWithdrawAddress,
    private val colors: CasinoColors,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the changed flags report nothing new and the composer allows skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -496571472,
                    changed,
                    -1,
                    "com.orvex.android.feature.withdraw.SavedAddressItem.<anonymous> (WithdrawScreen.kt:1424)"
                )
            }
            val companion = Modifier
            val alignment = Alignment
            val arrangement = Arrangement
            // Full width with 16dp padding on every side.
            val modifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), Dp.constructor_impl(16f))
            // SpaceBetween pushes the text column and the delete button to opposite edges, with
            // both vertically centred.
            val spaceBetween = arrangement.SpaceBetween
            val centerVertically = alignment.CenterVertically
            // Row node: text column on the left, delete button on the right
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val runtime = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Companion.constructor
            val rowMaterializer = LayoutKt.modifierMaterializerOf(modifier)
            if (!(composer.applier is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            // Same create-or-reuse rule as the column below: a node is created only while
            // inserting.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor2 = Updater.constructor_impl(composer)
            val rowKeyHashSetter = ComposeHelpers.setMeasurePolicyAndLocals(ComposeUiNode.Companion, constructor2, rowPolicy, constructor2, currentCompositionLocalMap)
            // The key hash is written only on insertion or when it differs from the remembered
            // one.
            if (constructor2.inserting || constructor2.rememberedValue() != runtime) {
                ComposeHelpers.updateCompositeKeyHash(runtime, constructor2, runtime, rowKeyHashSetter)
            }
            ComposeHelpers.materializeAndStartGroup(0, rowMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val rowScope = RowScopeInstance
            // Weight 1 with fill false lets the column take the leftover width without forcing it.
            // This keeps the button at its fixed 40dp.
            val weightedModifier = RowScope.`weight$default`(rowScope, companion, 1f, false, 2, null)
            // Column node with the label and the address
            composer.startReplaceableGroup(-483455358)
            // Column measure policy with Top arrangement, so the label sits above the address.
            val columnPolicy = androidx.compose.animation.core.b_2.j(alignment, arrangement.Top, composer, 0, -1323940314)
            val runtime2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val constructor3 = ComposeUiNode.Companion.constructor
            val columnMaterializer = LayoutKt.modifierMaterializerOf(weightedModifier)
            if (!(composer.applier is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            val constructor4 = Updater.constructor_impl(composer)
            val columnKeyHashSetter = ComposeHelpers.setMeasurePolicyAndLocals(ComposeUiNode.Companion, constructor4, columnPolicy, constructor4, currentCompositionLocalMap2)
            if (constructor4.inserting || constructor4.rememberedValue() != runtime2) {
                ComposeHelpers.updateCompositeKeyHash(runtime2, constructor4, runtime2, columnKeyHashSetter)
            }
            ComposeHelpers.materializeAndStartGroup(0, columnMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val column = ColumnScopeInstance
            val label = savedAddress.label
            val bodyMedium = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
            // The label is bodyMedium restyled to SemiBold. The copy leaves every other field of
            // the style as it was.
            val labelStyle = TextStyle.`copy_p1EtxEg$default`(bodyMedium, 0L, 0L, FontWeight.SemiBold, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)
            val colors = this.colors
            TextKt.Text__4IGK_g_2(
                label,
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
                labelStyle,
                composer,
                0,
                0,
                65530
            )
            // 4dp gap between the label and the address.
            SpacerHelper.verticalSpace(
                4f,
                companion,
                composer,
                6
            )
            val address = savedAddress.address
            val bodySmall = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            // The address uses secondary colour and bodySmall, so it reads as subordinate to the
            // label.
            TextKt.Text__4IGK_g_2(
                address,
                null,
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
                1,
                0,
                null,
                bodySmall,
                composer,
                0,
                3072,
                57338
            )
            // Closes the column groups
            androidx.compose.animation.core.b_2.x(composer)
            // The delete button is fixed at 40dp and calls onDelete on click. Its icon content
            // receives the same colors.
            IconButtonKt.IconButton(
                onDelete,
                SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(40f)),
                false,
                null,
                null,
                composableLambda(composer, 1979453937, true, DeleteIconContent(colors)),
                composer,
                196656,
                28
            )
            // Ends the trace opened above, after the row groups are closed by this call.
            if (androidx.compose.animation.core.b_2.D(composer)) {
                traceEventEnd()
            }
        }
    }
}
