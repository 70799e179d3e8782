/*
 * Renders a wallet screen in Jetpack Compose. WalletScreen collects the state exposed by
 * WalletViewModel and derives a filtered list of transactions and a possibly truncated one. It
 * lays out a top bar above one LazyColumn holding a balance card, income and outcome stats, quick
 * actions, one row per asset balance, an optional error banner, the history header, filter chips
 * and transaction cards. User actions go either to callbacks supplied by the caller or to
 * view-model calls (refresh, setFilter, toggleHistoryExpanded), and the new state they produce
 * recomposes the screen. Tapping a transaction stores it in local state, which keeps
 * TransactionDetailDialog open until it is dismissed. formatAmount and WalletAssetRow both branch
 * on Asset declaration order, so reordering or adding Asset entries changes precision and colour
 * and can throw.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.wallet.WalletViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import app.model.Asset
import app.model.CurrencyBalance
import app.model.Transaction
import app.model.TransactionStatus
import app.model.TransactionType
import theme.CasinoColors
import theme.CasinoTheme
import app.assets.assetIconRes

/**
 * Number of transactions shown while the history is collapsed; it also decides whether the
 * expand/collapse button appears and the count shown on it.
 */
private const val INITIAL_HISTORY_LIMIT = 3

/**
 * Top and bottom stops of the vertical gradient painted behind BalanceSummaryCard.
 */
private val ColorBalanceTop = Color(0xFF2D2D5A)

private val ColorBalanceBottom = Color(0xFF1E1E3A)

/**
 * Container colour shared by the asset rows, stat cards, quick actions and transaction cards; it
 * is internal, so other files in the module may read it too.
 */
internal val ColorCard = Color(0xFF252545)

/**
 * Green used for the income stat and the deposit quick action; ColorOutcome plays the same role
 * for the outcome stat and the withdraw action.
 */
private val ColorIncome = Color(0xFF2ED573)

private val ColorOutcome = Color(0xFFFF4757)

/**
 * Accent colours that WalletAssetRow picks by Asset ordinal (0 gold, 1 green, 2 red, 3 amber, 4
 * orange, 5 blue), not by asset name.
 */
private val ColorAssetOrange = Color(0xFFF7931A)

private val ColorAssetGreen = Color(0xFF26A17B)

private val ColorAssetRed = Color(0xFFFF0013)

private val ColorAssetAmber = Color(0xFFFF6600)

private val ColorAssetBlue = Color(0xFF627EEA)

private val ColorAssetGold = Color(0xFFFFD700)

// ─── Pantalla principal ───────────────────────────────────────────────────────

@Composable
fun WalletScreen(
    onBack: () -> Unit,
    onBalanceClick: () -> Unit = {},
    onDepositClick: () -> Unit = {},
    onWithdrawClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
    isEmbedded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
    viewModel: WalletViewModel = hiltViewModel()
) {
    // Every read of state below subscribes to the view model's state flow, so any new emission
    // recomposes the parts of this function that read the changed fields.
    val state by viewModel.state.collectAsState()
    // Local UI state only: a non-null value shows the detail dialog, and setting it back to null
    // in onDismiss closes it. It is not saved in the view model, so it can be lost when the
    // composable leaves composition.
    var selectedTransaction by remember { mutableStateOf<Transaction?>(null) }

    // Filtrado de transacciones según pestaña seleccionada
    val filteredTxs = remember(state.financialTransactions, state.selectedFilter) {
        // The when covers all three TransactionFilter values with no else, so adding a new filter
        // value will not compile until it is handled here. TRANSFER and any other type show only
        // under ALL.
        when (state.selectedFilter) {
            TransactionFilter.ALL         -> state.financialTransactions
            TransactionFilter.DEPOSITS    -> state.financialTransactions.filter { it.type == TransactionType.DEPOSIT }
            TransactionFilter.WITHDRAWALS -> state.financialTransactions.filter { it.type == TransactionType.WITHDRAW }
        }
    }

    // Collapsed history shows at most the first 3 filtered entries. With 7 filtered transactions,
    // for example, 3 are visible and the button reads "(4)"; with 3 or fewer the full list shows
    // and no button appears.
    val visibleTxs = remember(filteredTxs, state.historyExpanded) {
        if (state.historyExpanded) filteredTxs else filteredTxs.take(INITIAL_HISTORY_LIMIT)
    }
    // This is computed from the filtered list, not the visible one, so the button stays visible
    // while expanded and then acts as a collapse button.
    val canShowMore = filteredTxs.size > INITIAL_HISTORY_LIMIT

    // System bar insets are read here and applied only when the screen is not embedded: the status
    // bar adds to the header's top padding and the navigation bar adds to the list's bottom
    // padding.
    val statusBarPadding     = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors

    // Dialog de detalle de transacción
    selectedTransaction?.let { tx ->
        TransactionDetailDialog(
            transaction = tx,
            colors      = colors,
            onDismiss   = { selectedTransaction = null },
        )
    }

    // Integrada en otra pantalla: sin barra de estado propia y con el padding recibido
    val topPadding = if (isEmbedded) 8.dp else 8.dp + statusBarPadding.calculateTopPadding()
    // When embedded, the caller's contentPadding fully replaces the default. The default gives
    // 16.dp on each side and a bottom padding of 88.dp plus the navigation bar height, so the last
    // list items can scroll clear of that area.
    val listPadding = if (isEmbedded) {
        contentPadding
    } else {
        PaddingValues(
            start  = 16.dp,
            end    = 16.dp,
            bottom = 88.dp + navigationBarPadding.calculateBottomPadding()
        )
    }

    // The header sits outside the LazyColumn, so it stays fixed while the list scrolls. The
    // LazyColumn takes the remaining height through fillMaxSize inside the Column.
    Column(
        modifier            = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // ── Header ──────────────────────────────────────────────────────────
        WalletTopBar(
            onBack     = onBack,
            showBack   = !isEmbedded,
            onRefresh  = { viewModel.refresh() },
            refreshing = state.isRefreshing,
            colors     = colors,
            modifier   = Modifier.padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 8.dp)
        )

        // spacedBy(12.dp) puts the same gap between every item, including conditional items such
        // as the error banner and the expand button.
        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            contentPadding      = listPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // ── Card de balance ──────────────────────────────────────────────
            item {
                // A null total is shown as zero. The card shows a spinner while refreshing and an
                // error text when balanceError is set.
                BalanceSummaryCard(
                    isLoading = state.isRefreshing,
                    balance   = state.totalBalanceUsd ?: BigDecimal.ZERO,
                    error     = state.balanceError,
                    colors    = colors
                )
            }

            // ── Estadísticas de ingresos y gastos ────────────────────────────
            item {
                // Income and outcome are shown as US-dollar strings through formatCurrency, or as
                // an ellipsis while refreshing.
                StatsRow(
                    income    = state.incomingUsd,
                    outcome   = state.outgoingUsd,
                    isLoading = state.isRefreshing
                )
            }

            // ── Acciones rápidas ─────────────────────────────────────────────
            item {
                // Only forwards the three navigation callbacks; no view-model call happens here.
                WalletQuickActionsRow(
                    onBalanceClick  = onBalanceClick,
                    onDepositClick  = onDepositClick,
                    onWithdrawClick = onWithdrawClick,
                    colors          = colors
                )
            }

            // ── Activos ──────────────────────────────────────────────────────
            items(state.balanceItems) { balance ->
                WalletAssetRow(
                    asset     = balance.currency,
                    balance   = balance,
                    isLoading = state.isRefreshing,
                    colors    = colors
                )
            }

            // ── Mensaje de error (pago pendiente) ────────────────────────────
            if (state.transactionsError != null) {
                // Only added when transactionsError is non-null, so the banner takes no list slot
                // and no spacing otherwise.
                item {
                    ErrorBanner(
                        message   = state.transactionsError!!,
                        colors    = colors
                    )
                }
            }

            // ── Encabezado de historial ──────────────────────────────────────
            item {
                // The whole header row is clickable and calls onHistoryClick, which defaults to a
                // no-op.
                Row(
                    modifier          = Modifier.fillMaxWidth().clickable(onClick = onHistoryClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "📋 " + stringResource(R.string.wallet_history_title),
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(Modifier.weight(1f))
                    // The spinner appears only during a refresh with nothing to show for the
                    // current filter. When cached transactions exist, the refresh runs without
                    // this indicator, and the top bar spinner still shows.
                    if (state.isRefreshing && filteredTxs.isEmpty()) {
                        CircularProgressIndicator(
                            modifier    = Modifier.size(18.dp),
                            color       = colors.goldAccent,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }

            // ── Filtros por tipo ─────────────────────────────────────────────
            item {
                // Selecting a chip goes through the view model. The new selectedFilter returns
                // through state and changes the remember key, which recomputes filteredTxs and
                // visibleTxs.
                FilterChipRow(
                    selectedFilter = state.selectedFilter,
                    onSelect       = { viewModel.setFilter(it) },
                    colors         = colors
                )
            }

            // ── Lista de transacciones ───────────────────────────────────────
            if (visibleTxs.isEmpty() && !state.isRefreshing) {
                // The empty card is suppressed while refreshing, so an empty list during a refresh
                // shows neither the card nor any rows; only the header spinner shows.
                item { EmptyHistoryCard(colors = colors) }
            } else {
                // Each card's onClick captures its own tx and stores it in selectedTransaction to
                // open the detail dialog.
                items(visibleTxs) { tx ->
                    WalletTransactionCard(
                        tx      = tx,
                        colors  = colors,
                        onClick = { selectedTransaction = tx }
                    )
                }
            }

            // ── "Ver más" / "Ver menos" ──────────────────────────────────────
            if (canShowMore) {
                // The expand label appends the number of hidden entries, which is the filtered
                // size minus 3; the collapse label has no count. The toggle itself lives in the
                // view model's historyExpanded.
                item {
                    TextButton(
                        onClick  = { viewModel.toggleHistoryExpanded() },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text  = if (state.historyExpanded)
                                        stringResource(R.string.wallet_history_collapse)
                                    else
                                        "${stringResource(R.string.wallet_history_expand)} (${ filteredTxs.size - INITIAL_HISTORY_LIMIT })",
                            color = colors.goldAccent,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

        }
    }
}

// ─── TopBar ───────────────────────────────────────────────────────────────────

@Composable
internal fun WalletTopBar(
    onBack: () -> Unit,
    showBack: Boolean,
    onRefresh: () -> Unit,
    refreshing: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    // Header row laid out as back button or placeholder, title, then refresh button.
    Row(
        modifier            = modifier.fillMaxWidth(),
        verticalAlignment   = Alignment.CenterVertically
    ) {
        // When the back button is hidden, a 40.dp spacer takes its place so the title keeps the
        // same start offset in both modes.
        if (showBack) {
            IconButton(
                onClick  = onBack,
                modifier = Modifier
                    .size(40.dp)
                    .background(colors.headerButtonBackground, CircleShape)
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver", tint = colors.textPrimary, modifier = Modifier.size(22.dp))
            }
        } else {
            Spacer(Modifier.size(40.dp))
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.wallet_header_title),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        // The button is disabled while refreshing, so repeated taps cannot start overlapping
        // refreshes from here, and its icon is swapped for a spinner.
        IconButton(
            onClick  = onRefresh,
            modifier = Modifier
                .size(40.dp)
                .background(colors.headerButtonBackground, CircleShape),
            enabled = !refreshing
        ) {
            if (refreshing) {
                CircularProgressIndicator(
                    modifier    = Modifier.size(20.dp),
                    color       = colors.textPrimary,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(Icons.Default.Refresh, "Actualizar", tint = colors.textPrimary, modifier = Modifier.size(22.dp))
            }
        }
    }
}

// ─── Card de balance ──────────────────────────────────────────────────────────

@Composable
internal fun BalanceSummaryCard(
    isLoading: Boolean,
    balance: BigDecimal,
    error: String?,
    colors: CasinoColors
) {
    // The icon resource comes from assetIconRes for Asset.XMID. A null result leaves the 56.dp
    // circle empty instead of failing.
    val ctx = androidx.compose.ui.platform.LocalContext.current
    val iconRes = assetIconRes(ctx, Asset.XMID)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            ColorBalanceTop,
                            ColorBalanceBottom
                        )
                    )
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Ícono grande XMID
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    iconRes?.let {
                        Icon(ImageVector.vectorResource(it), null, tint = colors.goldAccent, modifier = Modifier.size(34.dp))
                    }
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    text = stringResource(R.string.wallet_balance_label),
                    color = colors.textMuted,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.height(6.dp))
                // Loading takes priority over everything. Otherwise a non-null error replaces the
                // amount with a formatted error string in dangerRed; only without an error is the
                // balance formatted with XMID precision in goldAccent.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp
                    )
                } else {
                    Text(
                        text = when {
                            error != null -> stringResource(R.string.error_without_balance, error)
                            else -> formatAmount(balance, Asset.XMID)
                        },
                        style = MaterialTheme.typography.displaySmall.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.5.sp
                        ),
                        color = if (error != null) colors.dangerRed else colors.goldAccent
                    )
                }
            }
        }
    }
}

// ─── Fila de activo ───────────────────────────────────────────────────────────

@Composable
internal fun WalletAssetRow(
    asset: Asset,
    balance: CurrencyBalance,
    isLoading: Boolean,
    colors: CasinoColors
) {
    // Each row is a card with a tinted icon circle, the asset name and the balance formatted for
    // that asset.
    val ctx = androidx.compose.ui.platform.LocalContext.current
    // Color de acento según el orden de declaración de Asset
    val accentColor = when (asset.ordinal) {
        // Colour is chosen by Asset ordinal, so the mapping follows declaration order. Any Asset
        // with ordinal 6 or higher reaches the else branch and throws NoWhenBranchMatchedException
        // during composition.
        0 -> ColorAssetGold
        1 -> ColorAssetGreen
        2 -> ColorAssetRed
        3 -> ColorAssetAmber
        4 -> ColorAssetOrange
        5 -> ColorAssetBlue
        else -> throw NoWhenBranchMatchedException()
    }
    val iconRes = assetIconRes(ctx, asset)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape    = RoundedCornerShape(10.dp),
        colors   = CardDefaults.cardColors(containerColor = ColorCard)
    ) {
        Row(
            modifier          = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier         = Modifier
                    .size(40.dp)
                    .background(accentColor.copy(alpha = 0.15f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // A missing icon resource leaves the tinted circle blank.
                iconRes?.let {
                    Icon(ImageVector.vectorResource(it), null, tint = accentColor, modifier = Modifier.size(22.dp))
                }
            }
            Spacer(Modifier.width(12.dp))
            // Shows the enum constant's name as is, not a localized label.
            Text(
                text     = asset.name,
                color    = colors.textPrimary,
                style    = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f)
            )
            // While loading, only the amount is replaced by an ellipsis; the name and icon stay
            // visible.
            Text(
                text  = if (isLoading) "…" else formatAmount(balance.balance, asset),
                color = accentColor,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

// ─── Filter chips ─────────────────────────────────────────────────────────────

@Composable
internal fun FilterChipRow(
    selectedFilter: TransactionFilter,
    onSelect: (TransactionFilter) -> Unit,
    colors: CasinoColors
) {
    // horizontalScroll lets the chips overflow the screen width, for example with long translated
    // labels, instead of being squeezed.
    Row(
        modifier              = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One chip is shown per TransactionFilter entry, in declaration order. The when has no
        // else branch, so a new filter value needs a label here before the code compiles.
        TransactionFilter.entries.forEach { filter ->
            val label = when (filter) {
                TransactionFilter.ALL         ->  "📋 " + stringResource(R.string.wallet_filter_all)
                TransactionFilter.DEPOSITS    -> stringResource(R.string.wallet_filter_deposits)
                TransactionFilter.WITHDRAWALS -> stringResource(R.string.wallet_filter_withdrawals)
            }
            // The selected state drives the colours, and the label is also bolded when the chip is
            // selected.
            FilterChip(
                selected = selectedFilter == filter,
                onClick  = { onSelect(filter) },
                label    = {
                    Text(
                        text       = label,
                        fontWeight = if (filter == selectedFilter) FontWeight.Bold else FontWeight.Normal
                    )
                },
                colors   = FilterChipDefaults.filterChipColors(
                    containerColor         = colors.headerButtonBackground,
                    labelColor             = colors.textMuted,
                    selectedContainerColor = colors.goldAccent,
                    selectedLabelColor     = colors.cardBackground
                )
            )
        }
    }
}

// ─── Estadísticas ─────────────────────────────────────────────────────────────

@Composable
internal fun StatsRow(
    income: BigDecimal,
    outcome: BigDecimal,
    isLoading: Boolean
) {
    // Both cards get weight 1f, so they split the row width equally after the 8.dp gap.
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        StatMiniCard(
            label    = stringResource(R.string.wallet_income),
            value    = if (isLoading) "…" else formatCurrency(income),
            color    = ColorIncome,
            modifier = Modifier.weight(1f)
        )
        StatMiniCard(
            label    = stringResource(R.string.wallet_outcome),
            value    = if (isLoading) "…" else formatCurrency(outcome),
            color    = ColorOutcome,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Small labelled value card; the caller supplies the value colour and usually a weight modifier.
 * Its label uses a fixed translucent white instead of a theme colour.
 */
@Composable
private fun StatMiniCard(
    label: String,
    value: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(ColorCard, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text  = label,
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text  = value,
            color = color,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}

// ─── Acciones rápidas ─────────────────────────────────────────────────────────

@Composable
internal fun WalletQuickActionsRow(
    onBalanceClick: () -> Unit,
    onDepositClick: () -> Unit,
    onWithdrawClick: () -> Unit,
    colors: CasinoColors
) {
    // Three equal-width actions (balance, deposit, withdraw). Each one only calls the matching
    // callback passed down from WalletScreen.
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        WalletQuickAction(
            icon     = Icons.Default.AccountBalance,
            label    = stringResource(R.string.wallet_quick_balance),
            tint     = colors.goldAccent,
            onClick  = onBalanceClick,
            modifier = Modifier.weight(1f),
            colors   = colors
        )
        WalletQuickAction(
            icon     = Icons.Default.Download,
            label    = stringResource(R.string.wallet_quick_deposit),
            tint     = ColorIncome,
            onClick  = onDepositClick,
            modifier = Modifier.weight(1f),
            colors   = colors
        )
        WalletQuickAction(
            icon     = Icons.Default.Upload,
            label    = stringResource(R.string.wallet_quick_withdraw),
            tint     = ColorOutcome,
            onClick  = onWithdrawClick,
            modifier = Modifier.weight(1f),
            colors   = colors
        )
    }
}

/**
 * One clickable tile with an icon above a label of up to two lines. The label also serves as the
 * icon's content description.
 */
@Composable
internal fun WalletQuickAction(
    icon: ImageVector,
    label: String,
    tint: Color,
    onClick: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    // clip is applied before clickable, so the touch ripple is confined to the rounded 12.dp
    // shape. The background then fills that shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .background(ColorCard, RoundedCornerShape(12.dp))
            .padding(horizontal = 4.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector        = icon,
            contentDescription = label,
            modifier           = Modifier.size(26.dp),
            tint               = tint
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text      = label,
            color     = colors.textPrimary,
            maxLines  = 2,
            style     = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

// ─── Tarjeta de transacción ───────────────────────────────────────────────────

@Composable
internal fun WalletTransactionCard(
    tx: Transaction,
    colors: CasinoColors,
    onClick: () -> Unit
) {
    // The card combines a type colour, a type emoji, a type label, a sign prefix and a status
    // badge. Each is derived from tx through separate when expressions.
    val ctx = androidx.compose.ui.platform.LocalContext.current
    // TRANSFER and any other type fall to the else branch and are drawn in textMuted.
    val typeColor = when (tx.type) {
        TransactionType.DEPOSIT  -> colors.successGreen
        TransactionType.WITHDRAW -> colors.dangerRed
        else               -> colors.textMuted
    }
    // Icono de moneda del activo de la transacción
    val assetIconRes = assetIconRes(ctx, tx.asset)

    // Types other than DEPOSIT, WITHDRAW and TRANSFER get a generic card emoji; for those the
    // label below falls back to the raw enum name.
    val typeIconEmoji = when (tx.type) {
        TransactionType.DEPOSIT  -> "⬇️"
        TransactionType.WITHDRAW -> "⬆️"
        TransactionType.TRANSFER -> "🔁"
        else               -> "💳"
    }
    val typeLabel = when (tx.type) {
        TransactionType.DEPOSIT  -> stringResource(R.string.transaction_deposit)
        TransactionType.WITHDRAW -> stringResource(R.string.transaction_withdraw)
        TransactionType.TRANSFER -> stringResource(R.string.transaction_transfer)
        else               -> tx.type.name
    }

    // Signo antes del monto: DEPOSIT = +, WITHDRAW = -, TRANSFER = sin signo
    val signPrefix = when (tx.type) {
        TransactionType.DEPOSIT  -> "+"
        TransactionType.WITHDRAW -> "-"
        else               -> ""
    }

    // The triple is the localized status label, the translucent badge background and the text
    // colour, unpacked in that order.
    val (statusLabel, statusBg, statusText) = statusStyle(tx.status, colors)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape    = RoundedCornerShape(10.dp),
        colors   = CardDefaults.cardColors(containerColor = ColorCard)
    ) {
        Row(
            modifier          = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar con icono de moneda
            Box(
                modifier         = Modifier
                    .size(44.dp)
                    .background(typeColor.copy(alpha = 0.15f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                assetIconRes?.let {
                    Icon(
                        imageVector        = ImageVector.vectorResource(it),
                        contentDescription = null,
                        tint               = typeColor,
                        modifier           = Modifier.size(24.dp)
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // weight(1f) lets this column take the space left between the avatar and the amount,
            // so long labels are cut with an ellipsis instead of pushing the amount off screen.
            Column(modifier = Modifier.weight(1f)) {
                // Fila: emoji tipo + label
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = typeIconEmoji, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text     = typeLabel,
                        color    = colors.textPrimary,
                        style    = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(Modifier.height(2.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Badge de estado con fondo de color
                    Box(
                        modifier = Modifier
                            .background(statusBg, RoundedCornerShape(4.dp))
                            .padding(horizontal = 5.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text  = statusLabel,
                            color = statusText,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }

            Spacer(Modifier.width(8.dp))

            // Monto con signo
            Text(
                text       = "$signPrefix${formatAmount(tx.amount, tx.asset)}",
                color      = typeColor,
                style      = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize   = 13.sp
                ),
                textAlign = TextAlign.End
            )
        }
    }
}

// ─── Mensaje de error ─────────────────────────────────────────────────────────

@Composable
internal fun ErrorBanner(message: String, colors: CasinoColors) {
    // Full-width red text on a 12% dangerRed background. The message is shown as received, with no
    // localization.
    Text(
        text     = message,
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.dangerRed.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
            .padding(12.dp),
        color    = colors.dangerRed,
        style    = MaterialTheme.typography.bodySmall
    )
}

// ─── Estado vacío ─────────────────────────────────────────────────────────────

@Composable
internal fun EmptyHistoryCard(colors: CasinoColors) {
    // Shown only when the visible list is empty and no refresh is running.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors   = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        Column(
            modifier            = Modifier.fillMaxWidth().padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "🗂️", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text(
                text      = stringResource(R.string.wallet_no_transactions),
                color     = colors.textMuted,
                style     = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

// ─── Detalle de transacción ───────────────────────────────────────────────────

@Composable
internal fun TransactionDetailDialog(
    transaction: Transaction,
    colors: CasinoColors,
    onDismiss: () -> Unit
) {
    // The type label and sign rules repeat those in WalletTransactionCard; they must be changed
    // together to keep the card and the dialog consistent.
    val typeLabel = when (transaction.type) {
        TransactionType.DEPOSIT  -> stringResource(R.string.transaction_deposit)
        TransactionType.WITHDRAW -> stringResource(R.string.transaction_withdraw)
        TransactionType.TRANSFER -> stringResource(R.string.transaction_transfer)
        else               -> transaction.type.name
    }
    val signPrefix = when (transaction.type) {
        TransactionType.DEPOSIT  -> "+"
        TransactionType.WITHDRAW -> "-"
        else               -> ""
    }
    // The badge background is discarded here because the dialog shows the status as coloured text
    // without a badge.
    val (statusLabel, _, statusText) = statusStyle(transaction.status, colors)

    // Tapping outside the dialog and pressing the close button both call onDismiss, which clears
    // selectedTransaction in WalletScreen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.wallet_detail_close), color = colors.goldAccent)
            }
        },
        title = {
            Text(
                text  = stringResource(R.string.wallet_detail_title),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(typeLabel, style = MaterialTheme.typography.titleSmall)
                    Text(statusLabel, color = statusText, style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
                }
                WalletDetailRow(stringResource(R.string.wallet_detail_amount), "$signPrefix${formatAmount(transaction.amount, transaction.asset)}")
                // The description is shown as stored in the transaction, with no formatting.
                WalletDetailRow(stringResource(R.string.wallet_detail_description), transaction.description)
            }
        },
        containerColor    = colors.cardBackground,
        titleContentColor = colors.textPrimary,
        textContentColor  = colors.textSecondary
    )
}

/**
 * Label above value. Both default colours are read from CasinoTheme.colors when the row is
 * composed, so they follow the theme in effect at the call site.
 */
@Composable
internal fun WalletDetailRow(
    label: String,
    value: String,
    valueColor: Color = CasinoTheme.colors.textPrimary
) {
    val labelColor = CasinoTheme.colors.textMuted
    Column(modifier = Modifier) {
        Text(text = label, color = labelColor, style = MaterialTheme.typography.labelSmall)
        Text(
            text   = value,
            color  = valueColor,
            style  = MaterialTheme.typography.bodyMedium
        )
    }
}

// ─── Helpers de formato ───────────────────────────────────────────────────────
fun formatAmount(amount: BigDecimal, asset: Asset): String {
    // Decimales según el orden de declaración de Asset
    val decimals = when (asset.ordinal) {
        // Fraction digits by Asset ordinal: ordinals 0 to 2 get 2, 3 gets 4, 4 gets 8 and 5 gets
        // 6. Any higher ordinal throws NoWhenBranchMatchedException.
        0, 1, 2 -> 2
        3 -> 4
        4 -> 8
        5 -> 6
        else -> throw NoWhenBranchMatchedException()
    }
    // RoundingMode.DOWN truncates toward zero, so 1.239 at 2 digits becomes 1.23 and -1.239
    // becomes -1.23. stripTrailingZeros then drops padding, so 2.50 shows as 2.5. toPlainString
    // avoids exponent notation, so 100 stays "100" instead of "1E+2".
    return amount.setScale(decimals, RoundingMode.DOWN)
        .stripTrailingZeros()
        .toPlainString() + " " + asset.name
}

fun formatCurrency(amount: BigDecimal): String {
    val nf = NumberFormat.getCurrencyInstance(Locale.US)
    return nf.format(amount.toDouble())
}

// Etiqueta, fondo y color de texto del badge de estado
@Composable
private fun statusStyle(status: TransactionStatus, colors: CasinoColors): Triple<String, Color, Color> = when (status) {
    // It is composable only because stringResource needs composition. PENDING maps to gold and
    // CONFIRMED to green; every other status, including any added later, shows the failed label in
    // red.
    TransactionStatus.PENDING -> Triple(
        stringResource(R.string.transaction_status_pending),
        colors.goldAccent.copy(alpha = 0.2f),
        colors.goldAccent
    )
    TransactionStatus.CONFIRMED -> Triple(
        stringResource(R.string.transaction_status_confirmed),
        colors.successGreen.copy(alpha = 0.2f),
        colors.successGreen
    )
    else -> Triple(
        stringResource(R.string.transaction_status_failed),
        colors.dangerRed.copy(alpha = 0.2f),
        colors.dangerRed
    )
}
