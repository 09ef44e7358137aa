/*
 * Reads and writes credential rows through Room for the CredentialDao contract. The constructor
 * builds an insertion adapter whose INSERT OR REPLACE statement is bound from a Credential's type,
 * username and password, and insert runs it inside a transaction on Room's coroutine executor.
 * Lookups by type come in two forms: getCredential blocks the calling thread, while findByType
 * suspends and can be cancelled. Both map only the first matching row and return null when none
 * matches, closing the cursor and releasing the pooled query on every exit.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Credential;

import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CredentialDaoImpl implements CredentialDao {
    public final RoomDatabase __db;
    /**
     * Compiled once and reused by insert; OR REPLACE means a row clashing with an existing one on
     * a primary or unique key replaces it instead of failing.
     */
    public final EntityInsertionAdapter<Credential> __insertionAdapterOfCredential;

    public CredentialDaoImpl(MyXduDatabase myXduDatabase) {
        this.__db = myXduDatabase;
        this.__insertionAdapterOfCredential = new EntityInsertionAdapter<Credential>(myXduDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `credential` (`type`,`username`,`password`) VALUES (?,?,?)";
            }

            // Positions 1 to 3 follow the column list in createQuery, so reordering one side alone
            // stores values in the wrong columns; null fields become SQL NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Credential credential) {
                if (credential.getType() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, credential.getType());
                }
                if (credential.getUsername() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, credential.getUsername());
                }
                if (credential.getPassword() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, credential.getPassword());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Credential>(myXduDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `credential` WHERE `type` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, Credential credential) {
                if (credential.getType() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, credential.getType());
                }
            }
        };
        new ClearCredentialStatement(myXduDatabase);
    }

    @Override // app.dao.CredentialDao
    public Object insert(final Credential credential, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // This explicit transaction nests inside Room's; if insert throws, endTransaction
                // runs without the success flag and rolls the write back.
                CredentialDaoImpl.this.__db.beginTransaction();
                try {
                    CredentialDaoImpl.this.__insertionAdapterOfCredential.insert(credential);
                    CredentialDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CredentialDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.CredentialDao
    public Credential getCredential(String str) {
        String str2;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from credential where type=?", 1);
        acquire.bindString(1, str);
        // Room throws here if this thread is inside a suspending transaction, so the blocking read
        // is kept out of one.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are found by name, so select * may return them in any order; a missing
            // column throws IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "username");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "password");
            Credential credential = null;
            // Only the first row is mapped, even when several rows share the type; an empty result
            // leaves credential null.
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                if (query.isNull(columnIndexOrThrow3)) {
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndexOrThrow3);
                }
                credential = new Credential(string, string2, str2);
            }
            return credential;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.dao.CredentialDao
    public Object findByType(String str, Continuation<? super Credential> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from credential where type=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // false means no transaction; the CancellationSignal lets Room cancel the query when the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Credential>() {
            @Override // java.util.concurrent.Callable
            public Credential call() throws Exception {
                String str;
                Cursor query = DBUtil.query(CredentialDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "password");
                    Credential credential = null;
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        if (query.isNull(columnIndexOrThrow3)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndexOrThrow3);
                        }
                        credential = new Credential(string, string2, str);
                    }
                    return credential;
                } finally {
                    query.close();
                    // Released inside the callable because the query is in use until its cursor
                    // has been read.
                    acquire.release();
                }
            }
        }, continuation);
    }
}
