package app.flows

import com.soldedor.android.R

/**
 * How long the app may stay in the background before the PIN is asked again. seconds is what
 * the PIN store saves; NEVER is -1, so it matches no real duration.
 */
enum class LockTimeout(val seconds: Long) {
    IMMEDIATE(0L),
    THIRTY_SECONDS(30L),
    ONE_MINUTE(60L),
    FIVE_MINUTES(300L),
    FIFTEEN_MINUTES(900L),
    THIRTY_MINUTES(1800L),
    ONE_HOUR(3600L),
    NEVER(-1L);

    /** The label the settings sheet shows for this timeout. */
    fun labelRes(): Int = when (this) {
        IMMEDIATE -> R.string.lock_timeout_immediate
        THIRTY_SECONDS -> R.string.lock_timeout_30_seconds
        ONE_MINUTE -> R.string.lock_timeout_1_minute
        FIVE_MINUTES -> R.string.lock_timeout_5_minutes
        FIFTEEN_MINUTES -> R.string.lock_timeout_15_minutes
        THIRTY_MINUTES -> R.string.lock_timeout_30_minutes
        ONE_HOUR -> R.string.lock_timeout_1_hour
        NEVER -> R.string.lock_timeout_never
    }

    companion object {
        /** A saved value that matches no timeout falls back to FIVE_MINUTES, the store's default. */
        @JvmStatic
        fun fromSeconds(seconds: Long): LockTimeout = entries.firstOrNull { it.seconds == seconds } ?: FIVE_MINUTES
    }
}
