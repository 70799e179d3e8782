/*
 * Builds a Compose deposit screen where the user picks an asset and then sees a receiving address
 * for it, both as text and as a QR code. DepositScreen collects DepositViewModel's state. It
 * forwards asset picks to selectAsset, whether they come from the preselected argument or from the
 * chip row. The state's isLoading, error and address fields then decide which list items appear.
 * The address flows down into QrCodeCard, which encodes it into a bitmap; copy taps come back
 * through a callback that writes the clipboard and calls onAddressCopied, while the state's
 * isCopied flag drives the check icon. The remaining composables are stateless pieces that take
 * the asset and theme colors as parameters.
 */
package app.deposit

import android.graphics.Bitmap
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.Asset
import app.assets.assetIconRes
import app.assets.assetLabel
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.soldedor.android.R
import com.soldedor.android.feature.deposit.DepositViewModel
import theme.CasinoColors
import theme.CasinoTheme

/**
 * Lower bound of both pixel loops in QrCodeCard; each loop counts from it up to, but not
 * including, the matrix width or height.
 */
val zeroValue    = 0

/**
 * Opaque ARGB accent literals that AssetChip's when picks from, one per asset; AssetChip lowers
 * their alpha to 0.3 for the selected fill and the icon disc.
 */
val amberColor   = Color(0xFFF7931A)
val tealColor    = Color(0xFF26A17B)

val redColor     = Color(0xFFFF0013)
val coralColor   = Color(0xFFFF6600)

val violetColor  = Color(0xFF627EEA)

val goldColor    = Color(0xFFFFD700)

/**
 * onBack is wired to the header's back button and to the Done button. A non-null preselectedAsset
 * is pushed into the view model once per distinct value. viewModel defaults to the Hilt instance
 * scoped to the nearest ViewModelStoreOwner.
 */
@Composable
fun DepositScreen(
    onBack           : () -> Unit,
    preselectedAsset : Asset?               = null,
    viewModel        : DepositViewModel     = hiltViewModel(),
    ) {

    // Read through .value inside the list builder and the copy lambda, so each new state emission
    // rebuilds the items that depend on it.
    val uiState = viewModel.state.collectAsState()

    // System-bar insets become padding so content clears the bars: the header adds the status-bar
    // height on top, and the list adds the navigation-bar height below. For example, a 24dp status
    // bar gives the header 8 + 24 = 32dp of top padding.
    val statusBars = WindowInsets.statusBars.asPaddingValues()
    val navBars    = WindowInsets.navigationBars.asPaddingValues()

    val clipboardManager = LocalClipboardManager.current
    val colors           = CasinoTheme.colors

    // Keyed on the argument, so it runs on first composition and again only when a different
    // preselectedAsset arrives; recomposition alone never undoes a later chip tap. With null
    // nothing is selected here, and the state keeps whatever asset it already holds.
    LaunchedEffect(preselectedAsset) {

        preselectedAsset?.let { viewModel.selectAsset(it) }
    }

    // The header sits outside the LazyColumn, so it stays fixed while the list scrolls beneath it.
    Column(modifier = Modifier.fillMaxSize()) {

        DepositHeader(
            onBack  = onBack,
            colors  = colors,
            modifier = Modifier
                .padding(
                    start  = 16.dp,
                    top    = 8.dp + statusBars.calculateTopPadding(),
                    end    = 16.dp,
                    bottom = 8.dp,
                    ),
            )

        // There is no top content padding because the header already ends with 8dp of bottom
        // padding. The bottom is 24dp plus the navigation-bar inset, for example 24 + 48 = 72dp,
        // so the last card can scroll above the bar. Items are spaced 16dp apart.
        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            contentPadding      = PaddingValues(
                start          = 16.dp,
                end            = 16.dp,
                bottom         = 24.dp + navBars.calculateBottomPadding(),
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {

            // The selector is always the first item, whatever the loading, error or address state,
            // so the asset can be switched while loading or after an error.
            item {

                AssetSelector(
                    selectedAsset = uiState.value.asset,
                    onSelect      = viewModel::selectAsset,
                    colors        = colors,
                    )
            }

            // Branches are tested in the order loading, error, address, and the first that holds
            // wins. With isLoading true and a non-null error, only the spinner shows. With
            // isLoading false, error null and address null, the list holds just the selector.
            if (uiState.value.isLoading) {

                item {

                    Box(
                        modifier         = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 40.dp),
                        contentAlignment = Alignment.Center,
                        ) {

                        CircularProgressIndicator(
                            modifier    = Modifier.size(48.dp),
                            color       = colors.purpleAccent,
                            strokeWidth = 4.dp,
                            )
                    }
                }

            } else if (uiState.value.error != null) {

                // The error card replaces all address content, and the error string is shown
                // exactly as the state holds it.
                item {

                    ErrorCard(
                        error    = uiState.value.error!!,
                        colors   = colors,
                        )
                }

            } else if (uiState.value.address != null) {

                // The address view is three items: network row, QR card and instructions. All
                // three take their asset from state.asset.
                item {

                    NetworkInfoRow(
                        selectedAsset = uiState.value.asset,
                        colors        = colors,
                        )
                }

                item {

                    // The copy lambda reads uiState.value at tap time, so it copies whatever
                    // address the state holds at that moment. The clipboard is written before
                    // onAddressCopied is called.
                    QrCodeCard(
                        address      = uiState.value.address!!.address,
                        assetLabel   = assetLabel(uiState.value.asset),
                        selectedAsset = uiState.value.asset,
                        copied       = uiState.value.isCopied,
                        onCopyClick  = {
                            clipboardManager.setText(
                                AnnotatedString(uiState.value.address!!.address),
                                )
                            viewModel.onAddressCopied()
                        },
                        // The state has no deposit-received signal, so the Done button stays
                        // hidden; were it shown, it would leave the screen.
                        onDoneClick  = onBack,
                        isDeposited  = false,
                        colors       = colors,
                        )
                }

                item {

                    InstructionsCard(
                        selectedAsset = uiState.value.asset,
                        colors        = colors,
                        )
                }
            }
        }
    }
}

/**
 * Tappable card for one asset. It keeps no selection state of its own; isSelected and onClick come
 * from AssetSelector. Unlike the other pieces, it reads theme colors from CasinoTheme itself
 * rather than taking them as a parameter.
 */
@Composable
internal fun AssetChip(
    asset         : Asset,
    isSelected    : Boolean,
    onClick       : () -> Unit,
    ) {

    val context = LocalContext.current
    val colors  = CasinoTheme.colors

    // Used as an expression over Asset, so the when must list every entry. Adding an Asset entry
    // stops compilation here until it gets a color, and the same holds for the when blocks in
    // InstructionsCard and networkName.
    val assetColor = when (asset) {

        Asset.XMID     -> goldColor

        Asset.USDT     -> tealColor

        Asset.TRX      -> redColor

        Asset.XMR      -> coralColor

        Asset.BTC      -> amberColor

        Asset.ETH      -> violetColor
    }

    // The assetIconRes result is handed to Coil's AsyncImage as its model, which loads it
    // asynchronously; assetName serves as both the visible label and the icon's content
    // description.
    val assetName    = assetLabel(asset)
    val assetIconRes = assetIconRes(context, asset)

    // clickable comes before border in the chain, so the tap area covers the whole card including
    // the 2dp outline. Border and card share a 12dp corner radius, so the outline follows the card
    // edge. The outline uses the asset color when selected and the theme border color otherwise.
    Card(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(
                width  = 2.dp,
                color  = if (isSelected) assetColor else colors.borderColor,
                shape  = RoundedCornerShape(12.dp),
                ),
        shape  = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {

                // The selected fill is the asset color at 30% alpha; an unselected chip uses the
                // theme's light card background.
                assetColor.copy(alpha = 0.3f)

            } else {

                colors.cardBackgroundLight
            },
            ),
        ) {

        Row(
            modifier            = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment   = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {

            // A 32dp disc tinted with the asset color at 30% alpha sits behind a 20dp icon,
            // leaving 6dp of disc on each side.
            Box(
                modifier         = Modifier
                    .size(32.dp)
                    .background(assetColor.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center,
                ) {

                AsyncImage(
                    model              = assetIconRes,
                    contentDescription = assetName,
                    modifier           = Modifier.size(20.dp),
                    )
            }

            Text(
                text  = assetName,
                color = colors.textPrimary,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    ),
                )
        }
    }
}

/**
 * Stateless chip row. Selection lives in the caller's state, and onSelect receives the tapped
 * asset, which DepositScreen routes to selectAsset. Tapping the chip that is already selected
 * still calls onSelect.
 */
@Composable
internal fun AssetSelector(
    selectedAsset : Asset,
    onSelect      : (Asset) -> Unit,
    colors        : CasinoColors,
    ) {

    Column {

        Text(
            text     = stringResource(R.string.deposit_select_currency),
            modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
            color    = colors.textSecondary,
            style    = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {

            // One chip per Asset entry, in enum declaration order. Because selectedAsset is a
            // non-null entry of the same enum and is compared with ==, exactly one chip is
            // outlined and bold.
            items(Asset.values()) { assetOption ->

                AssetChip(
                    asset      = assetOption,
                    isSelected = selectedAsset == assetOption,
                    onClick    = { onSelect(assetOption) },
                    )
            }
        }
    }
}

/**
 * Stateless header row. The caller's modifier, carrying DepositScreen's inset padding, is applied
 * first and fillMaxWidth after it.
 */
@Composable
internal fun DepositHeader(
    onBack   : () -> Unit,
    colors   : CasinoColors,
    modifier : Modifier = Modifier,
    ) {

    Row(
        modifier            = modifier.fillMaxWidth(),
        verticalAlignment   = Alignment.CenterVertically,
        ) {

        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(colors.cardBackgroundLight, CircleShape),
            ) {

            Icon(
                imageVector        = Icons.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back_button),
                tint               = colors.textPrimary,
                )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the title all the width left after the 40dp back button, the 16dp
        // spacer and the 40dp badge. On a 360dp screen with 16dp padding on each side, that is 360
        // - 32 - 96 = 232dp.
        Text(
            text     = stringResource(R.string.deposit_title),
            modifier = Modifier.weight(1f),
            color    = colors.textPrimary,
            style    = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            )

        // Decorative badge with no click handler: an emoji on a success-green disc at 20% alpha.
        Box(
            modifier         = Modifier
                .size(40.dp)
                .background(colors.successGreen.copy(alpha = 0.2f), CircleShape),
            contentAlignment = Alignment.Center,
            ) {

            Text(
                text     = "⬇️",
                fontSize = 20.sp,
                )
        }
    }
}

/**
 * Shows the caller's error string unchanged beneath a localized title, on a danger-red background
 * at 20% alpha.
 */
@Composable
internal fun ErrorCard(
    error    : String,
    colors   : CasinoColors,
    ) {

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape    = RoundedCornerShape(12.dp),
        colors   = CardDefaults.cardColors(
            containerColor = colors.dangerRed.copy(alpha = 0.2f),
            ),
        ) {

        Row(
            modifier            = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment   = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {

            Text(
                text     = "⚠️",
                fontSize = 24.sp,
                )

            // weight(1f) lets a long error message wrap within the width left after the icon
            // instead of widening the row.
            Column(modifier = Modifier.weight(1f)) {

                Text(
                    text  = stringResource(R.string.deposit_error_title),
                    color = colors.dangerRed,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    )

                Text(
                    text  = error,
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    )
            }
        }
    }
}

/**
 * The label sits at the start and the network name at the end through SpaceBetween. The name comes
 * from networkName, so USDT and TRX both show the network_tron string.
 */
@Composable
internal fun NetworkInfoRow(
    selectedAsset : Asset,
    colors        : CasinoColors,
    ) {

    Row(
        modifier            = Modifier
            .fillMaxWidth()
            .background(colors.cardBackgroundLight, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment   = Alignment.CenterVertically,
        ) {

        Text(
            text  = stringResource(R.string.deposit_network),
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
            )

        Text(
            text  = networkName(selectedAsset),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
    }
}

@Composable
private fun QrCodeCard(
    address      : String,
    assetLabel   : String,
    selectedAsset : Asset,
    copied       : Boolean,
    onCopyClick  : () -> Unit,
    onDoneClick  : () -> Unit,
    isDeposited  : Boolean,
    colors       : CasinoColors,
    ) {

    // Renders the encoded address as a black-and-white bitmap; null when encoding fails.
    val qrBitmap = remember(address) {

        try {

            // Requests a 512 by 512 matrix with no encoding hints. ZXing's QRCodeWriter scales the
            // code to at least the requested size and adds a quiet zone, so the dimensions are
            // read back from the matrix rather than assumed. It throws for input it cannot encode,
            // such as empty contents.
            val matrix1 = QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 512, 512, null)
            val width   = matrix1.width
            val height  = matrix1.height
            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for black
            // and white. A 512 by 512 bitmap takes 512 × 512 × 2 = 524,288 bytes.
            val bmp     = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            // Column-by-column walk that sets every pixel one at a time. For a 512 by 512 matrix
            // that is 262,144 setPixel calls, run once per distinct address because of remember.
            for (x in zeroValue until width) {

                for (y in zeroValue until height) {

                    // A set matrix bit becomes a black pixel and an unset bit a white one.
                    bmp.setPixel(x, y, if (matrix1.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
                }
            }

            bmp

        } catch (e: Exception) {

            // Any failure leaves qrBitmap null, which hides the QR box below; the address text and
            // copy button still render.
            null
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape    = RoundedCornerShape(20.dp),
        colors   = CardDefaults.cardColors(containerColor = colors.cardBackground),
        ) {

        Column(
            modifier            = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {

            Column(
                modifier            = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                Text(
                    text  = stringResource(R.string.deposit_deposit_to_address),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.labelMedium,
                    )

                Text(
                    text  = assetLabel,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    )
            }

            if (qrBitmap != null) {

                // The 240dp box has 12dp of padding on every side, leaving 216dp for the image.
                // The 512px bitmap is scaled into that square.
                Box(
                    modifier         = Modifier
                        .size(240.dp)
                        .background(colors.cardBackgroundLight, RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                    ) {

                    Image(
                        bitmap             = qrBitmap.asImageBitmap(),
                        contentDescription = stringResource(R.string.deposit_deposit_to_address),
                        modifier           = Modifier.fillMaxSize(),
                        )
                }
            }

            Column(
                modifier            = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {

                Text(
                    text  = stringResource(R.string.deposit_wallet_address),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.labelSmall,
                    )

                Row(
                    modifier            = Modifier
                        .fillMaxWidth()
                        .background(colors.cardBackgroundLight, RoundedCornerShape(8.dp))
                        .padding(12.dp),
                    verticalAlignment   = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {

                    // Limited to one line, so a long address shows only its start. The copy button
                    // still copies the full string from state.
                    Text(
                        text     = address,
                        modifier = Modifier.weight(1f),
                        color    = colors.textPrimary,
                        style    = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        )

                    // A 32dp button around a 16dp icon. While copied is true, the icon becomes a
                    // check and its tint success green; because the flag comes from state,
                    // switching back depends on the view model.
                    IconButton(onClick = onCopyClick, modifier = Modifier.size(32.dp)) {

                        Icon(
                            imageVector        = if (copied) Icons.Filled.Check else Icons.Filled.ContentCopy,
                            contentDescription = stringResource(R.string.deposit_copy_address),
                            tint               = if (copied) colors.successGreen else colors.purpleAccent,
                            modifier           = Modifier.size(16.dp),
                            )
                    }
                }

                if (copied) {

                    Text(
                        text     = stringResource(R.string.deposit_copied),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = colors.successGreen,
                        style = MaterialTheme.typography.labelSmall,
                        )

                } else {

                    // Fills the place of the copied message (8dp top padding plus one small label
                    // line), so the card's height changes less when the message appears.
                    Spacer(Modifier.height(22.dp))
                }
            }

            // The Done button is composed only when isDeposited is true.
            if (isDeposited) {

                Button(
                    onClick  = onDoneClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors   = ButtonDefaults.buttonColors(containerColor = colors.successGreen),
                    shape    = RoundedCornerShape(12.dp),
                    ) {

                    Text(
                        text  = stringResource(R.string.deposit_done),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                        )
                }
            }
        }
    }
}

/**
 * Lists five numbered deposit steps. The first two are filled in from the selected asset; the
 * other three are fixed strings.
 */
@Composable
internal fun InstructionsCard(
    selectedAsset : Asset,
    colors        : CasinoColors,
    ) {

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape    = RoundedCornerShape(16.dp),
        colors   = CardDefaults.cardColors(
            containerColor = colors.cardBackground.copy(alpha = 0.7f),
            ),
        ) {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {

            Text(
                text  = stringResource(R.string.deposit_instructions_title),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )

            // Same asset-to-network mapping as networkName below; USDT and TRX share network_tron.
            val networkName = when (selectedAsset) {

                Asset.XMID     -> stringResource(R.string.network_midas)

                Asset.USDT     -> stringResource(R.string.network_tron)

                Asset.TRX      -> stringResource(R.string.network_tron)

                Asset.XMR      -> stringResource(R.string.network_monero)

                Asset.BTC      -> stringResource(R.string.network_bitcoin)

                Asset.ETH      -> stringResource(R.string.network_ethereum)
            }

            // List order fixes the step numbers. deposit_step_only_send is formatted with the
            // asset label and deposit_step_network with the network name, so those two resources
            // need one placeholder each; the last three take no arguments.
            val instructions = listOf(
                stringResource(id = R.string.deposit_step_only_send, assetLabel(selectedAsset)),
                stringResource(id = R.string.deposit_step_network, networkName),
                stringResource(R.string.deposit_step_min),
                stringResource(R.string.deposit_step_confirm),
                stringResource(R.string.deposit_step_return),
                )

            // Numbers come from the zero-based index, so the steps read 1. through 5.
            // Alignment.Top keeps each number level with the first line of an instruction that
            // wraps.
            instructions.forEachIndexed { index, instruction ->

                Row(
                    verticalAlignment   = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {

                    Text(
                        text  = "${index + 1}.",
                        color = colors.purpleAccent,
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                        )

                    Text(
                        text     = instruction,
                        modifier = Modifier.weight(1f),
                        color    = colors.textSecondary,
                        style    = MaterialTheme.typography.bodySmall,
                        )
                }
            }
        }
    }
}

@Composable
private fun networkName(
    selectedAsset : Asset,
    ): String {

    return when (selectedAsset) {

        Asset.XMID     -> stringResource(R.string.network_midas)

        Asset.USDT     -> stringResource(R.string.network_tron)

        Asset.TRX      -> stringResource(R.string.network_tron)

        Asset.XMR      -> stringResource(R.string.network_monero)

        Asset.BTC      -> stringResource(R.string.network_bitcoin)

        Asset.ETH      -> stringResource(R.string.network_ethereum)
    }
}
