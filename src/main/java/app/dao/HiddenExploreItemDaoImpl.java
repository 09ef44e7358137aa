/*
 * Stores, removes and lists hiddenExploreItem rows, each HiddenDynamicEntry carrying only a name.
 * insertItem and deleteItem run on Room's transaction dispatcher and wrap one adapter call in an
 * explicit transaction. getAllItems reads the whole table and builds one entry per row. Both
 * adapters are created once in the constructor against the same database and are reused by every
 * call.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class HiddenExploreItemDaoImpl implements HiddenExploreItemDao {
    public final RoomDatabase __db;

    /**
     * Upsert helper: its query replaces a conflicting row instead of failing.
     */
    public final HiddenExploreItemInsertAdapter __insertAdapterOfHiddenDynamicEntry;

    /**
     * Delete helper that matches rows by the entry's name.
     */
    public final HiddenExploreItemDeleteAdapter __deleteAdapterOfHiddenDynamicEntry;

    public HiddenExploreItemDaoImpl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfHiddenDynamicEntry = new HiddenExploreItemInsertAdapter(__db);
        this.__deleteAdapterOfHiddenDynamicEntry = new HiddenExploreItemDeleteAdapter(__db);
    }

    /**
     * The transaction makes the write atomic. If insert throws, the success mark is skipped and
     * endTransaction rolls the insert back.
     */
    @Override
    public Object insertItem(final HiddenDynamicEntry item,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfHiddenDynamicEntry.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deleting an entry that matches no row removes nothing and still commits; the row count from
     * handle is not used.
     */
    @Override
    public Object deleteItem(final HiddenDynamicEntry item,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entry and runs the delete. An entry with a null name removes
                    // nothing.
                    __deleteAdapterOfHiddenDynamicEntry.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The query has no ordering clause, so the list order is whatever SQLite returns; an empty
     * table yields an empty list.
     */
    @Override
    public Object getAllItems(Continuation<? super List<HiddenDynamicEntry>> $completion) {
        final String _sql = "select * from hiddenExploreItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelled by CoroutinesRoom if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HiddenDynamicEntry>>() {
            @Override
            public List<HiddenDynamicEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the name column is mapped; if it is missing, this throws before any row
                    // is read.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<HiddenDynamicEntry> _result = new ArrayList<HiddenDynamicEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        // A NULL name becomes an entry whose name is null.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final HiddenDynamicEntry _item = new HiddenDynamicEntry(_tmpName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor close and query release both run even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
