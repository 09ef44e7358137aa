/*
 * Implements the timetable DAO over the Room database. Three readers turn timetable rows into
 * Course objects, and five writers change the table through shared statements and entity adapters.
 * The two suspending readers and every writer hand a Callable to CoroutinesRoom.execute, which
 * resumes the caller's continuation with the result, while getAllSync reads on the calling thread.
 * Readers map columns by name and rebuild weekList through the one WeekListConverter this class
 * owns, which the insertion and update adapters also reach through their DAO reference. Each
 * writer runs its statement between beginTransaction and endTransaction, and the shared delete
 * statements are acquired before that block and released after it.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.WeekListConverter;
import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TimetableDaoImpl implements TimetableDao {
  /**
   * Every read and write goes through this database; it is typed as RoomDatabase although the
   * constructor requires a MyXduDatabase.
   */
  public final RoomDatabase __db;

  /**
   * Holds the insert-or-replace SQL for a Course; insertEntry is its only caller here.
   */
  public final TimetableInsertionAdapter __insertionAdapterOfCourse;

  /**
   * Holds the delete-by-id SQL; deleteEntry is its only caller here.
   */
  public final TimetableDeleteAdapter __deletionAdapterOfCourse;

  /**
   * Holds the update-or-replace SQL keyed on id; updateEntry is its only caller here.
   */
  public final TimetableUpdateAdapter __updateAdapterOfCourse;

  /**
   * Shared statement behind deleteByType, which deletes rows whose term differs from the bound
   * one.
   */
  public final DeleteTimetableExceptTermStatement __preparedStmtOfDeleteTimetableExceptTerm;

  /**
   * Shared statement behind deleteAllEntries, which deletes rows whose isCustom is not 1.
   */
  public final DeleteCustomTimetableStatement __preparedStmtOfDeleteCustomTimetable;

  /**
   * One converter instance is used by the three readers here and by the insertion and update
   * adapters, which reach it through the DAO reference they hold.
   */
  public final WeekListConverter __weekListConverter = new WeekListConverter();

  /**
   * Field initializers run before this body, so the converter already exists when this is handed
   * to the adapters; the adapters read it only later, in bind.
   */
  public TimetableDaoImpl(@NonNull final MyXduDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new TimetableInsertionAdapter(this, __db);
    this.__deletionAdapterOfCourse = new TimetableDeleteAdapter(__db);
    this.__updateAdapterOfCourse = new TimetableUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteTimetableExceptTerm = new DeleteTimetableExceptTermStatement(__db);
    this.__preparedStmtOfDeleteCustomTimetable = new DeleteCustomTimetableStatement(__db);
  }

  /**
   * Suspending read of every timetable row, custom or not, returned as a list of Course objects in
   * cursor order.
   */
  @Override
  public Object getAllEntries(final Continuation<? super List<Course>> continuation) {
    final String _sql = "select * from timetable";
    // Takes a pooled query with zero argument slots; the finally block in call hands it back with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a plain read, so Room runs the callable on its query dispatcher rather than the
    // transaction dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Course>>() {
      @Override
      @NonNull
      public List<Course> call() throws Exception {
        // The false flag skips DBUtil's optional copy of the cursor, so the rows are read straight
        // from it before it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; a missing column throws here
          // rather than giving wrong values row by row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The table's name column fills the course-name slot of Course.
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
          final int _cursorIndexOfWeekList = CursorUtil.getColumnIndexOrThrow(_cursor, "weekList");
          final int _cursorIndexOfSectionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionStart");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfCourseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "courseNumber");
          final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
          // Capacity comes from the row count, so the list never has to grow; a table with no rows
          // yields an empty list, never null.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            // Text columns are checked with isNull so that SQL NULL stays Java null instead of
            // being read as a string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpTeacher;
            if (_cursor.isNull(_cursorIndexOfTeacher)) {
              _tmpTeacher = null;
            } else {
              _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWeekList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWeekList);
            }
            final List<Integer> _tmpWeekList;
            // weekList is stored as one string and rebuilt into integers by the shared converter;
            // a NULL column passes null in, and the result is then whatever the converter returns
            // for null.
            _tmpWeekList = __weekListConverter.toWeekList(_tmp);
            final int _tmpSectionStart;
            // The int columns are read without a null check; with Android's cursor a NULL there
            // reads as 0.
            _tmpSectionStart = _cursor.getInt(_cursorIndexOfSectionStart);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final int _tmpWeekday;
            _tmpWeekday = _cursor.getInt(_cursorIndexOfWeekday);
            final boolean _tmpIsCustom;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
            // Any nonzero value counts as custom: 1 or 2 give true, while 0 or NULL (read as 0)
            // give false.
            _tmpIsCustom = _tmp_1 != 0;
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final String _tmpCourseNumber;
            if (_cursor.isNull(_cursorIndexOfCourseNumber)) {
              _tmpCourseNumber = null;
            } else {
              _tmpCourseNumber = _cursor.getString(_cursorIndexOfCourseNumber);
            }
            final String _tmpClassNumber;
            if (_cursor.isNull(_cursorIndexOfClassNumber)) {
              _tmpClassNumber = null;
            } else {
              _tmpClassNumber = _cursor.getString(_cursorIndexOfClassNumber);
            }
            // Arguments must stay in the constructor's order; swapping two String arguments would
            // still compile but would put values into the wrong fields.
            final Course _item = new Course(_tmpId,_tmpCourseName,_tmpLocation,_tmpTeacher,_tmpWeekList,_tmpSectionStart,_tmpSectionCount,_tmpWeekday,_tmpIsCustom,_tmpTerm,_tmpCourseNumber,_tmpClassNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on any exception, closing the cursor and returning the pooled
          // query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart of getAllEntries: same SQL and same row mapping, run on the calling
   * thread, with the result typed as ArrayList.
   */
  @Override
  public ArrayList<Course> getAllSync() {
    final String _sql = "select * from timetable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `__db.assertNotSuspendingTransaction()` is called before the query is opened on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
      final int _cursorIndexOfWeekList = CursorUtil.getColumnIndexOrThrow(_cursor, "weekList");
      final int _cursorIndexOfSectionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionStart");
      final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
      final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfCourseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "courseNumber");
      final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
      final ArrayList<Course> _result = new ArrayList<Course>(_cursor.getCount());
      // Each row is mapped exactly as in getAllEntries, so a column change in Course or the table
      // must be made in all three readers.
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpTeacher;
        if (_cursor.isNull(_cursorIndexOfTeacher)) {
          _tmpTeacher = null;
        } else {
          _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWeekList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWeekList);
        }
        final List<Integer> _tmpWeekList;
        _tmpWeekList = __weekListConverter.toWeekList(_tmp);
        final int _tmpSectionStart;
        _tmpSectionStart = _cursor.getInt(_cursorIndexOfSectionStart);
        final int _tmpSectionCount;
        _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
        final int _tmpWeekday;
        _tmpWeekday = _cursor.getInt(_cursorIndexOfWeekday);
        final boolean _tmpIsCustom;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp_1 != 0;
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        final String _tmpCourseNumber;
        if (_cursor.isNull(_cursorIndexOfCourseNumber)) {
          _tmpCourseNumber = null;
        } else {
          _tmpCourseNumber = _cursor.getString(_cursorIndexOfCourseNumber);
        }
        final String _tmpClassNumber;
        if (_cursor.isNull(_cursorIndexOfClassNumber)) {
          _tmpClassNumber = null;
        } else {
          _tmpClassNumber = _cursor.getString(_cursorIndexOfClassNumber);
        }
        final Course _item = new Course(_tmpId,_tmpCourseName,_tmpLocation,_tmpTeacher,_tmpWeekList,_tmpSectionStart,_tmpSectionCount,_tmpWeekday,_tmpIsCustom,_tmpTerm,_tmpCourseNumber,_tmpClassNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending read of the custom rows of one term only: the query filters on isCustom=1 and on
   * the term bound to its single placeholder.
   */
  @Override
  public Object getEntriesByType(final String term, final Continuation<? super List<Course>> continuation) {
    final String _sql = "select * from timetable where isCustom=1 and term=?";
    // Acquired with one argument slot. The term is bound here, before the callable runs, so the
    // bound value travels with the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null term binds NULL, and term=NULL is never true in SQL, so the result is then an empty
    // list.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Course>>() {
      @Override
      @NonNull
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
          final int _cursorIndexOfWeekList = CursorUtil.getColumnIndexOrThrow(_cursor, "weekList");
          final int _cursorIndexOfSectionStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionStart");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfWeekday = CursorUtil.getColumnIndexOrThrow(_cursor, "weekday");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
          final int _cursorIndexOfCourseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "courseNumber");
          final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          // Mapping is the same as in getAllEntries. Every row returned here has isCustom true,
          // because the query keeps only rows whose isCustom is 1.
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCourseName;
            if (_cursor.isNull(_cursorIndexOfCourseName)) {
              _tmpCourseName = null;
            } else {
              _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpTeacher;
            if (_cursor.isNull(_cursorIndexOfTeacher)) {
              _tmpTeacher = null;
            } else {
              _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWeekList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWeekList);
            }
            final List<Integer> _tmpWeekList;
            _tmpWeekList = __weekListConverter.toWeekList(_tmp);
            final int _tmpSectionStart;
            _tmpSectionStart = _cursor.getInt(_cursorIndexOfSectionStart);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final int _tmpWeekday;
            _tmpWeekday = _cursor.getInt(_cursorIndexOfWeekday);
            final boolean _tmpIsCustom;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp_1 != 0;
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            final String _tmpCourseNumber;
            if (_cursor.isNull(_cursorIndexOfCourseNumber)) {
              _tmpCourseNumber = null;
            } else {
              _tmpCourseNumber = _cursor.getString(_cursorIndexOfCourseNumber);
            }
            final String _tmpClassNumber;
            if (_cursor.isNull(_cursorIndexOfClassNumber)) {
              _tmpClassNumber = null;
            } else {
              _tmpClassNumber = _cursor.getString(_cursorIndexOfClassNumber);
            }
            final Course _item = new Course(_tmpId,_tmpCourseName,_tmpLocation,_tmpTeacher,_tmpWeekList,_tmpSectionStart,_tmpSectionCount,_tmpWeekday,_tmpIsCustom,_tmpTerm,_tmpCourseNumber,_tmpClassNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to the pool whether the mapping succeeded or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Keeps the rows of the given term and deletes all others. For example, with term A, rows of
   * term B are deleted and rows of A stay. Rows whose term is NULL also stay, since NULL<>A is not
   * true.
   */
  @Override
  public Object deleteByType(final String term, final Continuation<? super Unit> continuation) {
    // true routes this write through Room's transaction dispatcher; this overload takes no
    // cancellation signal.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // `acquire()` hands out the shared prepared statement. `release(_stmt)` in the `finally`
        // block must always give it back, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimetableExceptTerm.acquire();
        int _argIndex = 1;
        // A null term binds NULL; term<>NULL is never true, so the delete then removes no rows.
        if (term == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, term);
        }
        __db.beginTransaction();
        try {
          // `setTransactionSuccessful()` is reached only when execution completes without
          // throwing. `endTransaction()` in `finally` always closes the block, so a failed delete
          // does not leave the block open.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back only after `endTransaction()`, so it is released after
          // the write block has closed.
          __preparedStmtOfDeleteTimetableExceptTerm.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose id equals the course's id; the course's other fields play no part.
   */
  @Override
  public Object deleteEntry(final Course course, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The single adapter call sits in a transaction, so a throw ends it without
        // setTransactionSuccessful and the delete is rolled back.
        __db.beginTransaction();
        try {
          // Runs the delete-by-id adapter on the course.
          __deletionAdapterOfCourse.handle(course);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the course with insert-or-replace, so an existing row that clashes on a unique or
   * primary key is replaced.
   */
  @Override
  public Object insertEntry(final Course course, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // As in deleteEntry, the write is committed only if the adapter returns without throwing.
        __db.beginTransaction();
        try {
          // Runs the insert-or-replace adapter on the course.
          __insertionAdapterOfCourse.insert(course);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites every column of the row matched by the course's id; if no row has that id, nothing
   * changes.
   */
  @Override
  public Object updateEntry(final Course course, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // As in deleteEntry, the write is committed only if the adapter returns without throwing.
        __db.beginTransaction();
        try {
          // Runs the update-or-replace adapter on the course.
          __updateAdapterOfCourse.handle(course);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes only the rows whose isCustom is not 1, so rows stored as custom survive this call.
   */
  @Override
  public Object deleteAllEntries(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every entry that is not custom.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomTimetable.acquire();
        // The statement has no arguments, so the transaction starts straight after acquire.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // As in deleteByType, the shared statement is handed back after the transaction has
          // ended, whether or not the delete threw.
          __preparedStmtOfDeleteCustomTimetable.release(_stmt);
        }
      }
    }, continuation);
  }
}
