// Stand-in for the NumberPickerView library (cn.carbswang.android.numberpickerview): the app only
// uses the range, the displayed values and the picked value, which the platform NumberPicker holds.
package cn.carbswang.android.numberpickerview.library

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * This extends the platform NumberPicker, unlike the library's class, which is a View that draws
 * its own wheel.
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs)
