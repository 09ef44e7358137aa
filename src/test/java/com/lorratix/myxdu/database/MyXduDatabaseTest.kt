/*
 * Opens the app's Room database on Robolectric files and round-trips each DAO: insert, replace,
 * read through the several read methods, and the term-based or full deletes. Every test body runs
 * through io, which builds a fresh database instance on the default file and runs on an IO thread.
 * Each instance built is recorded so it can be closed after the test. The schema test instead
 * plants raw SQLite files first, to see how Room treats tables that already exist.
 */
package com.lorratix.myxdu.database

import com.lorratix.myxdu.AppTestSupport
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.course.model.AccountResult
import app.course.model.CardComponentInfo
import app.course.model.Course
import app.course.model.Credential
import app.course.model.HiddenDynamicEntry
import app.course.model.RearrangedCourse
import app.course.model.Term
import app.course.model.UnscheduledCourse
import com.lorratix.myxdu.model.main.Exam
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.model.network.myxdu.DynamicEntryDeveloper
import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse
import com.lorratix.myxdu.summary.base.SummaryComponentContainer.CardComponentSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Room database as MyXduDatabase_Impl declares it, and each DAO family through its *Impl code.
 */
@RunWith(RobolectricTestRunner::class)
class MyXduDatabaseTest {
    companion object {
        /** The app's client is built once per test JVM: the campus setting must stand before the first app starts. */
        @BeforeClass @JvmStatic fun campus() { AppTestSupport.startServer() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every database built during a test is recorded here and closed in close, so no file handle
     * outlives the test.
     */
    private val opened = mutableListOf<MyXduDatabase>()

    private fun build(name: String = "myxdu.db") =
        Room.databaseBuilder(app, MyXduDatabase::class.java, name).build().also { opened += it }

    /** Room refuses blocking queries on the main thread, so every DAO call runs on an IO thread. */
    private fun <T> io(block: suspend MyXduDatabase.() -> T): T = runBlocking(Dispatchers.IO) { build().block() }

    @After
    fun close() = opened.forEach { it.close() }

    /**
     * Creates the database file and its directory with one raw SQL statement, before Room ever
     * opens it.
     */
    private fun fileWithTable(name: String, sql: String) {
        app.getDatabasePath(name).parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null).use { it.execSQL(sql) }
    }

    @Test
    fun schema_filledFileIsCheckedAgainstDeclaredTables() {
        // A file that already holds a table is validated table by table after the tables are made.
        fileWithTable("kept.db", "CREATE TABLE other (x INTEGER)")
        // A file holding an unrelated extra table opens without error, because only the declared
        // tables are checked.
        build("kept.db").openHelper.writableDatabase
        fileWithTable("bad.db", "CREATE TABLE `term` (`currentYear` TEXT)")
        val e = assertThrows(IllegalStateException::class.java) { build("bad.db").openHelper.writableDatabase }
        // A term table missing the declared columns makes opening fail with an
        // IllegalStateException whose message names the table and its entity class.
        assertTrue(e.message!!.contains("term(com.lorratix.myxdu.model.main.Term)"))
    }

    @Test
    fun timetable_storeEditDeleteAndPrune() = io {
        val dao = timetableDao
        // custom and fetched differ in the boolean flag and in the two trailing fields, and the
        // deletes below treat them differently.
        val custom = Course("c1", "Maths", "A101", "Li", listOf(1, 2, 3), 1, 2, 1, true, "2024-1", null, null)
        val fetched = Course("n1", "Physics", "B2", "Wang", listOf(4), 3, 2, 2, false, "2024-1", "P1", "01")
        dao.insertEntry(custom)
        dao.insertEntry(fetched)
        dao.insertEntry(fetched.copy(id = "old", term = "2023-2"))
        dao.updateEntry(custom.copy(location = "A102"))
        // Only the custom course comes back for its term even though fetched shares that term, and
        // the edit to its location is kept.
        assertEquals(listOf(custom.copy(location = "A102")), dao.getEntriesByType("2024-1"))
        dao.deleteByType("2024-1")
        dao.deleteAllEntries()
        // Neither deleteByType nor deleteAllEntries removed the custom course, while fetched and
        // the older-term copy are gone.
        assertEquals(listOf(custom.copy(location = "A102")), dao.getAllSync())
        dao.deleteEntry(custom)
        // deleteEntry removes the row by the entity itself, leaving the table empty.
        assertEquals(listOf<Course>(), dao.getAllEntries())
    }

    @Test
    fun unscheduledCourses_keepOnlyTheGivenTerm() = io {
        val dao = unscheduledCourseDao
        dao.insertCourse(UnscheduledCourse("u1", "Lab", "Zhao", "1-8", "2024-1"))
        dao.insertCourse(UnscheduledCourse("u2", "Old", null, null, "2023-2"))
        // Rows of every term other than the one passed are removed.
        dao.deleteOtherTerms("2024-1")
        assertEquals(listOf(UnscheduledCourse("u1", "Lab", "Zhao", "1-8", "2024-1")), dao.getAllCourses())
    }

    @Test
    fun rearrangedCourses_weekListsRoundTripAndOtherTermsGo() = io {
        val dao = rearrangedCourseDao
        val moved = RearrangedCourse("r1", "Maths", "Li", "Li", "A1", "B2", 1, 3, 2, 2, listOf(5, 6), listOf(7), 1, 4, "2024-1", "changed")
        dao.insert(moved)
        dao.insert(moved.copy(id = "r0", term = "2023-2"))
        // The row for 2024-1 survives and r0 of 2023-2 is removed, while both week lists come back
        // equal after storage.
        dao.deleteTerm("2024-1")
        assertEquals(listOf(moved), dao.getAll())
    }

    @Test
    fun physicsExperiments_storeReadAndClear() = io {
        val dao = physicsExperimentDao
        val exp = PhysicsExp("Optics", "2024-03-05", "08:00", "10:00", "Lab 1", "Sun", "90", "12")
        dao.insert(exp)
        dao.insert(exp.copy(score = "95"))
        // The second insert, with only the score changed, replaced the first, so one row remains.
        assertEquals(listOf(exp.copy(score = "95")), dao.getAll())
        assertEquals(dao.getAll(), dao.getAllSync())
        dao.deleteAllExperiments()
        assertEquals(listOf<PhysicsExp>(), dao.getAll())
    }

    @Test
    fun user_storeReplaceAndRead() = io {
        val dao = userDao
        val user = AccountResult(2300001L, "Zhang", 1, "CS", "SE", "D1", "20040315", null, 1L)
        dao.insertUser(user)
        dao.insertUser(user.copy(avatarLink = "http://a/b.png", lastUpdatedAt = 2L))
        // Inserting the same user again replaces the row, and getUser looks the user up by the id
        // as a string.
        assertEquals(user.copy(avatarLink = "http://a/b.png", lastUpdatedAt = 2L), dao.getUser("2300001"))
        assertEquals(dao.getUser("2300001"), dao.getCurrentUser())
        assertEquals(dao.getCurrentUser(), dao.getUserNow())
        // An unknown id gives null rather than an error.
        assertNull(dao.getUser("1"))
    }

    @Test
    fun term_latestTermIsCurrentUntilCleared() = io {
        val dao = termDao
        dao.insertTerm(Term("2023-2024", 2, 18, "2024-02-26", 3, false))
        dao.insertTerm(Term("2024-2025", 1, 20, "2024-09-02", 0, true))
        // Of the two stored terms, the one inserted second is the one returned.
        assertEquals(Term("2024-2025", 1, 20, "2024-09-02", 0, true), dao.getCurrentTermFlow())
        assertEquals(dao.getCurrentTermFlow(), dao.getCurrentTermSync())
        dao.deleteTerm()
        // deleteTerm clears all terms, so the current-term query returns null.
        assertNull(dao.getCurrentTermFlow())
    }

    @Test
    fun exams_storeReadAndPruneOtherTerms() = io {
        val dao = examDao
        val exam = Exam("e1", "Maths", "final", "2024-06-20 08:30-10:30", "A1", "12", "Li", "2024-1", null)
        dao.insertExam(exam)
        dao.insertExam(exam.copy(id = "e0", term = "2023-2", isCollegeExam = true))
        // e0 of 2023-2 is removed; e1, whose trailing field is null, comes back equal through both
        // read methods.
        dao.deleteExamsExceptTerm("2024-1")
        assertEquals(listOf(exam), dao.getExams())
        assertEquals(listOf(exam), dao.getAllSync())
    }

    @Test
    fun credentials_oneRowPerType() = io {
        val dao = credentialDao
        dao.insert(Credential("ids", "2300001", "old"))
        dao.insert(Credential("ids", "2300001", "new"))
        // A second credential of the same type replaces the first, so each type holds one row.
        assertEquals(Credential("ids", "2300001", "new"), dao.findByType("ids"))
        assertEquals(dao.findByType("ids"), dao.getCredential("ids"))
        // A type never stored reads as null.
        assertNull(dao.findByType("SPORTS"))
    }

    @Test
    fun exploreEntries_developerRoundTripsAndCacheClears() = io {
        val dao = dynamicEntryDao
        val entry = DynamicEntryResponse(7, "Map", "http://i/m.png", DynamicEntryDeveloper(1, "dev"), "Campus map", 2, "/map")
        dao.insertEntry(entry)
        // The nested developer object is stored with the entry and comes back equal.
        assertEquals(listOf(entry), dao.getAllEntries())
        dao.deleteAllEntries()
        assertEquals(listOf<DynamicEntryResponse>(), dao.getAllEntries())
    }

    @Test
    fun hiddenExploreItems_hideAndShowByName() = io {
        val dao = hiddenExploreItemDao
        dao.insertItem(HiddenDynamicEntry("Water"))
        dao.insertItem(HiddenDynamicEntry("Sports"))
        dao.deleteItem(HiddenDynamicEntry("Water"))
        // Deleting by an equal entity removes that name only.
        assertEquals(listOf(HiddenDynamicEntry("Sports")), dao.getAllItems())
    }

    @Test
    fun cardComponents_comeBackInSavedOrderAsShownCards() = io {
        val dao = cardComponentDao
        dao.insert(CardComponentInfo("ExamComponent", "Exams", false, CardComponentSize.LARGE, 1))
        dao.insert(CardComponentInfo("CardComponent", "Card", false, CardComponentSize.SMALL, 0))
        // Although index 1 was inserted first, the cards come back sorted by index: 0, then 1.
        assertEquals(listOf("CardComponent" to 0, "ExamComponent" to 1), dao.getAll().map { it.tag to it.index })
        // Both were saved with hidden false, and none reads back as hidden.
        assertTrue(dao.getAll().none { it.hidden })
        dao.clear()
        assertEquals(listOf<CardComponentInfo>(), dao.getAll())
    }
}
