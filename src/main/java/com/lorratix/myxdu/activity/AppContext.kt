/*
 * Hands out the context MyXdu stores in onCreate; calling earlier fails.
 */
package com.lorratix.myxdu.activity

import android.content.Context
import com.lorratix.myxdu.base.application.MyXdu

/**
 * The application context, for code that has no context of its own.
 */
object AppContext {
    fun context(): Context = MyXdu.context
}
