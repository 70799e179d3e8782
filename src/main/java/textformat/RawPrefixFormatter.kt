/*
 * Prefixes any given string with "(raw) ", so "abc" becomes "(raw) abc".
 */
package textformat

public object RawPrefixFormatter : (String) -> String {
  override fun invoke(rawDump: String): String = "(raw) $rawDump"
}
