/*
 * A shared predicate object that accepts every argument, including null.
 */
package functions

public object AlwaysTruePredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = true
}
