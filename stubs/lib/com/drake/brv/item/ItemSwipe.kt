// Stand-in for BRV's ItemSwipe (com.drake.brv.item): a model that can be swiped away from its list.
package com.drake.brv.item

interface ItemSwipe {
    /** The ItemTouchHelper directions the item may be swiped in; 0 keeps it in place. */
    var itemOrientationSwipe: Int
}
