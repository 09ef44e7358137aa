package com.lorratix.myxdu.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import app.course.model.EmptyClassroom
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 14: the free classrooms of a building on a date, filtered by a keyword. */
@RunWith(RobolectricTestRunner::class)
class EmptyClassroomTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun campus() {
            AppTestSupport.startServer()
        }
    }

    @Before
    fun clean() {
        AppTestSupport.reset()
        AppTestSupport.saveLogin()
    }

    @Test
    fun freeRoomsOfABuildingOnADateFilteredByKeyword() {
        AppTestSupport.start(MainActivity::class.java)
        val finder = Robolectric.buildActivity(EmptyClassroomActivity::class.java).setup().get()
        AppTestSupport.idleUntil { finder.viewBinding.currentBuilding.text == "A楼" }
        fun rooms() = finder.viewBinding.recViewEmptyClassroom.models.orEmpty().map { it as EmptyClassroom }

        finder.viewBinding.currentDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 8, 23) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idleUntil { rooms().map { it.name } == listOf("A-101", "A-102", "A-205") }
        // sections 1-2 and 5-6 of A-101 are taken that day
        assertEquals(listOf(true, false, true, false, false), rooms()[0].schedule)

        finder.viewBinding.classroomSearchKeywords.setText("205")
        finder.viewBinding.classroomSearchKeywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTestSupport.idleUntil { rooms().map { it.name } == listOf("A-205") }
    }
}
