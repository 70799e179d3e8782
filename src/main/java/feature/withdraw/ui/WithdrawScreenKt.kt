/*
 * Builds the withdraw screen in Compose: a fixed header over a lazy column holding asset chips, a
 * balance card, address and amount fields, fee and network rows, an optional error card, the
 * submit button and the withdrawal history. WithdrawScreen collects the view model's state once
 * and passes plain values and callbacks down, so the smaller composables keep no state of their
 * own. Dialogs are composed before the column whenever a state flag or a pending id is set, and
 * their buttons call back into the view model. A withdrawal goes from submit to the confirmation
 * dialog and on to confirmWithdraw; a success dialog then leads back out through onBack.
 */
package feature.withdraw.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.assets.assetIconRes
import app.assets.assetSymbol
import app.model.Asset
import app.model.SavedWithdrawAddress
import app.model.WithdrawalStatus
import app.model.WithdrawRequestItem
import app.model.WithdrawStatus
import app.model.WithdrawalStatusEntry
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import com.soldedor.android.R
import java.math.BigDecimal
import theme.CasinoColors
import theme.CasinoTheme

// Colors for each asset
private val colorBitcoin = Color(0xFFF7931A)
/**
 * Each of these colors is picked for exactly one asset in AssetChip's when; a selected chip uses
 * it for border, icon tint and text, and at 0.3 alpha for the fill.
 */
private val colorEthereum = Color(0xFF627EEA)
private val colorTron = Color(0xFFFF0013)
private val colorTether = Color(0xFF26A17B)
private val colorMonero = Color(0xFFFF6600)
private val colorMidas = Color(0xFFFFD700)

private const val NO_COLOR = 0

/**
 * Withdraw form, its dialogs and recent withdrawals in one screen. Every user action goes to the
 * view model through its own method. The only local state is the two ids waiting for confirmation.
 * Those use remember, not rememberSaveable, so a configuration change drops an open cancel or
 * delete confirmation.
 */
@Composable
fun WithdrawScreen(onBack: () -> Unit, model: WithdrawViewModel = hiltViewModel()) {
    // collectAsState turns the view model's flow into Compose state, so every emitted state
    // recomposes this function and every dialog flag, field value, balance and history list below
    // reads the latest value.
    val state by model.state.collectAsState()
    // Insets are added by hand: the status bar height goes into the header's top padding and the
    // navigation bar height into the list's bottom padding, so neither the title nor the last item
    // ends up under a system bar.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues()
    // The theme colors are read once here and passed to every child as a parameter.
    val colors = CasinoTheme.colors

    // Id of the withdrawal waiting for cancel confirmation
    var withdrawalToCancel by remember { mutableStateOf<String?>(null) }
    // Id of the saved address waiting for delete confirmation
    var deleteAddressId by remember { mutableStateOf<String?>(null) }

    // Success dialog
    if (state.success) {
        // Tapping outside and tapping OK both run this lambda, which first clears the success flag
        // in the view model and then leaves the screen.
        SuccessDialog(
            message = state.successMessage,
            onDismiss = {
                model.resetSuccess()
                onBack()
            },
            colors = colors
        )
    }

    // Cancel withdrawal confirmation dialog
    val cancelId = withdrawalToCancel
    // The delegated var cannot be smart-cast, so its value is copied to a val; the button lambdas
    // then capture that non-null id.
    if (cancelId != null) {
        // Confirm calls cancelWithdrawRequest for the captured id and then clears the pending id,
        // which hides the dialog; tapping outside or the cancel button only clears it and sends
        // nothing.
        AlertDialog(
            onDismissRequest = { withdrawalToCancel = null },
            title = {
                Text(
                    "Cancel Withdrawal",
                    color = colors.textPrimary,
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Text(
                    "Are you sure you want to cancel this withdrawal?",
                    color = colors.textSecondary
                )
            },
            confirmButton = {
                Button(
                    onClick = {
                        model.cancelWithdrawRequest(cancelId)
                        withdrawalToCancel = null
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.dangerRed
                    )
                ) {
                    Text(
                        stringResource(R.string.withdraw_confirm),
                        color = colors.textPrimary
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { withdrawalToCancel = null }) {
                    Text(
                        stringResource(R.string.btn_cancel),
                        color = colors.textMuted
                    )
                }
            },
            containerColor = colors.cardBackground
        )
    }

    // Save address dialog
    if (state.showSaveAddressDialog) {
        // The dialog reads the address from the same state as the form and keeps its label in the
        // view model; saveCurrentAddress takes no arguments, so the address to save is whatever
        // the model holds, not a copy taken by the dialog.
        SaveAddressDialog(
            address = state.address(),
            label = state.addressLabel,
            onLabelChange = { model.setAddressLabel(it) },
            onSave = { model.saveCurrentAddress() },
            onDismiss = { model.hideSaveAddressDialog() },
            colors = colors
        )
    }

    // Address book dialog
    if (state.showAddressBookDialog) {
        // Only addresses saved for the selected asset are listed. For example, with one BTC and
        // two TRX entries saved and TRX selected, the dialog shows the two TRX entries; with none
        // matching it shows its empty text.
        val filteredAddresses = state.savedAddresses.filter { it.asset == state.selectedAsset }
        // Delete only records the id in local state; the address book flag stays set, so this
        // dialog and the delete confirmation can both be composed at the same time.
        AddressBookDialog(
            addresses = filteredAddresses,
            onSelect = { model.selectSavedAddress(it) },
            onDismiss = { model.hideAddressBookDialog() },
            onDelete = { deleteAddressId = it },
            colors = colors
        )
    }

    // Delete confirmation dialog
    val pendingDeleteId = deleteAddressId
    // Copied into a val for the same smart-cast reason as cancelId above.
    if (pendingDeleteId != null) {
        // The id is looked up again in the current list; if no entry matches it, find returns null
        // and the message is built with an empty label, while the confirm button still sends the
        // id.
        val addressToDelete = state.savedAddresses.find { it.id == pendingDeleteId }
        AlertDialog(
            onDismissRequest = { deleteAddressId = null },
            title = {
                Text(
                    stringResource(R.string.withdraw_delete_address_title),
                    color = colors.textPrimary,
                    fontWeight = FontWeight.Bold
                )
            },
            text = {
                Text(
                    stringResource(
                        R.string.withdraw_delete_address_message,
                        addressToDelete?.label ?: ""
                    ),
                    color = colors.textSecondary
                )
            },
            confirmButton = {
                Button(
                    onClick = {
                        model.deleteSavedAddress(pendingDeleteId)
                        deleteAddressId = null
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.dangerRed
                    )
                ) {
                    Text(
                        stringResource(R.string.btn_delete),
                        color = colors.textPrimary
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteAddressId = null }) {
                    Text(
                        stringResource(R.string.btn_cancel),
                        color = colors.textMuted
                    )
                }
            },
            containerColor = colors.cardBackground
        )
    }

    // Confirmation dialog before withdrawal
    if (state.submitted) {
        // The amount is kept as text. Text such as "" or "abc" makes the BigDecimal constructor
        // throw NumberFormatException, which is caught so the dialog still draws, using zero.
        val amountVal = try {
            BigDecimal(state.amount())
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
        // feeFor is the same lookup FeeCard uses, so the fee shown here and on the form card come
        // from one source.
        val fee = WithdrawViewModel.feeFor(state.selectedAsset)
        // The fee is added to the parsed amount: an amount of 1.5 with a fee of 0.001 gives 1.501,
        // which the highlighted last row shows.
        val totalWithFee = amountVal.add(fee)
        AlertDialog(
            onDismissRequest = { model.cancelWithdrawConfirmation() },
            title = {
                Text(
                    stringResource(R.string.withdraw_confirm_title),
                    color = colors.textPrimary, fontWeight = FontWeight.Bold
                )
            },
            text = {
                Column {
                    // The recipient shows its first 8 and last 6 characters around an ellipsis, so
                    // a 34-character address shows as 8 + "..." + 6. For an address shorter than
                    // 14 characters the two parts overlap.
                    WithdrawConfirmationRow(
                        stringResource(R.string.withdraw_recipient),
                        state.address().take(8) + "..." +
                                state.address().takeLast(6),
                        colors
                    )
                    // toPlainString without stripTrailingZeros keeps the fee's scale, so a fee
                    // with trailing zeros shows them here but not on FeeCard.
                    WithdrawConfirmationRow(
                        stringResource(R.string.network_fee),
                        "${fee.toPlainString()} ${state.selectedAsset.name}",
                        colors
                    )
                    // This template uses BigDecimal.toString rather than toPlainString, so text
                    // like "0.00000001" shows as 1E-8 in this row.
                    WithdrawConfirmationRow(
                        stringResource(R.string.withdraw_you_send),
                        "$amountVal ${state.selectedAsset.name}",
                        colors
                    )
                    // highlight makes label and value bold and colors the value with the gold
                    // accent.
                    WithdrawConfirmationRow(
                        stringResource(R.string.withdraw_will_receive),
                        "${totalWithFee.toPlainString()} ${state.selectedAsset.name}",
                        colors,
                        highlight = true
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = { model.confirmWithdraw() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.dangerRed
                    )
                ) {
                    // The dialog stays up for as long as the view model keeps submitted true; this
                    // composable never clears that flag itself.
                    Text(stringResource(R.string.withdraw_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { model.cancelWithdrawConfirmation() }) {
                    Text(
                        stringResource(R.string.btn_cancel),
                        color = colors.textMuted
                    )
                }
            },
            containerColor = colors.cardBackground
        )
    }

    // The header sits outside the lazy column, so it stays in place while the form and history
    // scroll beneath it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Header
        WithdrawHeader(
            onBack = onBack,
            colors = colors,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp + statusBarPadding.calculateTopPadding(),
                end = 16.dp,
                bottom = 8.dp
            )
        )

        // The list has no top padding because the header supplies the gap, and spacedBy puts 16dp
        // between consecutive items.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp + navBarPadding.calculateBottomPadding()
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Asset selector at top
            item {
                // Chip taps go straight to selectAsset; the balance card, placeholder, fee,
                // network row and address book filter all follow from the new selectedAsset.
                AssetSelector(
                    selectedAsset = state.selectedAsset,
                    balances = state.balances,
                    onAssetSelected = { model.selectAsset(it) },
                    colors = colors
                )
            }

            // Balance info
            item {
                // An asset with no entry in the balances map shows as zero rather than being left
                // out.
                BalanceInfoCard(
                    asset = state.selectedAsset,
                    balance = state.balances[state.selectedAsset] ?: BigDecimal.ZERO,
                    colors = colors
                )
            }

            // Recipient address input
            item {
                // Typing, picking a saved address, opening the save dialog and opening the address
                // book each only call the view model; the field shows whatever address the next
                // state holds.
                AddressInput(
                    address = state.address(),
                    onAddressChange = {
                        model.setAddress(it)
                    },
                    network = state.selectedAsset,
                    savedAddresses = state.savedAddresses,
                    onSavedAddressSelected = {
                        model.selectSavedAddress(it)
                    },
                    onSaveAddress = {
                        model.showSaveAddressDialog()
                    },
                    onShowAddressBook = {
                        model.showAddressBookDialog()
                    },
                    colors = colors
                )
            }

            // Amount input
            item {
                // Max hands the work to setMaxAmount; the amount it puts in the field comes from
                // the view model, not from the balance passed here.
                AmountInput(
                    amount = state.amount(),
                    onAmountChange = {
                        model.setAmount(it)
                    },
                    onMaxClick = {
                        model.setMaxAmount()
                    },
                    asset = state.selectedAsset,
                    balance = state.balances[state.selectedAsset] ?: BigDecimal.ZERO,
                    colors = colors
                )
            }

            // Network fee info
            item {
                // The fee card and network row depend only on the selected asset, not on the
                // amount typed.
                FeeCard(
                    asset = state.selectedAsset,
                    colors = colors
                )
            }

            // Network info
            item {
                NetworkInfoRow(
                    asset = state.selectedAsset,
                    colors = colors
                )
            }

            // Error message
            if (state.errorMessage != null) {
                // The error item is added only while errorMessage is set, so an empty form does
                // not reserve space for it.
                item {
                    // The !! relies on the non-null check just above this item.
                    ErrorCard(message = state.errorMessage!!, colors = colors)
                }
            }

            // Submit button
            item {
                // The confirm dialog is not shown directly: the button asks the view model to check
                // the form, and the dialog appears once it sets submitted. The button waits while a
                // request runs or the balances load.
                SubmitButton(
                    loading = state.isSubmitting,
                    enabled = !state.isSubmitting && !state.isLoadingBalances,
                    onClick = { model.submit() },
                    colors = colors
                )
            }

            // Withdrawal history
            item {
                // Cancelling from history only records the id; the request is sent from the
                // confirmation dialog above.
                // A failed history load shows in the form's error card, so the section gets no
                // error of its own; no single entry is marked busy while a cancel runs.
                WithdrawHistorySection(
                    isLoading = state.isLoadingHistory,
                    error = null,
                    entries = state.withdraws.map { it.toStatusEntry() },
                    loadingEntryId = null,
                    onRefresh = { model.refreshWithdrawHistory() },
                    cancelWithdrawal = { withdrawalToCancel = it.id },
                    colors = colors
                )
            }
        }
    }
}

/**
 * The caller supplies the padding, including the status-bar inset, through modifier, which is
 * applied before fillMaxWidth.
 */
@Composable
private fun WithdrawHeader(
    onBack: () -> Unit,
    colors: CasinoColors,
    modifier: Modifier = Modifier
) {
    // Back button, weighted title and indicator circle share one row, centered vertically.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(
                    colors.cardBackgroundLight,
                    CircleShape
                )
        ) {
            // The back icon's description comes from a string resource, so the button is announced
            // by accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = stringResource(R.string.cd_back),
                modifier = Modifier.size(20.dp),
                tint = colors.textPrimary
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the title all the width the two 40dp circles leave, which pushes the
        // indicator to the end of the row.
        Text(
            text = stringResource(R.string.withdraw_title),
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold
            ),
            color = colors.textPrimary,
            modifier = Modifier.weight(1f)
        )

        // Arrow up indicator
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    colors.dangerRed.copy(alpha = 0.2f),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The indicator is an emoji drawn as text on a translucent circle of the danger color;
            // it has no click action.
            Text(
                text = "⬆️",
                fontSize = 20.sp
            )
        }
    }
}

/**
 * Shows a horizontally scrolling row of asset chips; which one is highlighted depends only on
 * selectedAsset, and a tap reports that chip's asset to the caller.
 */
@Composable
internal fun AssetSelector(
    selectedAsset: Asset,
    balances: Map<Asset, BigDecimal>,
    onAssetSelected: (Asset) -> Unit,
    colors: CasinoColors
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.withdraw_select_currency),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = colors.textSecondary,
            modifier = Modifier.padding(start = 4.dp, bottom = 12.dp)
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Chip order is fixed by this list, not by enum order or by balances; an asset left
            // out of it cannot be chosen here even when it has a balance.
            val availableAssets = listOf(Asset.XMID, Asset.TRX, Asset.USDT, Asset.XMR, Asset.BTC, Asset.ETH)
            // Every chip gets a balance, with zero when the map has no entry for its asset.
            items(availableAssets) { asset ->
                AssetChip(
                    asset = asset,
                    balance = balances.getOrDefault(asset, BigDecimal.ZERO),
                    isSelected = selectedAsset == asset,
                    onClick = { onAssetSelected(asset) },
                    colors = colors
                )
            }
        }
    }
}

/**
 * Draws one selectable chip: the per-asset color marks selection through border, fill and text,
 * and an icon is added before the symbol when the asset has one.
 */
@Composable
internal fun AssetChip(
    asset: Asset, balance: BigDecimal, isSelected: Boolean, onClick: () -> Unit, colors: CasinoColors
) {
    // The context is read during composition because assetIconRes needs it to resolve the icon
    // resource.
    val context = LocalContext.current
    // The when is exhaustive over Asset, so a new enum constant will not compile until it gets a
    // color here and a name in networkName.
    val currencyColor = when (asset) {
        Asset.BTC -> colorBitcoin
        Asset.ETH -> colorEthereum
        Asset.TRX -> colorTron
        Asset.USDT -> colorTether
        Asset.XMR -> colorMonero
        Asset.XMID -> colorMidas
    }
    val currencySymbol = assetSymbol(asset)
    // assetIconRes can return null, in which case the icon and its 8dp spacer are skipped and only
    // the symbol text is drawn.
    val iconRes = assetIconRes(context, asset)
    // The border uses the same 12dp rounded shape as the card, so the 2dp outline follows its
    // corners.
    Card(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(
                width = 2.dp,
                color = if (isSelected) currencyColor else colors.borderColor,
                shape = RoundedCornerShape(12.dp)
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) currencyColor.copy(alpha = 0.3f) else colors.cardBackgroundLight
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = currencySymbol,
                    tint = currencyColor,
                    modifier = Modifier.size(24.dp)
                )

                Spacer(modifier = Modifier.width(8.dp))
            }

            Text(
                text = currencySymbol,
                style = MaterialTheme.typography.titleSmall,
                color = if (isSelected) currencyColor else colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows the selected asset's name and its balance in one row, the name on the left and the
 * formatted amount on the right in the gold accent.
 */
@Composable
internal fun BalanceInfoCard(
    asset: Asset, balance: BigDecimal, colors: CasinoColors
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackgroundLight
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = asset.name,
                style = MaterialTheme.typography.bodyLarge,
                color = colors.textSecondary
            )

            // stripTrailingZeros and then toPlainString drop extra zeros without using an
            // exponent: 1.50000000 shows as "1.5", and 100 stays "100" even though stripping alone
            // would give 1E+2.
            Text(
                text = "${balance.stripTrailingZeros().toPlainString()} ${asset.name}",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = colors.goldAccent
            )
        }
    }
}

/**
 * Lays out the recipient field with a header row and a save button, and an address book button
 * beside the text; all edits go up through onAddressChange, and the field shows only what address
 * holds.
 */
@Composable
private fun AddressInput(
    address: String,
    onAddressChange: (String) -> Unit,
    network: Asset,
    savedAddresses: List<SavedWithdrawAddress>,
    onSavedAddressSelected: (SavedWithdrawAddress) -> Unit,
    onSaveAddress: () -> Unit,
    onShowAddressBook: () -> Unit,
    colors: CasinoColors
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Header with label and action buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.withdraw_recipient_address),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = colors.textSecondary,
                modifier = Modifier.padding(start = 4.dp, bottom = 8.dp)
            )

            // Save address button
            if (address.isNotBlank()) {
                // Save appears only when the address has a non-whitespace character, while the
                // border below turns gold for any non-empty text, so a field holding only spaces
                // is highlighted but offers no save.
                TextButton(onClick = onSaveAddress) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colors.textMuted
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.withdraw_save),
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.textMuted
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colors.inputFieldBackground, RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp, color = when {
                        // The gold accent at half alpha marks a field with text in it; an empty
                        // field keeps the plain border color.
                        address.isNotEmpty() -> colors.goldAccent.copy(
                            alpha = 0.5f
                        )

                        else -> colors.borderColor
                    }, shape = RoundedCornerShape(12.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a controlled field: value comes from state, so a keystroke shows only
                // after the view model stores it and the new state comes back.
                BasicTextField(
                    value = address,
                    onValueChange = onAddressChange,
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        color = colors.textPrimary, fontSize = 14.sp
                    ),
                    cursorBrush = SolidColor(colors.goldAccent),
                    decorationBox = { innerTextField ->
                        if (address.isEmpty()) {
                            // The placeholder sits behind innerTextField and is drawn only while
                            // the text is empty; innerTextField is called on every pass, because
                            // leaving it out would leave no visible, editable text.
                            Text(
                                text = "Enter ${networkName(network)} address...",
                                color = colors.textPlaceholder,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        innerTextField()
                    })

                Spacer(modifier = Modifier.width(8.dp))

                // Address book button
                IconButton(
                    onClick = onShowAddressBook,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colors.textPrimary
                    )
                }
            }
        }
    }
}

/**
 * Shows a saved address's label as a small pill, drawn in gold tones when selected.
 */
@Composable
private fun SavedAddressChip(
    address: SavedWithdrawAddress,
    isSelected: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors
) {
    // clickable comes after background and border but before padding, so the whole padded pill
    // responds to a tap.
    Box(
        modifier = Modifier
            .background(
                if (isSelected) colors.goldAccent.copy(alpha = 0.2f) else colors.inputFieldBackground,
                RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = if (isSelected) colors.goldAccent else colors.borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = address.label,
            style = MaterialTheme.typography.bodySmall,
            color = colors.textPrimary
        )
    }
}

/**
 * Lays out the amount field and its Max button; the text goes up to the caller unchanged, with no
 * filtering in this composable.
 */
@Composable
private fun AmountInput(
    amount: String,
    onAmountChange: (String) -> Unit,
    onMaxClick: () -> Unit,
    asset: Asset,
    balance: BigDecimal,
    colors: CasinoColors
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.withdraw_amount),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = colors.textSecondary
            )

            // Max only reports the tap; the amount it leads to is set by the view model.
            TextButton(onClick = onMaxClick) {
                Text(
                    text = stringResource(R.string.bet_max),
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = colors.dangerRed
                )
            }
        }

        // The 16dp padding is applied after the border, so the border sits at the box edge and the
        // content is inset inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colors.inputFieldBackground,
                    RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (amount.isNotEmpty()) colors.goldAccent.copy(alpha = 0.5f)
                    else colors.borderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // KeyboardType.Decimal only chooses which keyboard opens; pasted text can still
                // hold any characters, and the confirmation dialog falls back to zero when the
                // text does not parse.
                BasicTextField(
                    value = amount,
                    onValueChange = { onAmountChange(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        color = colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    cursorBrush = SolidColor(colors.goldAccent),
                    decorationBox = { innerTextField ->
                        if (amount.isEmpty()) {
                            Text(
                                text = stringResource(R.string.bet_placeholder),
                                color = colors.textPlaceholder,
                                style = TextStyle(fontSize = 20.sp)
                            )
                        }
                        innerTextField()
                    })

                Spacer(modifier = Modifier.width(8.dp))

                // The asset name after the field labels the unit of the typed amount.
                Text(
                    text = asset.name,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = colors.textSecondary
                )
            }
        }
    }
}

/**
 * Shows the withdrawal fee for the given asset, looked up through WithdrawViewModel.feeFor and
 * formatted without trailing zeros.
 */
@Composable
internal fun FeeCard(
    asset: Asset,
    colors: CasinoColors
) {
    val fee = WithdrawViewModel.feeFor(asset)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackground.copy(alpha = 0.7f)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Network Fee",
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.textSecondary
                )
                // Stripping trailing zeros turns a fee of 0.00100 into "0.001"; the confirmation
                // dialog prints the unstripped value.
                Text(
                    text = "${fee.stripTrailingZeros().toPlainString()} ${asset.name}",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = colors.warningOrange
                )
            }
        }
    }
}

/**
 * Shows the network label on the left and, on the right, the name networkName resolves for the
 * asset.
 */
@Composable
internal fun NetworkInfoRow(
    asset: Asset,
    colors: CasinoColors
) {
    // Network information - dynamic based on currency
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.cardBackgroundLight,
                RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.withdraw_network),
            style = MaterialTheme.typography.bodyMedium,
            color = colors.textSecondary
        )
        // TRX and USDT resolve to the same network string, so both show one network name here.
        Text(
            text = networkName(asset),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = colors.textPrimary
        )
    }
}

/**
 * Shows a message beside an info icon on a card tinted with the danger color; the form's error
 * item and the history section both use it.
 */
@Composable
internal fun ErrorCard(message: String, colors: CasinoColors) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.dangerRed.copy(alpha = 0.2f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                tint = colors.dangerRed,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = colors.dangerRed
            )
        }
    }
}

@Composable
internal fun SubmitButton(
    loading: Boolean, enabled: Boolean, onClick: () -> Unit, colors: CasinoColors
) {
    // The button is disabled when either flag says so; the caller already folds isSubmitting into
    // enabled, so loading here mainly switches the content to the spinner.
    val buttonEnabled = enabled && !loading

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = buttonEnabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.goldAccent,
            contentColor = colors.cardBackground,
            disabledContainerColor = colors.goldAccent.copy(alpha = 0.3f),
            disabledContentColor = colors.cardBackground.copy(alpha = 0.5f)
        )
    ) {
        // While loading, a small spinner and the processing text replace the submit label.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colors.cardBackground,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.withdraw_processing),
                fontWeight = FontWeight.Bold
            )
        } else {
            Text(
                text = stringResource(R.string.withdraw_submit),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * Shows the withdrawal result; a null message falls back to the default success string, and both
 * OK and tapping outside call onDismiss.
 */
@Composable
private fun SuccessDialog(
    message: String?,
    onDismiss: () -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = colors.successGreen,
                modifier = Modifier.size(48.dp)
            )
        },
        title = {
            Text(
                stringResource(R.string.withdraw_success_title),
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text(
                message ?: stringResource(R.string.withdraw_success),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        confirmButton = {
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.successGreen
                )
            ) {
                Text(
                    stringResource(R.string.btn_ok),
                    color = colors.textPrimary
                )
            }
        },
        containerColor = colors.cardBackground
    )
}

/**
 * The label field is controlled by the caller through label and onLabelChange; Save stays disabled
 * while the label is blank, so "   " cannot be saved, and the address preview is cut to two lines.
 */
@Composable
private fun SaveAddressDialog(
    address: String,
    label: String,
    onLabelChange: (String) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                stringResource(R.string.withdraw_save_address_title),
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Column {
                Text(
                    stringResource(R.string.withdraw_save_address_caption),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // Address preview
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colors.cardBackgroundLight,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(10.dp)
                ) {
                    Text(
                        text = address,
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Each keystroke goes to onLabelChange, and the field shows only the label that
                // comes back in state.
                OutlinedTextField(
                    value = label,
                    onValueChange = onLabelChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
            }
        },
        confirmButton = {
            Button(
                onClick = onSave,
                enabled = label.isNotBlank(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.goldAccent
                )
            ) {
                Text(
                    stringResource(R.string.btn_save),
                    color = colors.cardBackground
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(R.string.btn_cancel),
                    color = colors.textMuted
                )
            }
        },
        containerColor = colors.cardBackground
    )
}

/**
 * With no addresses it shows the empty-book text; otherwise each entry is a SavedAddressItem whose
 * tap selects it and whose delete icon hands its id to onDelete. Selecting does not dismiss the
 * dialog here; only Close and tapping outside call onDismiss.
 */
@Composable
private fun AddressBookDialog(
    addresses: List<SavedWithdrawAddress>,
    onSelect: (SavedWithdrawAddress) -> Unit,
    onDismiss: () -> Unit,
    onDelete: (String) -> Unit,
    colors: CasinoColors
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                stringResource(R.string.withdraw_address_book),
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            if (addresses.isEmpty()) {
                Text(
                    stringResource(R.string.withdraw_address_book_empty),
                    color = colors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            } else {
                // A plain Column composes every entry at once rather than lazily.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each iteration's lambdas capture their own saved entry, so every row selects
                    // or deletes the right address.
                    for (saved in addresses) {
                        SavedAddressItem(
                            address = saved,
                            onClick = { onSelect(saved) },
                            onDelete = { onDelete(saved.id) },
                            colors = colors
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(R.string.btn_close),
                    color = colors.goldAccent
                )
            }
        },
        containerColor = colors.cardBackground
    )
}

/**
 * The whole card selects the address, while the trailing icon button handles its own tap, so
 * tapping the icon runs onDelete and not onClick.
 */
@Composable
internal fun SavedAddressItem(
    address: SavedWithdrawAddress,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    colors: CasinoColors
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.inputFieldBackground
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = address.label,
                    style = MaterialTheme.typography.titleSmall,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.Bold
                )
                // maxLines = 1 shows only as much of a long address as fits on one line.
                Text(
                    text = address.address,
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.textMuted,
                    maxLines = 1
                )
            }
            IconButton(
                onClick = onDelete,
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = stringResource(R.string.btn_delete),
                    modifier = Modifier.size(18.dp),
                    tint = colors.dangerRed
                )
            }
        }
    }
}

/**
 * Composable because stringResource reads resources from the composition, so it can only be called
 * during composition; the when is exhaustive over Asset, with USDT sharing TRX's network string.
 */
@Composable
private fun networkName(asset: Asset): String {
    return when (asset) {
        Asset.BTC -> stringResource(R.string.network_bitcoin)
        Asset.ETH -> stringResource(R.string.network_ethereum)
        Asset.TRX -> stringResource(R.string.network_tron)
        Asset.USDT -> stringResource(R.string.network_tron)
        Asset.XMR -> stringResource(R.string.network_monero)
        Asset.XMID -> stringResource(R.string.network_midas)
    }
}

/**
 * Shows the history header with a refresh button and then one body, checked in this order: a
 * spinner while loading, the error card, the empty text, or the list of cards. A loading state
 * hides any error or entries, and refresh is disabled until loading ends.
 */
@Composable
private fun WithdrawHistorySection(
    isLoading: Boolean,
    error: String?,
    entries: List<WithdrawalStatusEntry>,
    loadingEntryId: String?,
    onRefresh: () -> Unit,
    cancelWithdrawal: (WithdrawalStatusEntry) -> Unit,
    colors: CasinoColors
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.withdraw_recent_withdrawals),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = colors.textPrimary
            )
            TextButton(onClick = onRefresh, enabled = !isLoading) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = CasinoTheme.colors.textMuted
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Refresh",
                    style = MaterialTheme.typography.bodySmall,
                    color = CasinoTheme.colors.textMuted
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = colors.goldAccent)
            }
        } else if (error != null) {
            ErrorCard(message = error, colors = colors)
        } else if (entries.isEmpty()) {
            Text(
                text = stringResource(R.string.withdraw_no_withdrawals),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textMuted,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
            )
        } else {
            // All entries are composed in a plain Column inside one lazy-list item, so the history
            // is not split into lazy items.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                entries.forEach { entry ->
                    WithdrawHistoryCard(
                        entry = entry,
                        isBusy = entry.id == loadingEntryId,
                        cancelWithdrawal = cancelWithdrawal,
                        colors = colors
                    )
                }
            }
        }
    }
}

/**
 * Shows one withdrawal with its status caption, amount, address, an optional message, and a cancel
 * button when the status is FAILED.
 */
@Composable
private fun WithdrawHistoryCard(
    entry: WithdrawalStatusEntry,
    isBusy: Boolean,
    cancelWithdrawal: (WithdrawalStatusEntry) -> Unit,
    colors: CasinoColors
) {
    // Both whens are exhaustive over WithdrawalStatus; IN_PROGRESS and PENDING share the gold
    // accent.
    val statusColor = when (entry.status) {
        WithdrawalStatus.IN_PROGRESS, WithdrawalStatus.PENDING -> colors.goldAccent
        WithdrawalStatus.PROCESSING -> colors.successGreen
        WithdrawalStatus.FAILED -> colors.dangerRed
        WithdrawalStatus.CANCELLED -> colors.textMuted
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        // Traced through toStatusEntry, a WithdrawStatus.COMPLETED item becomes PROCESSING and
        // shows "Order Confirmed" in green, and a WithdrawStatus.PROCESSING item becomes
        // IN_PROGRESS and shows "In Progress" in gold.
        val statusCaption = when (entry.status) {
            WithdrawalStatus.IN_PROGRESS -> "In Progress"
            WithdrawalStatus.PENDING -> "Pending"
            WithdrawalStatus.PROCESSING -> "Order Confirmed"
            WithdrawalStatus.FAILED -> "Failed"
            WithdrawalStatus.CANCELLED -> "Cancelled"
        }
        // An amount of 2.500 with asset TRX reads "2.5 TRX".
        val amountText = "${entry.amount.stripTrailingZeros().toPlainString()} ${entry.asset.name}"

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Status",
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.textSecondary
                )
                Text(
                    text = statusCaption,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = statusColor
                )
            }
            WithdrawConfirmationRow(label = "Amount", value = amountText, colors = colors)
            WithdrawConfirmationRow(label = "Address", value = entry.address, colors = colors)

            // toStatusEntry puts the failure reason here, or an empty string when there is none,
            // so the line is drawn only when a reason exists.
            if (entry.message.isNotEmpty()) {
                Text(
                    text = entry.message,
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.textMuted
                )
            }

            // Only FAILED entries get this button; it hands the whole entry to cancelWithdrawal,
            // and while isBusy it is disabled and reads "Processing...".
            if (entry.status == WithdrawalStatus.FAILED) {
                OutlinedButton(
                    onClick = { cancelWithdrawal(entry) },
                    enabled = !isBusy,
                    modifier = Modifier.fillMaxWidth(),
                    border = androidx.compose.foundation.BorderStroke(
                        1.dp,
                        colors.dangerRed
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colors.dangerRed
                    )
                ) {
                    Text(text = if (isBusy) "Processing..." else "Cancel")
                }
            }
        }
    }
}

/**
 * Lays out one label and value pair pushed to opposite ends of the row; both the confirmation
 * dialog and the history cards use it.
 */
@Composable
internal fun WithdrawConfirmationRow(
    label: String,
    value: String,
    colors: CasinoColors,
    highlight: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With highlight set, label and value turn bold, the label uses the primary text color and
        // the value the gold accent; otherwise both use the regular body style.
        Text(
            text = label,
            style = if (highlight) MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            else MaterialTheme.typography.bodyMedium,
            color = if (highlight) colors.textPrimary else colors.textSecondary
        )
        Text(
            text = value,
            style = if (highlight) MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            else MaterialTheme.typography.bodyMedium,
            color = if (highlight) colors.goldAccent else colors.textPrimary
        )
    }
}

/**
 * A withdrawal from the view model's list as the history section shows it: one being processed
 * reads as in progress, a completed one as confirmed; the message is the failure reason, if any.
 */
private fun WithdrawRequestItem.toStatusEntry() = WithdrawalStatusEntry(
    id,
    asset,
    amount,
    address,
    when (status) {
        WithdrawStatus.PENDING -> WithdrawalStatus.PENDING
        // The status names shift here: WithdrawStatus.PROCESSING maps to IN_PROGRESS, and
        // COMPLETED maps to the display status named PROCESSING, which WithdrawHistoryCard
        // captions as confirmed.
        WithdrawStatus.PROCESSING -> WithdrawalStatus.IN_PROGRESS
        WithdrawStatus.COMPLETED -> WithdrawalStatus.PROCESSING
        WithdrawStatus.FAILED -> WithdrawalStatus.FAILED
        WithdrawStatus.CANCELLED -> WithdrawalStatus.CANCELLED
    },
    failureReason.orEmpty(),
)
