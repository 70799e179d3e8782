/*
 * Renders a map entry as a two-space-indented "label = value" line.
 */
package datastore.preferences

internal object PreferenceEntryFormatter : (Map.Entry<AddressItemAction, Any>) -> CharSequence {
    override fun invoke(entry: Map.Entry<AddressItemAction, Any>): CharSequence =
        "  ${entry.key.label} = ${entry.value}"
}
