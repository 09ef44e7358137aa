// Stand-in for the MarqueeViewLibrary (renamed here to com.lorratix.marqueeview): a flipper that
// shows the views of a MarqueeItemFactory one at a time, sliding each up in turn.
package com.lorratix.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper
import marquee.MarqueeItemFactory
import marquee.OnMarqueeItemClickListener

class MarqueeView<V : View, E> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    /** The factory whose views are shown, set by [setMarqueeFactory]. */
    var factory: MarqueeItemFactory<V, E>? = null
        private set

    private var itemClickListener: OnMarqueeItemClickListener? = null

    val onItemClickListener: OnMarqueeItemClickListener?
        get() = itemClickListener

    /** The data behind the views shown. */
    val dataList: List<E>?
        get() = factory?.data

    init {
        inAnimation = slide(1f)
        outAnimation = slide(-1f)
        setOnClickListener {
            val listener = itemClickListener ?: return@setOnClickListener
            listener.onItemClick(if (factory?.items.isNullOrEmpty() || childCount == 0) -1 else displayedChild)
        }
    }

    private fun slide(fromY: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, if (fromY > 0) fromY else 0f,
        Animation.RELATIVE_TO_SELF, if (fromY > 0) 0f else fromY
    ).apply { duration = 500 }

    /** Replaces the views shown with those of [factory], starting from the first. */
    fun setMarqueeFactory(factory: MarqueeItemFactory<V, E>) {
        this.factory = factory
        removeAllViews()
        factory.items.forEach { addView(it) }
    }

    fun setOnItemClickListener(listener: OnMarqueeItemClickListener?) {
        itemClickListener = listener
    }
}
