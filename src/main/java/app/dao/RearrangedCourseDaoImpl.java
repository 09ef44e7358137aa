/*
 * Stores and loads rearranged-course records through Room for the RearrangedCourseDao contract.
 * Each record fills sixteen columns; its two week lists go through one WeekListConverter, turned
 * into text when bound and back into lists when read. The constructor prepares an INSERT OR
 * REPLACE adapter and a shared one-parameter delete statement; getAll reads every row, insert
 * hands the write to a separate task that receives this DAO, and deleteTerm runs the delete
 * statement with one string. All three go through CoroutinesRoom.execute, so callers suspend
 * rather than block.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.RearrangedCourse;

import com.lorratix.myxdu.database.MyXduDatabase;

import app.converter.WeekListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RearrangedCourseDaoImpl implements RearrangedCourseDao {
    public final RoomDatabase __db;
    /**
     * Reused for every insert; a row clashing with an existing one on a primary or unique key
     * replaces it.
     */
    public final EntityInsertionAdapter<RearrangedCourse> __insertionAdapterOfRearrangedCourse;
    /**
     * Acquired and released around each deleteTerm call; it takes a single bound parameter.
     */
    public final DeleteRearrangedCoursesStatement __preparedStmtOfDeleteByName;
    /**
     * One instance serves both bind and getAll, so stored text and rebuilt lists pass through the
     * same converter.
     */
    public final WeekListConverter __weekListConverter = new WeekListConverter();

    public RearrangedCourseDaoImpl(MyXduDatabase myXduDatabase) {
        this.__db = myXduDatabase;
        this.__insertionAdapterOfRearrangedCourse = new EntityInsertionAdapter<RearrangedCourse>(myXduDatabase) {
            @Override 
            public String createQuery() {
                return "INSERT OR REPLACE INTO `rearrangedCourse` (`id`,`name`,`oldTeacher`,`newTeacher`,`oldRoom`,`newRoom`,`oldStart`,`newStart`,`oldStep`,`newStep`,`oldWeekList`,`newWeekList`,`oldDay`,`newDay`,`term`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RearrangedCourse rearrangedCourse) {
                if (rearrangedCourse.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, rearrangedCourse.getId());
                }
                if (rearrangedCourse.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, rearrangedCourse.getName());
                }
                if (rearrangedCourse.getOldTeacher() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, rearrangedCourse.getOldTeacher());
                }
                if (rearrangedCourse.getNewTeacher() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, rearrangedCourse.getNewTeacher());
                }
                if (rearrangedCourse.getOldRoom() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, rearrangedCourse.getOldRoom());
                }
                if (rearrangedCourse.getNewRoom() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, rearrangedCourse.getNewRoom());
                }
                supportSQLiteStatement.bindLong(7, (long) rearrangedCourse.getOldStart());
                supportSQLiteStatement.bindLong(8, (long) rearrangedCourse.getNewStart());
                supportSQLiteStatement.bindLong(9, (long) rearrangedCourse.getOldStep());
                supportSQLiteStatement.bindLong(10, (long) rearrangedCourse.getNewStep());
                // A null from the converter is stored as SQL NULL, and getAll hands that null back
                // to toWeekList when reading.
                String fromList = RearrangedCourseDaoImpl.this.__weekListConverter.fromWeekList(rearrangedCourse.getOldWeekList());
                if (fromList == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, fromList);
                }
                String fromList2 = RearrangedCourseDaoImpl.this.__weekListConverter.fromWeekList(rearrangedCourse.getNewWeekList());
                if (fromList2 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, fromList2);
                }
                supportSQLiteStatement.bindLong(13, (long) rearrangedCourse.getOldDay());
                supportSQLiteStatement.bindLong(14, (long) rearrangedCourse.getNewDay());
                if (rearrangedCourse.getTerm() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, rearrangedCourse.getTerm());
                }
                if (rearrangedCourse.getStatus() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, rearrangedCourse.getStatus());
                }
            }
        };
        this.__preparedStmtOfDeleteByName = new DeleteRearrangedCoursesStatement(myXduDatabase);
    }

    @Override // app.dao.RearrangedCourseDao
    public Object getAll(Continuation<? super List<RearrangedCourse>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from rearrangedCourse", 0);
        // false runs a plain read outside a transaction; the signal lets a cancelled coroutine
        // cancel the query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<RearrangedCourse>>() {
            @Override // java.util.concurrent.Callable
            public List<RearrangedCourse> call() throws Exception {
                Cursor query = DBUtil.query(RearrangedCourseDaoImpl.this.__db, acquire, false, null);
                try {
                    // Indices are resolved once by name before the loop, so select * need not
                    // return columns in declaration order.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "oldTeacher");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "newTeacher");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "oldRoom");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "newRoom");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "oldStart");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "newStart");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "oldStep");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "newStep");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "oldWeekList");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "newWeekList");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "oldDay");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "newDay");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "term");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    // Sized from the row count so the list need not grow while rows are appended.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        // The integer columns are read with getInt and no NULL check, unlike the
                        // string columns.
                        int i = query.getInt(columnIndexOrThrow7);
                        int i2 = query.getInt(columnIndexOrThrow8);
                        int i3 = query.getInt(columnIndexOrThrow9);
                        int i4 = query.getInt(columnIndexOrThrow10);
                        // Reverses what bind stored at positions 11 and 12; a NULL column is
                        // passed to toWeekList as null.
                        List list = RearrangedCourseDaoImpl.this.__weekListConverter.toWeekList(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        List list2 = RearrangedCourseDaoImpl.this.__weekListConverter.toWeekList(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        int i5 = query.getInt(columnIndexOrThrow13);
                        int i6 = query.getInt(columnIndexOrThrow14);
                        String string7 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        if (!query.isNull(columnIndexOrThrow16)) {
                            str = query.getString(columnIndexOrThrow16);
                        }
                        // Arguments follow the INSERT column order, with the old value before the
                        // new for each paired field.
                        arrayList.add(new RearrangedCourse(string, string2, string3, string4, string5, string6, i, i2, i3, i4, list, list2, i5, i6, string7, str));
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor and returns the pooled query on every exit, including a
                    // failure part way through mapping.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.dao.RearrangedCourseDao
    public Object insert(RearrangedCourse rearrangedCourse, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertRearrangedCourseTask(this, rearrangedCourse), continuation);
    }

    @Override // app.dao.RearrangedCourseDao
    public Object deleteTerm(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = RearrangedCourseDaoImpl.this.__preparedStmtOfDeleteByName.acquire();
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                RearrangedCourseDaoImpl.this.__db.beginTransaction();
                try {
                    // The returned count of deleted rows is discarded; deleting zero rows is not
                    // an error.
                    acquire.executeUpdateDelete();
                    RearrangedCourseDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // On a throw, ending without the success flag rolls back; release still runs
                    // so the shared statement can be handed out again.
                    RearrangedCourseDaoImpl.this.__db.endTransaction();
                    RearrangedCourseDaoImpl.this.__preparedStmtOfDeleteByName.release(acquire);
                }
            }
        }, continuation);
    }
}
