package com.lorratix.myxdu.utils.ktx

import android.app.Activity
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The RecyclerView that a ViewPager2 lays its pages out in. */
fun ViewPager2.getRecyclerView(): RecyclerView = getChildAt(0) as RecyclerView

/** What the activity's window shows now. */
fun Activity.takeScreenshot(): Bitmap = window.decorView.drawToBitmap()
