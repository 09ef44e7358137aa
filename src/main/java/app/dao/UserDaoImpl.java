package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.course.model.AccountResult;

import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the user table; every read maps one row into an AccountResult.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final UserInsertAdapter insertAdapter;

    public UserDaoImpl(MyXduDatabase database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database);
    }

    @Override
    public final Object getUser(String userId, Continuation<? super AccountResult> continuation) {
        Callable callable;
        // The second argument is the number of bind parameters, here the single id placeholder.
        androidx.room.p_2 query = androidx.room.p_2.g("select * from user where id=?", 1);
        // A null userId is bound as SQL NULL, and "id=NULL" never matches, so the result is null.
        if (userId == null) {
            query.A(1);
        } else {
            query.e0(userId, 1);
        }
        // Passed to the Room runner so the query can be cancelled together with the coroutine.
        CancellationSignal signal = new CancellationSignal();
        callable = new Callable() {
            @Override  // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = androidx.activity.n_2.D(database, query);
                try {
                    // Column indexes are looked up by name, so the mapping stays right if the
                    // table's column order changes.
                    int idIndex = androidx.activity.p_2.j0(cursor, "id");
                    int nameIndex = androidx.activity.p_2.j0(cursor, "name");
                    int genderIndex = androidx.activity.p_2.j0(cursor, "gender");
                    int collegeIndex = androidx.activity.p_2.j0(cursor, "college");
                    int majorIndex = androidx.activity.p_2.j0(cursor, "major");
                    int dormitoryIndex = androidx.activity.p_2.j0(cursor, "dormitory");
                    int birthdayIndex = androidx.activity.p_2.j0(cursor, "birthday");
                    int avatarLinkIndex = androidx.activity.p_2.j0(cursor, "avatarLink");
                    int lastUpdatedAtIndex = androidx.activity.p_2.j0(cursor, "lastUpdatedAt");
                    // Only the first row is read; when no row matches, the method gives null.
                    if(cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = !cursor.isNull(nameIndex) ? cursor.getString(nameIndex) : null;
                        // gender, id and lastUpdatedAt are read without a null check, so a NULL in
                        // those columns comes back as 0.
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
                    // Closes the cursor and releases the query on every path, including the early
                    // return inside try.
                    cursor.close();
                    query.i();
                }
                return null;
            }
        };
        return androidx.room.b_2.a(this.database, signal, callable, continuation);
    }

    @Override
    public final Object getFirstUser(Continuation<? super AccountResult> continuation) {
        Callable callable;
        // No bind parameters; limit 1 returns whichever row the database yields first, which is
        // not defined without an order.
        androidx.room.p_2 query = androidx.room.p_2.g("select * from user limit 1", 0);
        CancellationSignal signal = new CancellationSignal();
        callable = new Callable() {
            @Override  // java.util.concurrent.Callable
            public final Object call() {
                Cursor cursor = androidx.activity.n_2.D(database, query);
                try {
                    int idIndex = androidx.activity.p_2.j0(cursor, "id");
                    int nameIndex = androidx.activity.p_2.j0(cursor, "name");
                    int genderIndex = androidx.activity.p_2.j0(cursor, "gender");
                    int collegeIndex = androidx.activity.p_2.j0(cursor, "college");
                    int majorIndex = androidx.activity.p_2.j0(cursor, "major");
                    int dormitoryIndex = androidx.activity.p_2.j0(cursor, "dormitory");
                    int birthdayIndex = androidx.activity.p_2.j0(cursor, "birthday");
                    int avatarLinkIndex = androidx.activity.p_2.j0(cursor, "avatarLink");
                    int lastUpdatedAtIndex = androidx.activity.p_2.j0(cursor, "lastUpdatedAt");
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
                    query.i();
                }
                return null;
            }
        };
        return androidx.room.b_2.a(this.database, signal, callable, continuation);
    }

    @Override
    public final AccountResult getUserNow() {
        Object user = null;
        androidx.room.p_2 query = androidx.room.p_2.g("select * from user limit 1", 0);
        // Room check made before querying directly rather than through the coroutine runner.
        this.database.b();
        Cursor cursor = androidx.activity.n_2.D(this.database, query);
        try {
            int idIndex = androidx.activity.p_2.j0(cursor, "id");
            int nameIndex = androidx.activity.p_2.j0(cursor, "name");
            int genderIndex = androidx.activity.p_2.j0(cursor, "gender");
            int collegeIndex = androidx.activity.p_2.j0(cursor, "college");
            int majorIndex = androidx.activity.p_2.j0(cursor, "major");
            int dormitoryIndex = androidx.activity.p_2.j0(cursor, "dormitory");
            int birthdayIndex = androidx.activity.p_2.j0(cursor, "birthday");
            int avatarLinkIndex = androidx.activity.p_2.j0(cursor, "avatarLink");
            int lastUpdatedAtIndex = androidx.activity.p_2.j0(cursor, "lastUpdatedAt");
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
            cursor.close();
            query.i();
        }
        return ((AccountResult)user);
    }

    @Override
    public final Object insertUser(AccountResult user, Continuation<? super n8.m_2> continuation) {
        // Insert and commit run in one transaction; m() ends it even if the insert throws.
        Callable callable = () -> {
            database.c();
            try {
                insertAdapter.g(user);
                database.p();
            }
            finally {
                database.m();
            }
            return n8.m_2.a;
        };
        // Run through the transaction-aware runner b rather than a, which the read queries use.
        return androidx.room.b_2.b(this.database, callable, continuation);
    }
}
