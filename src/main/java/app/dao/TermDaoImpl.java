/*
 * Reads, replaces and clears the stored term through Room for the TermDao contract. Both reads run
 * the same query, which keeps only the row with the greatest currentYear and, within that, the
 * greatest currentTerm; getCurrentTermSync blocks the caller while getCurrentTermFlow suspends and
 * returns one result. Writes go through a TermInsertAdapter and a shared ClearTermStatement, each
 * created once in the constructor and run inside a transaction.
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

import app.course.model.Term;

import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TermDaoImpl implements TermDao {
    public final RoomDatabase __db;
    public final TermInsertAdapter __insertionAdapterOfTerm;
    public final ClearTermStatement __preparedStmtOfDeleteTerm;

    public TermDaoImpl(MyXduDatabase myXduDatabase) {
        this.__db = myXduDatabase;
        this.__insertionAdapterOfTerm = new TermInsertAdapter(myXduDatabase);
        this.__preparedStmtOfDeleteTerm = new ClearTermStatement(myXduDatabase);
    }

    @Override // app.dao.TermDao
    public final Term getCurrentTermSync() {
        boolean z;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from term order by currentYear desc, currentTerm desc limit 1", 0);
        // Room throws if this thread is inside a suspending transaction, so the blocking read is
        // kept out of one.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "currentYear");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "currentTerm");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "totalWeeks");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "currentWeek");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isOnVacation");
            Term term = null;
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                int i3 = query.getInt(columnIndexOrThrow2);
                int i4 = query.getInt(columnIndexOrThrow3);
                String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                int i5 = query.getInt(columnIndexOrThrow5);
                // isOnVacation is stored as an integer: 0 maps to false and any other value to
                // true, matching the 1 or 0 that TermInsertAdapter writes.
                if (query.getInt(columnIndexOrThrow6) == 0) {
                    z = false;
                } else {
                    z = true;
                }
                term = new Term(string, i3, i4, string2, i5, z);
            }
            return term;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.dao.TermDao
    public final Object getCurrentTermFlow(Continuation<? super Term> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from term order by currentYear desc, currentTerm desc limit 1", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Term>() {
            @Override // java.util.concurrent.Callable
            public Term call() throws Exception {
                String str;
                Cursor query = DBUtil.query(TermDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "currentYear");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "currentTerm");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "totalWeeks");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "currentWeek");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isOnVacation");
                    Term term = null;
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i = query.getInt(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        if (query.isNull(columnIndexOrThrow4)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndexOrThrow4);
                        }
                        // Same mapping as getCurrentTermSync: a nonzero isOnVacation becomes true.
                        term = new Term(string, i, i2, str, query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0);
                    }
                    return term;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.dao.TermDao
    public final Object deleteTerm(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public final Unit call() throws Exception {
                ClearTermStatement clearTermStatement = TermDaoImpl.this.__preparedStmtOfDeleteTerm;
                // Acquired before the transaction and released after endTransaction in finally, so
                // a failed delete still hands the statement back.
                SupportSQLiteStatement acquire = clearTermStatement.acquire();
                TermDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    TermDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TermDaoImpl.this.__db.endTransaction();
                    clearTermStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.dao.TermDao
    public final Object insertTerm(final Term term, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public final Unit call() throws Exception {
                TermDaoImpl.this.__db.beginTransaction();
                try {
                    TermDaoImpl.this.__insertionAdapterOfTerm.insert(term);
                    // Only this flag lets endTransaction commit the write.
                    TermDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TermDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
