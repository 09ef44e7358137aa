/*
 * Reads and writes Exam rows through Room. insertExam and deleteExamsExceptTerm go to
 * CoroutinesRoom.execute with the in-transaction flag set; the delete opens its own transaction
 * around a pooled statement. The two read methods run the same query and map each cursor row,
 * column by column, into an Exam. getExams does this inside a suspending call, while getAllSync
 * runs it on the calling thread and returns an ArrayList. Every method shares one RoomDatabase,
 * and the statement helpers are built once in the constructor against that same database.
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

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.Exam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ExamDaoImpl implements ExamDao {
    /**
     * Shared by every query and transaction in this class; the helpers below are built from the
     * same instance, so their writes happen on this database's connection.
     */
    public final RoomDatabase __db;

    /**
     * Built once per DAO; as a Room insertion adapter it caches one compiled statement and reuses
     * it across inserts.
     */
    public final ExamInsertAdapter __insertAdapterOfExam;

    /**
     * Holds one compiled delete statement; deleteExamsExceptTerm acquires it, binds the term and
     * releases it afterwards so later calls can reuse it.
     */
    public final DeleteExamExceptTermStatement __deleteExamExceptTermStatement;

    /**
     * Takes the concrete MyXduDatabase but stores it as RoomDatabase; both helpers are bound to
     * that same database, so their statements run inside transactions opened on __db.
     */
    public ExamDaoImpl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfExam = new ExamInsertAdapter(__db);
        this.__deleteExamExceptTermStatement = new DeleteExamExceptTermStatement(__db);
    }

    /**
     * Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher; the
     * Object return follows the Kotlin suspend calling convention, where the continuation receives
     * Unit on completion.
     */
    @Override
    public Object insertExam(final Exam exam, Continuation<? super Unit> $completion) {
        // The insert runs in its own transaction through the task object.
        return CoroutinesRoom.execute(__db, true, new ExamInsertCallable(this, exam), $completion);
    }

    /**
     * Binds term as the statement's single parameter; a null term is bound as SQL NULL rather than
     * rejected, so which rows go depends on how the statement's query compares NULL.
     */
    @Override
    public Object deleteExamsExceptTerm(final String term, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Must be paired with the release in the finally block, which runs even if binding
                // or the delete throws.
                final SupportSQLiteStatement _stmt = __deleteExamExceptTermStatement.acquire();
                if (term == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, term);
                }
                // The transaction is opened only after binding. endTransaction then commits only
                // if setTransactionSuccessful was reached, and rolls back if executeUpdateDelete() throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released only after the transaction has ended, whether the delete committed
                    // or was rolled back.
                    __deleteExamExceptTermStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs synchronously on the caller's thread, and Room's query path rejects the main thread
     * unless the database permits it; returns every row, unordered, as a mutable ArrayList.
     */
    @Override
    public ArrayList<Exam> getAllSync() {
        final String _sql = "select * from exam";
        // Takes a pooled query object with zero bind arguments; the finally block hands it back
        // with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if the current thread is running a suspending Room transaction; this blocking
        // read is meant to be called outside one.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal reaches the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException instead of yielding -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
            final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
            final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
            final int _cursorIndexOfIsCollegeExam = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollegeExam");
            // getCount presizes the list; an empty table yields an empty list, never null.
            final ArrayList<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpId;
                // Every text column checks isNull first, so a SQL NULL reaches Exam as a Java null
                // rather than being read as a string.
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
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final String _tmpPlace;
                if (_cursor.isNull(_cursorIndexOfPlace)) {
                    _tmpPlace = null;
                } else {
                    _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                }
                final String _tmpSeat;
                if (_cursor.isNull(_cursorIndexOfSeat)) {
                    _tmpSeat = null;
                } else {
                    _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
                }
                final String _tmpTeacher;
                if (_cursor.isNull(_cursorIndexOfTeacher)) {
                    _tmpTeacher = null;
                } else {
                    _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                }
                final String _tmpTerm;
                if (_cursor.isNull(_cursorIndexOfTerm)) {
                    _tmpTerm = null;
                } else {
                    _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
                }
                final Boolean _tmpIsCollegeExam;
                // isCollegeExam is stored as an integer and read into a nullable Integer so that
                // NULL survives the conversion.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsCollegeExam)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsCollegeExam);
                }
                // NULL stays null, 0 becomes false and any other value becomes true; for example,
                // a stored 1 and a stored 2 both yield true.
                _tmpIsCollegeExam = _tmp == null ? null : _tmp != 0;
                // Argument order must match the Exam constructor: id, name, type, time, place,
                // seat, teacher, term, isCollegeExam.
                final Exam _item = new Exam(_tmpId,_tmpName,_tmpType,_tmpTime,_tmpPlace,_tmpSeat,_tmpTeacher,_tmpTerm,_tmpIsCollegeExam);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object returns to the pool, and both steps run
            // even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getAllSync, but run through CoroutinesRoom.execute with
     * inTransaction false, so it suspends instead of blocking and returns a List.
     */
    @Override
    public Object getExams(Continuation<? super List<Exam>> $completion) {
        final String _sql = "select * from exam";
        // Acquired outside the callable and released by it once the read finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A new signal per call is handed to CoroutinesRoom.execute, which cancels it when the
        // calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Exam>>() {
            @Override
            public List<Exam> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
                    final int _cursorIndexOfTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher");
                    final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
                    final int _cursorIndexOfIsCollegeExam = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollegeExam");
                    final List<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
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
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        final String _tmpSeat;
                        if (_cursor.isNull(_cursorIndexOfSeat)) {
                            _tmpSeat = null;
                        } else {
                            _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
                        }
                        final String _tmpTeacher;
                        if (_cursor.isNull(_cursorIndexOfTeacher)) {
                            _tmpTeacher = null;
                        } else {
                            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
                        }
                        final String _tmpTerm;
                        if (_cursor.isNull(_cursorIndexOfTerm)) {
                            _tmpTerm = null;
                        } else {
                            _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
                        }
                        final Boolean _tmpIsCollegeExam;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsCollegeExam)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsCollegeExam);
                        }
                        // Same integer-to-Boolean rule as in getAllSync: NULL to null, 0 to false,
                        // anything else to true.
                        _tmpIsCollegeExam = _tmp == null ? null : _tmp != 0;
                        final Exam _item = new Exam(_tmpId,_tmpName,_tmpType,_tmpTime,_tmpPlace,_tmpSeat,_tmpTeacher,_tmpTerm,_tmpIsCollegeExam);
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
}
