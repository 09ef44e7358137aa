// Stand-in for the WaterMarkView library's settings (renamed here to package watermark): the look of
// the watermark views laid over windows.
package watermark

import android.graphics.Paint

/** Rotation in degrees, text colour, text size, horizontal and vertical gaps, text alignment. */
data class WaterMark(
    val paintAngle: Int,
    val backgroundColor: Int,
    val textSize: Int,
    val columnWidth: Int,
    val rowHeight: Int,
    val paintAlign: Paint.Align,
) {
    companion object {
        /** The default look, used until [WaterMarkHolder.watermark] is set. */
        var config: WaterMarkConfig? = null
    }
}

typealias WaterMarkConfig = WaterMark

/** The look set once the user is known; it takes over from [WaterMark.config]. */
object WaterMarkHolder {
    var watermark: WaterMark? = null
}
