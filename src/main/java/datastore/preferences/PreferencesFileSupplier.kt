package datastore.preferences

import ea.Outcome
import ea.Success
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Calls [supplier] and, depending on [kind], checks, converts or guards the value it returns.
 */
class PreferencesFileSupplier(
    val kind: Int,
    val supplier: () -> Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (supplier() as File).also {
            // A name with no dot yields an empty extension and fails; "a.preferences_pb" passes. A
            // failure throws IllegalStateException.
            check(it.name.substringAfterLast(delimiter = '.', missingDelimiterValue = "") == "preferences_pb") {
                "File extension for file: $it does not match required extension for Preferences file: preferences_pb"
            }
        }
        1, 2 -> {
            supplier()
            Unit
        }
        // Only a Success is unwrapped; any other Outcome is returned unchanged.
        3 -> (supplier() as Outcome).let { if (it is Success) it.unwrap() else it }
        4 -> (supplier() as Iterable<*>).toList()
        else -> try {
            supplier() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            // An unverified peer yields no entries.
            emptyList<Any?>()
        }
    }
}
