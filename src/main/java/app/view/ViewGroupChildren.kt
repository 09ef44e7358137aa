/*
 * Presents a ViewGroup as a Sequence<View>; each iterator() call creates a new
 * ViewGroupChildIterator over group.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewGroupChildIterator(group)
}
