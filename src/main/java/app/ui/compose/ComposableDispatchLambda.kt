/*
 * Keeps the arguments of one composable call and, when Compose invokes it with a Composer, makes
 * that same call again. The variant field picks one of eighteen branches: values 0 through 16,
 * plus a catch-all for any other value. The three Any? slots are untyped, so each branch casts
 * them back to what its target takes, and which slot feeds which parameter differs between
 * branches. The changed value given to invoke is ignored, and every branch rebuilds its flags from
 * the stored changedBits with bit 0 set.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import app.account.AccountEntry
import app.account.AccountEntryRowKt
import app.blackjack.BlackjackKt
import app.common.LabelValueRowKt
import app.data.Item
import app.deposit.DepositScreenKt
import app.exchange.ExchangeViewsKt
import app.filter.FilterChipsKt
import app.games.Game
import games.ui.GameCardKt
import app.item.ItemViewKt
import app.list.ListEntry
import app.list.ListEntryRowKt
import app.miner.ui.MinerScreenKt
import app.stats.StatsSummary
import app.stats.StatsViewKt
import feature.more.MoreItemsKt
import feature.more.MoreOption
import feature.more.MoreOptionRowKt
import java.math.BigDecimal
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.model.Asset
import app.model.BlackjackResult
import app.model.Currency
import app.ui.compose.l_2
import app.ui.compose.m_2
import theme.CasinoColors

/**
 * Recomposition callback that calls one of several composables again, chosen by [variant].
 */
class ComposableDispatchLambda(
    val subject: Any?,
    val callback: Any?,
    val detail: Any?,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * This constructor takes detail before callback and passes them to the primary constructor in
     * swapped order, so a Function1 given second always lands in detail. Branches 4, 6, 12, 13 and
     * 15 then pass detail as their target's second argument.
     */
    constructor(
        subject: Any?,
        detail: Function1<*, *>?,
        callback: Any?,
        changedBits: Int,
        variant: Int,
    ) : this(subject, callback, detail, changedBits, variant)

    /**
     * Or-ing 1 into changedBits sets bit 0 whatever was stored: 6 becomes 7, and 7 stays 7.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Casts to function types such as () -> Unit check only the function interface, not its
        // type arguments, which is why the unchecked warning is silenced.
        @Suppress("UNCHECKED_CAST")
        when (variant) {
            // Branches 0 and 1 pass changedBits or 1 directly, without updateChangedFlags, unlike
            // every later branch.
            0 -> LifecycleEffectKt.a(subject as LifecycleOwner?, callback as l_2?, detail as Function1<*, *>?, composer, changedBits or 1)
            1 -> LifecycleEffectKt.b(subject as LifecycleOwner?, callback as m_2?, detail as Function1<*, *>?, composer, changedBits or 1)
            2 -> ItemViewKt.ItemView(subject as Item?, callback as (() -> Unit)?, detail as (() -> Unit)?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            3 -> BlackjackKt.BlackjackResultRow(subject as BlackjackResult?, callback as BigDecimal?, detail as Currency?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            // Here detail, not callback, supplies the second argument, and callback carries the
            // colors.
            4 -> DepositScreenKt.DepositAssetItem(subject as Asset?, detail as Function1<*, *>?, callback as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            5 -> GameCardKt.GameCard(subject as Game?, callback as (() -> Unit)?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            6 -> ListEntryRowKt.ListEntryRow(subject as ListEntry?, detail as Function1<*, *>?, callback as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            7 -> LabelValueRowKt.LabelValueRow(subject as String?, callback as String?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            // In this branch subject holds a click handler rather than a data item, so both
            // handlers come from subject and callback and detail supplies the colors.
            8 -> MinerScreenKt.MinerActionButtons(subject as (() -> Unit)?, callback as (() -> Unit)?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            9 -> MoreItemsKt.MoreClickableItem(subject as String?, callback as (() -> Unit)?, detail as Function2<*, *, *>?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            // This branch targets the same file as branch 9 but a different composable, and
            // callback is read as a String here rather than a handler.
            10 -> MoreItemsKt.MoreTextItem(subject as String?, callback as String?, detail as Function2<*, *, *>?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            11 -> MoreItemsKt.MoreLinkItem(subject as String?, callback as String?, detail as (() -> Unit)?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            12 -> MoreOptionRowKt.MoreOptionRow(subject as MoreOption?, detail as Function1<*, *>?, callback as (() -> Unit)?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            13 -> FilterChipsKt.FilterChips(subject as Set<*>?, detail as Function1<*, *>?, callback as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            14 -> StatsViewKt.StatsView(subject as StatsSummary?, callback as List<*>?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            15 -> AccountEntryRowKt.AccountEntryRow(subject as AccountEntry?, detail as Function1<*, *>?, callback as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            16 -> ExchangeViewsKt.AssetAmountRow(subject as Asset?, callback as BigDecimal?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
            else -> ExchangeViewsKt.TextActionRow(subject as String?, callback as (() -> Unit)?, detail as CasinoColors?, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 1))
        }
    }
}
