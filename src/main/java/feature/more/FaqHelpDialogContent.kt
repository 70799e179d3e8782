/*
 * Returns a composable lambda that emits five question-and-answer pairs through
 * showFaqExpandableRow, each read from string resources, with a divider in the theme's border
 * colour between neighbours.
 */
package feature.more

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.soldedor.android.R
import theme.CasinoColors

/**
 * stringResource is called inside the lambda, so the texts are resolved each time it composes;
 * dividers sit only between rows, giving four dividers for five rows.
 */
private fun faqHelpDialogContent(colors: CasinoColors): @Composable () -> Unit = {
    showFaqExpandableRow(stringResource(R.string.more_faq_q_deposit), stringResource(R.string.more_faq_a_deposit))
    HorizontalDivider(color = colors.borderColor)
    showFaqExpandableRow(stringResource(R.string.more_faq_q_withdrawals), stringResource(R.string.more_faq_a_withdrawals))
    HorizontalDivider(color = colors.borderColor)
    showFaqExpandableRow(stringResource(R.string.more_faq_q_qr), stringResource(R.string.more_faq_a_qr))
    HorizontalDivider(color = colors.borderColor)
    showFaqExpandableRow(stringResource(R.string.more_faq_q_secure), stringResource(R.string.more_faq_a_secure))
    HorizontalDivider(color = colors.borderColor)
    showFaqExpandableRow(stringResource(R.string.more_faq_q_cryptos), stringResource(R.string.more_faq_a_cryptos))
}
