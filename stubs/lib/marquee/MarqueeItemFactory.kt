// Stand-in for the MarqueeViewLibrary (its factory, renamed here to package marquee): turns each data
// item into the view that the marquee shows for it.
package marquee

import android.content.Context
import android.view.View

abstract class MarqueeItemFactory<V : View, E>(protected val context: Context) {

    /** The data given to [setData], in order. */
    var data: List<E> = emptyList()
        private set

    /** One view per data item, in the same order. */
    var items: List<V> = emptyList()
        private set

    abstract fun createView(data: E): V

    fun setData(list: List<E>) {
        data = list.toList()
        items = data.map { createView(it) }
    }
}
