// Stand-in for BRV's ItemDrag (com.drake.brv.item): a model that can be dragged in its list.
package com.drake.brv.item

interface ItemDrag {
    /** The ItemTouchHelper directions the item may be dragged in; 0 keeps it in place. */
    var itemOrientationDrag: Int
}
