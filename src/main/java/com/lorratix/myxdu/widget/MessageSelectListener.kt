/*
 * Callback for a list pick in MessageDialog.
 */
package com.lorratix.myxdu.widget

/**
 * Told which item of a MessageDialog's list was picked: its index and its text.
 */
interface MessageSelectListener {
    fun onSelected(index: Int, name: CharSequence?)
}
