package app.ui.style

import android.graphics.Color
import android.graphics.Typeface

class TextStyle {
    /**
     * The default size is converted from the value 14 when the style is created.
     */
    var textSize: Int = androidx.databinding.a_2.A(14)
    var textColor: Int = Color.BLACK
    var typeface: Typeface = Typeface.DEFAULT
}
