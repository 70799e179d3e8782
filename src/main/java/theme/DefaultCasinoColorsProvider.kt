/*
 * Supplies darkColors as the fallback palette whenever LocalCasinoColors has no provided value.
 */
package theme

object DefaultCasinoColorsProvider : () -> CasinoColors {
    override fun invoke(): CasinoColors {
        return darkColors
    }
}
