/*
 * Routes the drag interface's direction flags into spanCount, so reading or setting
 * itemOrientationDrag reads or sets spanCount itself.
 */
package card

import com.drake.brv.item.ItemDrag

/**
 * A card component in the manage list: spanCount holds the directions it may be dragged in
 * (3, up and down, for a shown card; 0 for a hidden one).
 */
interface CardComponent2 : ItemDrag {
    var spanCount: Int

    override var itemOrientationDrag: Int
        get() = spanCount
        set(value) {
            spanCount = value
        }
}
