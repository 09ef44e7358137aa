/*
 * Reads and writes the user table through Room. All three readers share one mapping: column
 * indexes are resolved by name and only the first row is read. That row becomes an AccountResult,
 * with text fields kept as null and id, gender and lastUpdatedAt read as numbers. An empty result
 * gives null. getUser and getCurrentUser run the mapping in a Callable through CoroutinesRoom,
 * while getUserNow runs it on the calling thread, and insertUser hands one AccountResult to
 * insertAdapter inside a transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.course.model.AccountResult;

import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDaoImpl implements UserDao {
    /**
     * Shared by every query here and by the insert lambda, which reads it when it runs.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor on the same database and reused for every insertUser call.
     */
    public final UserInsertAdapter insertAdapter;

    public UserDaoImpl(MyXduDatabase database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database);
    }

    /**
     * The suspend result is the AccountResult for the first row whose id matches, or null when
     * none matches.
     */
    @Override
    public final Object getUser(String userId, Continuation<? super AccountResult> continuation) {
        Callable callable;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where id=?", 1);
        // A null userId binds NULL, and id = NULL is never true in SQL, so the lookup then finds
        // no row and returns null.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        // Passed to CoroutinesRoom.execute so the run can be cancelled along with the calling
        // coroutine.
        CancellationSignal signal = new CancellationSignal();
        callable = new Callable() {
            @Override  // java.util.concurrent.Callable
            public final Object call() {
                // Runs when CoroutinesRoom calls the callable, not when getUser is called; the
                // query bound above is captured here.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // A missing column makes getColumnIndexOrThrow throw, and the finally block
                    // still closes the cursor and releases the query.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int collegeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "college");
                    int majorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "major");
                    int dormitoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dormitory");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int avatarLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarLink");
                    int lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                    // Only the first row is mapped; if several rows share the id, the rest are
                    // ignored.
                    if(cursor.moveToFirst()) {
                        // id, gender and lastUpdatedAt are read without a null check, unlike the
                        // text columns.
                        long id = cursor.getLong(idIndex);
                        String name = !cursor.isNull(nameIndex) ? cursor.getString(nameIndex) : null;
                        int gender = cursor.getInt(genderIndex);
                        String college = !cursor.isNull(collegeIndex) ? cursor.getString(collegeIndex) : null;
                        String major = !cursor.isNull(majorIndex) ? cursor.getString(majorIndex) : null;
                        String dormitory = !cursor.isNull(dormitoryIndex) ? cursor.getString(dormitoryIndex) : null;
                        String birthday = !cursor.isNull(birthdayIndex) ? cursor.getString(birthdayIndex) : null;
                        String avatarLink = !cursor.isNull(avatarLinkIndex) ? cursor.getString(avatarLinkIndex) : null;
                        long lastUpdatedAt = cursor.getLong(lastUpdatedAtIndex);
                        return new AccountResult(id, name, gender, college, major, dormitory, birthday, avatarLink, lastUpdatedAt);
                    }
                }
                finally {
                    cursor.close();
                    query.release();
                }
                // Reached only when moveToFirst() found no row, after finally has run.
                return null;
            }
        };
        // inTransaction false: a read that needs no transaction.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Returns the single row chosen by limit 1, or null for an empty table. With no ORDER BY,
     * SQLite decides which row comes back when several exist.
     */
    @Override
    public final Object getCurrentUser(Continuation<? super AccountResult> continuation) {
        Callable callable;
        // No placeholders, so nothing is bound before the callable runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user limit 1", 0);
        CancellationSignal signal = new CancellationSignal();
        callable = new Callable() {
            @Override  // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int collegeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "college");
                    int majorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "major");
                    int dormitoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dormitory");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int avatarLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarLink");
                    int lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                    // Same mapping as getUser. Any change to the columns or to AccountResult's
                    // constructor must be made in all three readers.
                    if(cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = !cursor.isNull(nameIndex) ? cursor.getString(nameIndex) : null;
                        int gender = cursor.getInt(genderIndex);
                        String college = !cursor.isNull(collegeIndex) ? cursor.getString(collegeIndex) : null;
                        String major = !cursor.isNull(majorIndex) ? cursor.getString(majorIndex) : null;
                        String dormitory = !cursor.isNull(dormitoryIndex) ? cursor.getString(dormitoryIndex) : null;
                        String birthday = !cursor.isNull(birthdayIndex) ? cursor.getString(birthdayIndex) : null;
                        String avatarLink = !cursor.isNull(avatarLinkIndex) ? cursor.getString(avatarLinkIndex) : null;
                        long lastUpdatedAt = cursor.getLong(lastUpdatedAtIndex);
                        return new AccountResult(id, name, gender, college, major, dormitory, birthday, avatarLink, lastUpdatedAt);
                    }
                }
                finally {
                    cursor.close();
                    query.release();
                }
                return null;
            }
        };
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Blocking form of getCurrentUser, run on the calling thread and returning null when the table
     * is empty.
     */
    @Override
    public final AccountResult getUserNow() {
        // Stays null unless the cursor has a row, so the cast on return yields null for an empty
        // table.
        Object user = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user limit 1", 0);
        // Throws when called from within a suspending Room transaction, which keeps this blocking
        // read out of coroutine transactions.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int collegeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "college");
            int majorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "major");
            int dormitoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dormitory");
            int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
            int avatarLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarLink");
            int lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
            if(cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String name = !cursor.isNull(nameIndex) ? cursor.getString(nameIndex) : null;
                int gender = cursor.getInt(genderIndex);
                String college = !cursor.isNull(collegeIndex) ? cursor.getString(collegeIndex) : null;
                String major = !cursor.isNull(majorIndex) ? cursor.getString(majorIndex) : null;
                String dormitory = !cursor.isNull(dormitoryIndex) ? cursor.getString(dormitoryIndex) : null;
                String birthday = !cursor.isNull(birthdayIndex) ? cursor.getString(birthdayIndex) : null;
                String avatarLink = !cursor.isNull(avatarLinkIndex) ? cursor.getString(avatarLinkIndex) : null;
                long lastUpdatedAt = cursor.getLong(lastUpdatedAtIndex);
                user = new AccountResult(id, name, gender, college, major, dormitory, birthday, avatarLink, lastUpdatedAt);
            }
        }
        finally {
            // Runs on both paths, returning the pooled query even when mapping throws.
            cursor.close();
            query.release();
        }
        return ((AccountResult)user);
    }

    /**
     * The lambda captures user and performs the insert only when CoroutinesRoom runs it. The
     * caller resumes with Unit after the commit.
     */
    @Override
    public final Object insertUser(AccountResult user, Continuation<? super Unit> continuation) {
        // Insert and commit run in one transaction; endTransaction() ends it even if the insert throws.
        Callable callable = () -> {
            database.beginTransaction();
            try {
                insertAdapter.insert(user);
                // Skipped if insert throws, so endTransaction() rolls the insert back and the
                // exception propagates instead of Unit being returned.
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        };
        // Run inside a transaction (inTransaction true), unlike the read queries.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
