// Stand-in for the MarqueeViewLibrary (renamed here to com.lorratix.marqueeview).
package com.lorratix.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper

class MarqueeView<V : View, E> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs)
