package app.util

import com.soldedor.android.core.network.ApiProblem
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * Turns failures into the text the screens show: for a failed HTTP call, the message of the
 * problem JSON the server sent; for anything else, the exception's own message.
 */
object ExceptionUtils {

    /** The problem in an error body, or null when the body isn't problem JSON. */
    @JvmStatic
    fun parseApiProblem(body: String, moshi: Moshi): ApiProblem? =
        runCatching { moshi.adapter(ApiProblem::class.java).fromJson(body) }.getOrNull()

    /** The problem a failed HTTP call carries, or null for any other failure. */
    @JvmStatic
    fun parseApiError(error: Throwable, moshi: Moshi): ApiProblem? =
        (error as? HttpException)?.response()?.errorBody()?.string()?.let { parseApiProblem(it, moshi) }

    /** The problem's message, else its detail, else its title; without a problem, the HTTP status. */
    @JvmStatic
    fun buildErrorMessage(code: Int, problem: ApiProblem?): String =
        problem?.message ?: problem?.detail ?: problem?.title ?: "Request failed (HTTP $code)"

    @JvmStatic
    fun toMessage(error: Throwable): String = error.message ?: error.javaClass.simpleName

    /** Like [toMessage], but reads the server's problem out of a failed HTTP call. */
    @JvmStatic
    fun toMessage(error: Throwable, moshi: Moshi): String {
        if (error !is HttpException) return toMessage(error)
        return buildErrorMessage(error.code(), parseApiError(error, moshi))
    }
}
