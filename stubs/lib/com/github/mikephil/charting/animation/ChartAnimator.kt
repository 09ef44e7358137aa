// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation): how far the data is drawn
// in; this stand-in does not animate, so the data is always drawn in full.
package com.github.mikephil.charting.animation

class ChartAnimator {
    val phaseY = 1f
}
