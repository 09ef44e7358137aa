/*
 * Room access for unscheduledCourse rows. insertCourse hands a separate task to CoroutinesRoom on
 * the transaction dispatcher, and that task reads this object's public database and insert
 * adapter, so those fields are part of its contract. getAllCourses reads every row into
 * UnscheduledCourse objects. deleteOtherTerms clears the rows whose term differs from the given
 * one, using a pooled statement inside its own transaction. All three methods share the database
 * and helpers set up in the constructor.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.UnscheduledCourse;
import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class UnscheduledCourseDaoImpl implements UnscheduledCourseDao {
    /**
     * Read directly by UnscheduledCourseInsertTask to open its transaction, so making it
     * non-public would break that task.
     */
    public final RoomDatabase __db;

    /**
     * Also read by UnscheduledCourseInsertTask, which performs the actual insert through it.
     */
    public final UnscheduledCourseInsertAdapter __insertAdapterOfUnscheduledCourse;

    /**
     * Holds the compiled term<>? delete; deleteOtherTerms acquires it for each call and releases
     * it afterwards.
     */
    public final UnscheduledCourseDeleteStatement __deleteStatement;

    public UnscheduledCourseDaoImpl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUnscheduledCourse = new UnscheduledCourseInsertAdapter(__db);
        this.__deleteStatement = new UnscheduledCourseDeleteStatement(__db);
    }

    @Override
    public Object insertCourse(final UnscheduledCourse course, Continuation<? super Unit> $completion) {
        // The task object carries this DAO and the course; true selects Room's transaction
        // dispatcher for it.
        return CoroutinesRoom.execute(__db, true, new UnscheduledCourseInsertTask(this, course), $completion);
    }

    /**
     * The query has no ordering clause, so rows come back in whatever order SQLite returns; an
     * empty table yields an empty list.
     */
    @Override
    public Object getAllCourses(Continuation<? super List<UnscheduledCourse>> $completion) {
        final String _sql = "select * from unscheduledCourse";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelled by CoroutinesRoom when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UnscheduledCourse>>() {
            @Override
            public List<UnscheduledCourse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located once per query; a renamed or missing column throws
                    // IllegalArgumentException here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
                    final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
                    final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
                    final List<UnscheduledCourse> _result = new ArrayList<UnscheduledCourse>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        // Every column is nullable text; isNull keeps a SQL NULL as a Java null
                        // rather than reading it as a string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTeacher;
                        if (_cursor.isNull(_cursorIndexOfTeacher)) {
                            _tmpTeacher = null;
                        } else {
                            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                        }
                        final String _tmpWeek;
                        if (_cursor.isNull(_cursorIndexOfWeek)) {
                            _tmpWeek = null;
                        } else {
                            _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
                        }
                        final String _tmpTerm;
                        if (_cursor.isNull(_cursorIndexOfTerm)) {
                            _tmpTerm = null;
                        } else {
                            _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
                        }
                        // Argument order must match the constructor: id, name, teacher, week,
                        // term.
                        final UnscheduledCourse _item = new UnscheduledCourse(_tmpId,_tmpName,_tmpTeacher,_tmpWeek,_tmpTerm);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws, returning the query object to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Keeps only the rows whose term equals the argument. Example: for rows with terms A, B and
     * NULL, passing A deletes B only, because NULL <> 'A' is not true. A null argument binds NULL,
     * and since term <> NULL is never true, nothing is deleted.
     */
    @Override
    public Object deleteOtherTerms(final String term, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Must be paired with the release in the finally block so that the shared
                // statement can be reused.
                final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
                if (term == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, term);
                }
                // If executeUpdateDelete() throws, the success mark is skipped and endTransaction rolls the delete
                // back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after the transaction ends, whether the delete committed or threw.
                    __deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
