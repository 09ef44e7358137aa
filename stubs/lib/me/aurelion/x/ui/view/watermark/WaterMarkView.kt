// Stand-in for the WaterMarkView library (renamed here to me.aurelion.x.ui.view.watermark).
package me.aurelion.x.ui.view.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.View

class WaterMarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
