/*
 * Both shared instances ignore their single argument and return null from invoke.
 */
package feature.withdraw.ui

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val zeroArity: NullResultLambda = NullResultLambda()
        val oneArity: NullResultLambda = NullResultLambda()
    }
}
