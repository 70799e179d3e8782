package app.tx

import app.model.Asset
import app.model.Transaction
import app.model.TransactionQuery
import app.model.TransactionStatus
import app.model.TransactionType
import app.repository.TransactionRepository
import app.util.ExceptionUtils
import com.soldedor.android.data.tx.TxApi
import com.squareup.moshi.Moshi
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TxRepository @Inject constructor(
    private val api: TxApi,
    private val moshi: Moshi
) : TransactionRepository {

    /**
     * Runs on the IO dispatcher inside runCatching, so network and HTTP failures reach callers as a
     * failed Result. A non-2xx reply fails with the server's problem text when it can be parsed.
     */
    override suspend fun getTransactions(query: TransactionQuery): Result<List<Transaction>> = runCatching {
        withContext(Dispatchers.IO) {
            val response = api.getTransactions(query.limit, query.type?.name, null)
            if (!response.isSuccessful) {
                val problem = response.errorBody()?.string()?.let { ExceptionUtils.parseApiProblem(it, moshi) }
                throw Exception(ExceptionUtils.buildErrorMessage(response.code(), problem))
            }
            val body = response.body() ?: throw IllegalStateException("Server returned empty response")

            // Entries whose asset, type or time can't be read are skipped, so one odd entry does
            // not hide the rest of the history. Ledger entries carry no chain transaction id.
            body.mapNotNull { dto ->
                val asset = parseAsset(dto.asset ?: dto.currency) ?: return@mapNotNull null
                val type = parseType(dto.type) ?: return@mapNotNull null
                val time = parseInstant(dto.timestamp ?: dto.createdAt) ?: return@mapNotNull null
                Transaction(
                    id = dto.id,
                    type = type,
                    asset = asset,
                    amount = dto.amount.toBigDecimal(),
                    status = parseStatus(dto.status),
                    timestamp = time,
                    description = dto.description.orEmpty(),
                    txId = null,
                )
            }
        }
    }

    /** Matching is case-insensitive; an unknown or missing code yields null. */
    internal fun parseAsset(value: String?) = runCatching { Asset.valueOf(value!!.uppercase()) }.getOrNull()

    internal fun parseType(value: String) = runCatching { TransactionType.valueOf(value.uppercase()) }.getOrNull()

    internal fun parseInstant(value: String?) = runCatching { value?.let(Instant::parse) }.getOrNull()

    /**
     * Matching is case-insensitive; COMPLETED counts as CONFIRMED and CANCELLED as FAILED. An
     * unrecognised status falls back to PENDING instead of failing.
     */
    internal fun parseStatus(value: String): TransactionStatus = when (value.uppercase()) {
        "CONFIRMED", "COMPLETED" -> TransactionStatus.CONFIRMED
        "FAILED", "CANCELLED" -> TransactionStatus.FAILED
        else -> TransactionStatus.PENDING
    }
}
