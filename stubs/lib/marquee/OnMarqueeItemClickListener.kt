// Stand-in for the MarqueeViewLibrary (its click listener, renamed here to package marquee).
package marquee

fun interface OnMarqueeItemClickListener {
    /** [position] is the index of the item on screen, or -1 when the marquee has no items. */
    fun onItemClick(position: Int)
}
