/*
 * Small factory lambdas. Case 0 yields a new random UUID string on each call; every other case,
 * including EMPTY_PROVIDER's 2, yields null.
 */
package app.ui

import java.util.UUID

class UuidProvider(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> UUID.randomUUID().toString()

            else -> null
        }
    }

    companion object {
        @JvmField
        val UUID_PROVIDER = UuidProvider(0)

        @JvmField
        val NULL_PROVIDER = UuidProvider(1)

        @JvmField
        val EMPTY_PROVIDER = UuidProvider(2)
    }
}
