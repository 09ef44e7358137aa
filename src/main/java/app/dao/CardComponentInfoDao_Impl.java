/*
 * Implements the card DAO on Room. Each method wraps its work in a Callable that CoroutinesRoom
 * runs and whose result resumes the caller's continuation. Inserts go through the insert adapter
 * inside an explicit transaction; clearing hands a prepared statement to a shared task; getAll
 * turns every row of an index-ordered query into a new card. All three share the one database
 * passed to the constructor.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.course.model.CardComponentInfo;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.summary.base.SummaryComponentContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the CardComponentInfo table: the home cards the user keeps shown, keyed by
 * their position. Hidden flag and size are not stored, so rows read back as shown small cards.
 */
public final class CardComponentInfoDao_Impl implements CardComponentDao {
    public final RoomDatabase __db;

    public final CardComponentInsertAdapter __insertionAdapterOfCardComponentInfo;

    public final ClearCardComponentsStatement __preparedStmtOfClear;

    /**
     * The insert adapter and clear statement are built once here and reuse this database for every
     * call.
     */
    public CardComponentInfoDao_Impl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardComponentInfo = new CardComponentInsertAdapter(__db);
        this.__preparedStmtOfClear = new ClearCardComponentsStatement(__db);
    }

    @Override
    public Object insert(final CardComponentInfo info, Continuation<? super Unit> $completion) {
        // true puts the call on Room's transaction context; the callable still begins and ends its
        // own transaction around the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCardComponentInfo.insert(info);
                    // Without this mark, endTransaction rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when the insert throws, so the transaction is always ended.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clear(Continuation<? super Unit> $completion) {
        // The prepared clear statement is passed to a shared task; true runs it as a write.
        return CoroutinesRoom.execute(__db, true, new ClearCardComponentsTask(__db, __preparedStmtOfClear), $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<CardComponentInfo>> $completion) {
        // Backticks are needed because index is an SQL keyword; sorting on it returns cards by
        // ascending position.
        final String _sql = "select * from CardComponentInfo order by `index`";
        // Rows come back in the order the cards were saved in.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a plain read with no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CardComponentInfo>>() {
            @Override
            public List<CardComponentInfo> call() throws Exception {
                // The cursor is not copied, so it is read in full before the finally block closes
                // it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before the loop; a missing
                    // column throws.
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<CardComponentInfo> _result = new ArrayList<CardComponentInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        // Hidden is always false and size always SMALL, because neither is a
                        // column.
                        final CardComponentInfo _item = new CardComponentInfo(_tmpTag,_tmpName,false,SummaryComponentContainer.CardComponentSize.SMALL,_tmpIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even when mapping throws;
                    // the query must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
