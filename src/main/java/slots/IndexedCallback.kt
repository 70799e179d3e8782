/*
 * Turns an index into a call of callback on the item at that index and returns the callback's
 * result.
 */
package slots

class IndexedCallback(

    private val callback: (Any?) -> Any?,

    private val items: List<Any?>,

    private val kind: Int,

) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {

        val item = items[index]

        return callback(item)

    }

}
