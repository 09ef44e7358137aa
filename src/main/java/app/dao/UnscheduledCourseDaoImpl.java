package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.course.model.UnscheduledCourse;
import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.repository.EhallRepository$getUnscheduledCourses$$inlined$NetworkBoundResource$default$1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import n8.m_2;
import x1.f_2;

/**
 * Room access for unscheduled courses. Its fields are public because UnscheduledCourseInsertTask
 * reads them directly.
 */
public final class UnscheduledCourseDaoImpl implements UnscheduledCourseDao {
    public final RoomDatabase __db;

    public final UnscheduledCourseInsertAdapter __insertAdapterOfUnscheduledCourse;

    /**
     * One shared delete statement, reused across calls by acquire and release.
     */
    public final UnscheduledCourseDeleteStatement __deleteStatement;

    public UnscheduledCourseDaoImpl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUnscheduledCourse = new UnscheduledCourseInsertAdapter(__db);
        this.__deleteStatement = new UnscheduledCourseDeleteStatement(__db);
    }

    @Override
    public Object insertCourse(final UnscheduledCourse course,
            EhallRepository$getUnscheduledCourses$$inlined$NetworkBoundResource$default$1 $completion) {
        return androidx.room.b_2.b(__db, new UnscheduledCourseInsertTask(this, course), $completion);
    }

    @Override
    public Object getAllCourses(Continuation<? super List<UnscheduledCourse>> $completion) {
        final String _sql = "select * from unscheduledCourse";
        // No arguments are bound. The query is released after the cursor is closed, in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.a(__db, _cancellationSignal, new Callable<List<UnscheduledCourse>>() {
            @Override
            public List<UnscheduledCourse> call() throws Exception {
                final Cursor _cursor = androidx.activity.n_2.D(__db, _statement);
                try {
                    final int _cursorIndexOfId = androidx.activity.p_2.j0(_cursor, "id");
                    final int _cursorIndexOfName = androidx.activity.p_2.j0(_cursor, "name");
                    final int _cursorIndexOfTeacher = androidx.activity.p_2.j0(_cursor, "teacher");
                    final int _cursorIndexOfWeek = androidx.activity.p_2.j0(_cursor, "week");
                    final int _cursorIndexOfTerm = androidx.activity.p_2.j0(_cursor, "term");
                    final List<UnscheduledCourse> _result = new ArrayList<UnscheduledCourse>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        // Every column is nullable. A stored NULL is passed to the constructor as
                        // null and not as an empty string.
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
                        final UnscheduledCourse _item = new UnscheduledCourse(_tmpId,_tmpName,_tmpTeacher,_tmpWeek,_tmpTerm);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOtherTerms(final String term, Continuation<? super m_2> $completion) {
        return androidx.room.b_2.b(__db, new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                // The statement is bound before the transaction begins. It must be released in the
                // finally block so other callers can acquire it.
                final f_2 _stmt = __deleteStatement.acquire();
                if (term == null) {
                    _stmt.A(1);
                } else {
                    _stmt.e0(term, 1);
                }
                // If w() throws, the success mark is skipped and endTransaction rolls the delete
                // back.
                __db.beginTransaction();
                try {
                    _stmt.w();
                    __db.setTransactionSuccessful();
                    return m_2.a;
                } finally {
                    __db.endTransaction();
                    __deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
