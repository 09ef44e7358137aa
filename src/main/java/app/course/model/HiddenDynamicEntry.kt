/*
 * Named entry with fixed weight 4 that BRV lets the user swipe away either left or right.
 */
package app.course.model

import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.brv.item.ItemSwipe
import entry.Weighted

data class HiddenDynamicEntry(val name:String):Weighted, ItemSwipe {
    override var itemOrientationSwipe = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    override val weight: Int
        get() = 4
}
