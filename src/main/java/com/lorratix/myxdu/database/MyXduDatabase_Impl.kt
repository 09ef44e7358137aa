/*
 * Defines the database class that creates, checks, empties and hands out data-access objects for
 * eleven SQLite tables through the AndroidX Room runtime. createOpenHelper wraps a delegate in a
 * RoomOpenHelper. The delegate creates the tables and records an identity string. It can also drop
 * them and notify listeners. Its onValidateSchema compares every table on disk with an expected
 * TableInfo and stops at the first mismatch with an Expected/Found message.
 * createInvalidationTracker names the same tables so observers hear of changes, clearAllTables
 * deletes their rows in one transaction, and each DAO getter builds one implementation bound to
 * this instance and caches it in a volatile field. The table list is repeated in creation,
 * dropping, validation, tracking and clearing, and all five must be kept in step.
 */
package com.lorratix.myxdu.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.dao.CardComponentDao
import app.dao.CardComponentInfoDao_Impl
import app.dao.CredentialDao
import app.dao.CredentialDaoImpl
import app.dao.DynamicEntryDao
import app.dao.DynamicEntryDao_Impl
import app.dao.ExamDao
import app.dao.ExamDaoImpl
import app.dao.HiddenExploreItemDao
import app.dao.HiddenExploreItemDaoImpl
import app.dao.PhysicsExperimentDao
import app.dao.PhysicsExperimentDaoImpl
import app.dao.RearrangedCourseDao
import app.dao.RearrangedCourseDaoImpl
import app.dao.TermDao
import app.dao.TermDaoImpl
import app.dao.TimetableDao
import app.dao.TimetableDaoImpl
import app.dao.UnscheduledCourseDao
import app.dao.UnscheduledCourseDaoImpl
import app.dao.UserDao
import app.dao.UserDaoImpl

import java.util.Arrays
import java.util.Collections

/**
 * Fills in the hooks of the abstract database base class: how the file is opened and checked,
 * which tables are tracked, how rows are cleared, and which object serves each DAO getter.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MyXduDatabase_Impl : MyXduDatabase() {
    @Volatile
    @JvmField
    var timetableDao: TimetableDaoImpl? = null

    @Volatile
    @JvmField
    var unscheduledCourseDao: UnscheduledCourseDaoImpl? = null

    @Volatile
    @JvmField
    var rearrangedCourseDao: RearrangedCourseDaoImpl? = null

    @Volatile
    @JvmField
    var physicsExperimentDao: PhysicsExperimentDaoImpl? = null

    @Volatile
    @JvmField
    var userDao: UserDaoImpl? = null

    @Volatile
    @JvmField
    var termDao: TermDaoImpl? = null

    @Volatile
    @JvmField
    var examDao: ExamDaoImpl? = null

    @Volatile
    @JvmField
    var credentialDao: CredentialDaoImpl? = null

    @Volatile
    @JvmField
    var dynamicEntryDao: DynamicEntryDao_Impl? = null

    @Volatile
    @JvmField
    var hiddenExploreItemDao: HiddenExploreItemDaoImpl? = null

    /**
     * Backs getCardComponentDao even though the field carries the entity's name; renaming one
     * without the other breaks the getter at the end of the class.
     */
    @Volatile
    @JvmField
    var cardComponentInfoDao: CardComponentInfoDao_Impl? = null

    /**
     * Builds the helper that opens the file: createAllTables creates every table, onValidateSchema
     * checks that the tables on disk match the layout this class expects.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The argument 1 passed to the Delegate is the schema version this table layout belongs
        // to. RoomOpenHelper calls back into the methods below while the file is created, opened
        // and checked.
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                // Creates the eleven entity tables and then the identity table; each table's
                // columns, nullability and key here must match the checks in onValidateSchema.
                override fun createAllTables(_db: SupportSQLiteDatabase) {
                    // Keyed by the text id alone. weekList and term must be present, so inserting
                    // a row with a null weekList fails on the NOT NULL constraint, while name,
                    // location, teacher, courseNumber and classNumber may be null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `timetable` (`id` TEXT NOT NULL, `name` TEXT, `location` TEXT, `teacher` TEXT, `weekList` TEXT NOT NULL, `sectionStart` INTEGER NOT NULL, `sectionCount` INTEGER NOT NULL, `weekday` INTEGER NOT NULL, `isCustom` INTEGER NOT NULL, `term` TEXT NOT NULL, `courseNumber` TEXT, `classNumber` TEXT, PRIMARY KEY(`id`))")
                    // Five columns: id and term are required, and name, teacher and week may be
                    // null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `unscheduledCourse` (`id` TEXT NOT NULL, `name` TEXT, `teacher` TEXT, `week` TEXT, `term` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // Each old/new pair describes one field before and after the change. Only the
                    // teacher and room pairs and name may be null; the start, step, week-list and
                    // day pairs, term and status are all required.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `rearrangedCourse` (`id` TEXT NOT NULL, `name` TEXT, `oldTeacher` TEXT, `newTeacher` TEXT, `oldRoom` TEXT, `newRoom` TEXT, `oldStart` INTEGER NOT NULL, `newStart` INTEGER NOT NULL, `oldStep` INTEGER NOT NULL, `newStep` INTEGER NOT NULL, `oldWeekList` TEXT NOT NULL, `newWeekList` TEXT NOT NULL, `oldDay` INTEGER NOT NULL, `newDay` INTEGER NOT NULL, `term` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // The key spans five columns, so two rows that agree on name, date, startTime,
                    // endTime and place but differ only in teacher, score or page collide on
                    // insert. All eight columns are NOT NULL.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `physicsExperiment` (`name` TEXT NOT NULL, `date` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `place` TEXT NOT NULL, `teacher` TEXT NOT NULL, `score` TEXT NOT NULL, `page` TEXT NOT NULL, PRIMARY KEY(`name`, `date`, `startTime`, `endTime`, `place`))")
                    // Keyed by an integer id; avatarLink is the only column that may be null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `college` TEXT NOT NULL, `major` TEXT NOT NULL, `dormitory` TEXT NOT NULL, `birthday` TEXT NOT NULL, `avatarLink` TEXT, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // Keyed by the pair (currentYear, currentTerm). One year can hold several
                    // terms, but a given year and term number can hold only one row.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `term` (`currentYear` TEXT NOT NULL, `currentTerm` INTEGER NOT NULL, `totalWeeks` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `currentWeek` INTEGER NOT NULL, `isOnVacation` INTEGER NOT NULL, PRIMARY KEY(`currentYear`, `currentTerm`))")
                    // Only id is required. Even isCollegeExam, an INTEGER column, has no NOT NULL,
                    // so it can be stored as null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `exam` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `time` TEXT, `place` TEXT, `seat` TEXT, `teacher` TEXT, `term` TEXT, `isCollegeExam` INTEGER, PRIMARY KEY(`id`))")
                    // Keyed by type, so the table holds at most one row per type value; writing a
                    // second row with the same type conflicts with the first. username may be
                    // null, password may not.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `credential` (`type` TEXT NOT NULL, `username` TEXT, `password` TEXT NOT NULL, PRIMARY KEY(`type`))")
                    // Keyed by an integer id, with every column NOT NULL.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamicEntry` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `developer` TEXT NOT NULL, `description` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `target` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // The single column is also the key, so the same name can be stored only once.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `hiddenExploreItem` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))")
                    // The key is index, not tag, so two rows with the same index collide even if
                    // their tags differ. The column name is quoted with backticks because INDEX is
                    // an SQL keyword.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `CardComponentInfo` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`index`))")
                    // Created last, after the eleven entity tables. It holds the identity string
                    // that ties this file to the layout above.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE on a fixed id means running this again overwrites the same
                    // single row instead of adding one. The string written here must stay equal to
                    // the identity string passed to RoomOpenHelper at the end of the delegate.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dad346056ee51e17c3158a11a7952139')")
                }

                // Removes every entity table but leaves room_master_table in place, then tells any
                // registered callbacks that the data was destroyed.
                override fun dropAllTables(_db: SupportSQLiteDatabase) {
                    // The order of the drops does not matter, because none of the tables declares
                    // a foreign key on another.
                    _db.execSQL("DROP TABLE IF EXISTS `timetable`")
                    _db.execSQL("DROP TABLE IF EXISTS `unscheduledCourse`")
                    _db.execSQL("DROP TABLE IF EXISTS `rearrangedCourse`")
                    _db.execSQL("DROP TABLE IF EXISTS `physicsExperiment`")
                    _db.execSQL("DROP TABLE IF EXISTS `user`")
                    _db.execSQL("DROP TABLE IF EXISTS `term`")
                    _db.execSQL("DROP TABLE IF EXISTS `exam`")
                    _db.execSQL("DROP TABLE IF EXISTS `credential`")
                    _db.execSQL("DROP TABLE IF EXISTS `dynamicEntry`")
                    _db.execSQL("DROP TABLE IF EXISTS `hiddenExploreItem`")
                    _db.execSQL("DROP TABLE IF EXISTS `CardComponentInfo`")
                    // Runs after all the drops, so a callback sees the schema already emptied.
                    // mCallbacks may be null, and the safe call then skips notification.
                    mCallbacks?.forEach { it.onDestructiveMigration(_db) }
                }

                // The tables already exist from createAllTables; this only forwards the creation
                // event to registered callbacks.
                override fun onCreate(_db: SupportSQLiteDatabase) {
                    mCallbacks?.forEach { it.onCreate(_db) }
                }

                // The open file becomes the database's connection, and the invalidation tracker
                // starts watching the tables on it.
                override fun onOpen(_db: SupportSQLiteDatabase) {
                    // The connection and the tracker are set up before the callbacks run, so a
                    // callback that queries through this database or relies on change tracking
                    // finds both ready.
                    mDatabase = _db
                    internalInitInvalidationTracker(_db)
                    mCallbacks?.forEach { it.onOpen(_db) }
                }

                // Builds the expected layout of each table in the order they are created and
                // compares it with what TableInfo.read finds in the file. It returns on the first
                // mismatch, so tables after a failing one are not checked, and it returns success
                // only if all eleven match.
                override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity 12 equals the number of timetable columns and only sizes the
                    // map; a column added to the CREATE statement also needs a put here.
                    val _columnsTimetable: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(12)
                    // The Column arguments are name, declared type, notNull, position in the
                    // primary key (1-based, 0 meaning not part of the key), default value, and
                    // where the description came from. Here id is NOT NULL and first in the key,
                    // which matches PRIMARY KEY(`id`) above.
                    _columnsTimetable.put("id", Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // notNull false matches `name` TEXT declared without NOT NULL; flipping either
                    // side alone makes the comparison fail.
                    _columnsTimetable.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("location", Column("location", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("teacher", Column("teacher", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("weekList", Column("weekList", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("sectionStart", Column("sectionStart", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("sectionCount", Column("sectionCount", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("weekday", Column("weekday", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("isCustom", Column("isCustom", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("term", Column("term", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("courseNumber", Column("courseNumber", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsTimetable.put("classNumber", Column("classNumber", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    // Both sets are empty because the CREATE statement declares no foreign keys or
                    // indices. Any key or index added there must be added here too.
                    val _foreignKeysTimetable: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesTimetable: HashSet<Index> = HashSet<Index>(0)
                    val _infoTimetable: TableInfo = TableInfo("timetable", _columnsTimetable,
                        _foreignKeysTimetable, _indicesTimetable)
                    // Reads the layout actually stored in the open file, so that it can be
                    // compared with the expected one.
                    val _existingTimetable: TableInfo = TableInfo.read(_db, "timetable")
                    // A mismatch stops validation at once, and the message names the table and its
                    // entity class. For example, if weekList on disk allowed nulls, Found would
                    // show notNull false where Expected shows true.
                    if (!_infoTimetable.equals(_existingTimetable)) {
                        return RoomOpenHelper.ValidationResult(false, "timetable(com.lorratix.myxdu.model.main.Course).\n Expected:\n" +
                            _infoTimetable + "\n Found:\n" + _existingTimetable)
                    }
                    // Sized for the five unscheduledCourse columns.
                    val _columnsUnscheduledCourse: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(5)
                    _columnsUnscheduledCourse.put("id", Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUnscheduledCourse.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUnscheduledCourse.put("teacher", Column("teacher", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUnscheduledCourse.put("week", Column("week", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // term is the only required column besides id; name, teacher and week are
                    // nullable, as in the CREATE statement.
                    _columnsUnscheduledCourse.put("term", Column("term", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysUnscheduledCourse: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesUnscheduledCourse: HashSet<Index> = HashSet<Index>(0)
                    val _infoUnscheduledCourse: TableInfo =
                        TableInfo("unscheduledCourse", _columnsUnscheduledCourse,
                            _foreignKeysUnscheduledCourse, _indicesUnscheduledCourse)
                    val _existingUnscheduledCourse: TableInfo =
                        TableInfo.read(_db, "unscheduledCourse")
                    if (!_infoUnscheduledCourse.equals(_existingUnscheduledCourse)) {
                        return RoomOpenHelper.ValidationResult(false, "unscheduledCourse(com.lorratix.myxdu.model.main.UnscheduledCourse).\n Expected:\n" +
                            _infoUnscheduledCourse + "\n Found:\n" + _existingUnscheduledCourse)
                    }
                    // Sixteen columns: id, name, six old/new pairs, term and status.
                    val _columnsRearrangedCourse: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(16)
                    _columnsRearrangedCourse.put("id", Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("oldTeacher", Column("oldTeacher", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newTeacher", Column("newTeacher", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("oldRoom", Column("oldRoom", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newRoom", Column("newRoom", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // The integer start, step and day columns of both pairs are NOT NULL, matching
                    // INTEGER NOT NULL in the CREATE statement.
                    _columnsRearrangedCourse.put("oldStart", Column("oldStart", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newStart", Column("newStart", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("oldStep", Column("oldStep", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newStep", Column("newStep", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("oldWeekList", Column("oldWeekList", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newWeekList", Column("newWeekList", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("oldDay", Column("oldDay", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("newDay", Column("newDay", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("term", Column("term", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsRearrangedCourse.put("status", Column("status", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysRearrangedCourse: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesRearrangedCourse: HashSet<Index> = HashSet<Index>(0)
                    val _infoRearrangedCourse: TableInfo =
                        TableInfo("rearrangedCourse", _columnsRearrangedCourse,
                            _foreignKeysRearrangedCourse, _indicesRearrangedCourse)
                    val _existingRearrangedCourse: TableInfo =
                        TableInfo.read(_db, "rearrangedCourse")
                    // Same check as for the earlier tables: a mismatch reports both layouts and
                    // ends validation before physicsExperiment is read.
                    if (!_infoRearrangedCourse.equals(_existingRearrangedCourse)) {
                        return RoomOpenHelper.ValidationResult(false, "rearrangedCourse(com.lorratix.myxdu.model.main.RearrangedCourse).\n Expected:\n" +
                            _infoRearrangedCourse + "\n Found:\n" + _existingRearrangedCourse)
                    }
                    val _columnsPhysicsExperiment: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(8)
                    // Positions 1 to 5 on name, date, startTime, endTime and place must follow the
                    // column order in PRIMARY KEY(...). Giving date position 1 and name position 2
                    // would no longer match the table on disk.
                    _columnsPhysicsExperiment.put("name", Column("name", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("date", Column("date", "TEXT", true, 2, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("startTime", Column("startTime", "TEXT", true, 3,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("endTime", Column("endTime", "TEXT", true, 4, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("place", Column("place", "TEXT", true, 5, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // teacher, score and page are NOT NULL but have position 0 because they are
                    // outside the key.
                    _columnsPhysicsExperiment.put("teacher", Column("teacher", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("score", Column("score", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsPhysicsExperiment.put("page", Column("page", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysPhysicsExperiment: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesPhysicsExperiment: HashSet<Index> = HashSet<Index>(0)
                    val _infoPhysicsExperiment: TableInfo =
                        TableInfo("physicsExperiment", _columnsPhysicsExperiment,
                            _foreignKeysPhysicsExperiment, _indicesPhysicsExperiment)
                    val _existingPhysicsExperiment: TableInfo =
                        TableInfo.read(_db, "physicsExperiment")
                    if (!_infoPhysicsExperiment.equals(_existingPhysicsExperiment)) {
                        return RoomOpenHelper.ValidationResult(false, "physicsExperiment(com.lorratix.myxdu.model.main.PhysicsExp).\n Expected:\n" +
                            _infoPhysicsExperiment + "\n Found:\n" + _existingPhysicsExperiment)
                    }
                    val _columnsUser: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(9)
                    // The only INTEGER key among the single-key tables besides dynamicEntry's id.
                    _columnsUser.put("id", Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("name", Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("gender", Column("gender", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("college", Column("college", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("major", Column("major", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("dormitory", Column("dormitory", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("birthday", Column("birthday", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // The one nullable user column, matching `avatarLink` TEXT without NOT NULL.
                    _columnsUser.put("avatarLink", Column("avatarLink", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsUser.put("lastUpdatedAt", Column("lastUpdatedAt", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysUser: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesUser: HashSet<Index> = HashSet<Index>(0)
                    val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser,
                        _indicesUser)
                    val _existingUser: TableInfo = TableInfo.read(_db, "user")
                    if (!_infoUser.equals(_existingUser)) {
                        return RoomOpenHelper.ValidationResult(false, "user(com.lorratix.myxdu.model.main.User).\n Expected:\n" +
                            _infoUser + "\n Found:\n" + _existingUser)
                    }
                    val _columnsTerm: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(6)
                    // Positions 1 and 2 give the two-column key in the same order as PRIMARY
                    // KEY(`currentYear`, `currentTerm`).
                    _columnsTerm.put("currentYear", Column("currentYear", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTerm.put("currentTerm", Column("currentTerm", "INTEGER", true, 2, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTerm.put("totalWeeks", Column("totalWeeks", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTerm.put("startDate", Column("startDate", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTerm.put("currentWeek", Column("currentWeek", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsTerm.put("isOnVacation", Column("isOnVacation", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysTerm: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesTerm: HashSet<Index> = HashSet<Index>(0)
                    val _infoTerm: TableInfo = TableInfo("term", _columnsTerm, _foreignKeysTerm,
                        _indicesTerm)
                    val _existingTerm: TableInfo = TableInfo.read(_db, "term")
                    if (!_infoTerm.equals(_existingTerm)) {
                        return RoomOpenHelper.ValidationResult(false, "term(com.lorratix.myxdu.model.main.Term).\n Expected:\n" +
                            _infoTerm + "\n Found:\n" + _existingTerm)
                    }
                    val _columnsExam: HashMap<String, TableInfo.Column> = HashMap<String,
                            TableInfo.Column>(9)
                    _columnsExam.put("id", Column("id", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("type", Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("time", Column("time", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("place", Column("place", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("seat", Column("seat", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("teacher", Column("teacher", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsExam.put("term", Column("term", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    // An INTEGER column with notNull false, matching the CREATE statement, so null
                    // values read back as null and not as zero.
                    _columnsExam.put("isCollegeExam", Column("isCollegeExam", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysExam: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesExam: HashSet<Index> = HashSet<Index>(0)
                    val _infoExam: TableInfo = TableInfo("exam", _columnsExam, _foreignKeysExam,
                        _indicesExam)
                    val _existingExam: TableInfo = TableInfo.read(_db, "exam")
                    if (!_infoExam.equals(_existingExam)) {
                        return RoomOpenHelper.ValidationResult(false, "exam(com.lorratix.myxdu.model.main.Exam).\n Expected:\n" +
                            _infoExam + "\n Found:\n" + _existingExam)
                    }
                    val _columnsCredential: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(3)
                    // type is the sole key column (position 1); username is nullable and password
                    // is not.
                    _columnsCredential.put("type", Column("type", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsCredential.put("username", Column("username", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsCredential.put("password", Column("password", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysCredential: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesCredential: HashSet<Index> = HashSet<Index>(0)
                    val _infoCredential: TableInfo = TableInfo("credential",
                        _columnsCredential, _foreignKeysCredential, _indicesCredential)
                    val _existingCredential: TableInfo = TableInfo.read(_db, "credential")
                    if (!_infoCredential.equals(_existingCredential)) {
                        return RoomOpenHelper.ValidationResult(false, "credential(com.lorratix.myxdu.model.main.Credential).\n Expected:\n" +
                            _infoCredential + "\n Found:\n" + _existingCredential)
                    }
                    val _columnsDynamicEntry: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(7)
                    // An integer key; every other dynamicEntry column is marked notNull, as in the
                    // CREATE statement.
                    _columnsDynamicEntry.put("id", Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("name", Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("iconUrl", Column("iconUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("developer", Column("developer", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("description", Column("description", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("categoryId", Column("categoryId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDynamicEntry.put("target", Column("target", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysDynamicEntry: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesDynamicEntry: HashSet<Index> = HashSet<Index>(0)
                    val _infoDynamicEntry: TableInfo = TableInfo("dynamicEntry",
                        _columnsDynamicEntry, _foreignKeysDynamicEntry, _indicesDynamicEntry)
                    val _existingDynamicEntry: TableInfo = TableInfo.read(_db, "dynamicEntry")
                    if (!_infoDynamicEntry.equals(_existingDynamicEntry)) {
                        // The entity class named in this message belongs to a network response
                        // package rather than the main model package used by the other tables.
                        return RoomOpenHelper.ValidationResult(false, "dynamicEntry(com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse).\n Expected:\n" +
                            _infoDynamicEntry + "\n Found:\n" + _existingDynamicEntry)
                    }
                    val _columnsHiddenExploreItem: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(1)
                    // The single column is NOT NULL and in key position 1, matching PRIMARY
                    // KEY(`name`).
                    _columnsHiddenExploreItem.put("name", Column("name", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysHiddenExploreItem: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesHiddenExploreItem: HashSet<Index> = HashSet<Index>(0)
                    val _infoHiddenExploreItem: TableInfo = TableInfo("hiddenExploreItem",
                        _columnsHiddenExploreItem, _foreignKeysHiddenExploreItem,
                        _indicesHiddenExploreItem)
                    val _existingHiddenExploreItem: TableInfo = TableInfo.read(_db,
                        "hiddenExploreItem")
                    if (!_infoHiddenExploreItem.equals(_existingHiddenExploreItem)) {
                        return RoomOpenHelper.ValidationResult(false, "hiddenExploreItem(com.lorratix.myxdu.model.main.HiddenDynamicEntry).\n Expected:\n" +
                            _infoHiddenExploreItem + "\n Found:\n" + _existingHiddenExploreItem)
                    }
                    val _columnsCardComponentInfo: HashMap<String, TableInfo.Column> =
                            HashMap<String, TableInfo.Column>(3)
                    // tag and name have position 0; only index carries position 1 because it alone
                    // forms the key.
                    _columnsCardComponentInfo.put("tag", Column("tag", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsCardComponentInfo.put("name", Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    _columnsCardComponentInfo.put("index", Column("index", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysCardComponentInfo: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                    val _indicesCardComponentInfo: HashSet<Index> = HashSet<Index>(0)
                    val _infoCardComponentInfo: TableInfo = TableInfo("CardComponentInfo",
                        _columnsCardComponentInfo, _foreignKeysCardComponentInfo,
                        _indicesCardComponentInfo)
                    val _existingCardComponentInfo: TableInfo = TableInfo.read(_db,
                        "CardComponentInfo")
                    if (!_infoCardComponentInfo.equals(_existingCardComponentInfo)) {
                        return RoomOpenHelper.ValidationResult(false, "CardComponentInfo(com.lorratix.myxdu.model.main.CardComponentInfo).\n Expected:\n" +
                            _infoCardComponentInfo + "\n Found:\n" + _existingCardComponentInfo)
                    }
                    // Reached only when all eleven tables match their expected layouts.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            // An existing file must carry this schema's identity string; no older (legacy) string
            // is known, so the same one is given for both.
            }, "dad346056ee51e17c3158a11a7952139", "dad346056ee51e17c3158a11a7952139")
        // Passes the context and database name from the Room configuration, together with the
        // callback built above, to the underlying SQLite helper.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        // The factory carried in the configuration decides which SQLite implementation actually
        // opens the file; this class only supplies the configuration.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow tables or views are declared, so both maps are empty. Only the eleven tables named
     * here notify observers when they change, so a new table left out of this list would change
     * without waking observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "timetable",
            "unscheduledCourse", "rearrangedCourse", "physicsExperiment", "user", "term", "exam",
            "credential", "dynamicEntry", "hiddenExploreItem", "CardComponentInfo")
    }

    /**
     * Deletes every row from the eleven entity tables but keeps the tables and room_master_table,
     * so the schema and its identity survive.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, so no table is left half-cleared.
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `timetable`")
            _db.execSQL("DELETE FROM `unscheduledCourse`")
            _db.execSQL("DELETE FROM `rearrangedCourse`")
            _db.execSQL("DELETE FROM `physicsExperiment`")
            _db.execSQL("DELETE FROM `user`")
            _db.execSQL("DELETE FROM `term`")
            _db.execSQL("DELETE FROM `exam`")
            _db.execSQL("DELETE FROM `credential`")
            _db.execSQL("DELETE FROM `dynamicEntry`")
            _db.execSQL("DELETE FROM `hiddenExploreItem`")
            _db.execSQL("DELETE FROM `CardComponentInfo`")
            super.setTransactionSuccessful()
        } finally {
            // Runs whether the deletes succeeded or failed, so the transaction is always closed
            // before the cleanup below.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller already had a transaction
            // open, the beginTransaction above was nested, the outer one is still active here, and
            // the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the type converters it requires. Every list is empty, so no DAO
     * declares a required converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(TimetableDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UnscheduledCourseDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RearrangedCourseDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PhysicsExperimentDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(TermDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ExamDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CredentialDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DynamicEntryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(HiddenExploreItemDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CardComponentDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so no auto-migration spec class has to be supplied.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs:
            Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns an empty list, so this class brings no automatic migrations; any schema change
        // has to be handled by migrations supplied elsewhere.
        val _autoMigrations: MutableList<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    // Each DAO getter creates its implementation once, using double-checked locking.
    public override fun getTimetableDao(): TimetableDao {
        // Reads the volatile field once into a local, so the fast path needs no lock once the DAO
        // exists.
        val _current = timetableDao
        if (_current != null) {
            return _current
        }
        // Locks on the database instance. The field is checked again because another thread may
        // have created the DAO between the first read and acquiring the lock; without this second
        // check two instances could be built.
        synchronized(this) {
            if (timetableDao == null) {
                timetableDao = TimetableDaoImpl(this)
            }
            // Cannot be null here, because the field was checked or assigned just above while the
            // same lock was held.
            return timetableDao!!
        }
    }

    public override fun getUnscheduledCourseDao(): UnscheduledCourseDao {
        val _current = unscheduledCourseDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            // Same two-step check as getTimetableDao; the implementation is constructed with this
            // database.
            if (unscheduledCourseDao == null) {
                unscheduledCourseDao = UnscheduledCourseDaoImpl(this)
            }
            return unscheduledCourseDao!!
        }
    }

    public override fun getRearrangedCourseDao(): RearrangedCourseDao {
        val _current = rearrangedCourseDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (rearrangedCourseDao == null) {
                rearrangedCourseDao = RearrangedCourseDaoImpl(this)
            }
            return rearrangedCourseDao!!
        }
    }

    public override fun getPhysicsExperimentDao(): PhysicsExperimentDao {
        val _current = physicsExperimentDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (physicsExperimentDao == null) {
                physicsExperimentDao = PhysicsExperimentDaoImpl(this)
            }
            return physicsExperimentDao!!
        }
    }

    public override fun getUserDao(): UserDao {
        val _current = userDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            // Under the lock, the first caller builds UserDaoImpl and later callers return the
            // cached one.
            if (userDao == null) {
                userDao = UserDaoImpl(this)
            }
            return userDao!!
        }
    }

    public override fun getTermDao(): TermDao {
        val _current = termDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (termDao == null) {
                termDao = TermDaoImpl(this)
            }
            return termDao!!
        }
    }

    public override fun getExamDao(): ExamDao {
        val _current = examDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (examDao == null) {
                examDao = ExamDaoImpl(this)
            }
            return examDao!!
        }
    }

    public override fun getCredentialDao(): CredentialDao {
        val _current = credentialDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (credentialDao == null) {
                credentialDao = CredentialDaoImpl(this)
            }
            return credentialDao!!
        }
    }

    public override fun getDynamicEntryDao(): DynamicEntryDao {
        val _current = dynamicEntryDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (dynamicEntryDao == null) {
                dynamicEntryDao = DynamicEntryDao_Impl(this)
            }
            return dynamicEntryDao!!
        }
    }

    public override fun getHiddenExploreItemDao(): HiddenExploreItemDao {
        val _current = hiddenExploreItemDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (hiddenExploreItemDao == null) {
                hiddenExploreItemDao = HiddenExploreItemDaoImpl(this)
            }
            return hiddenExploreItemDao!!
        }
    }

    /**
     * Reads the cardComponentInfoDao field while returning the CardComponentDao interface; the
     * field name and the interface name differ, but both refer to the same cached object.
     */
    public override fun getCardComponentDao(): CardComponentDao {
        val _current = cardComponentInfoDao
        if (_current != null) {
            return _current
        }
        synchronized(this) {
            if (cardComponentInfoDao == null) {
                // Built at most once under the lock on this instance, like the other ten DAOs.
                cardComponentInfoDao = CardComponentInfoDao_Impl(this)
            }
            // Cannot be null here, because it was checked or assigned just above under the same
            // lock.
            return cardComponentInfoDao!!
        }
    }
}
