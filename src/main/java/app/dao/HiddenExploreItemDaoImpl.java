package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import n8.m_2;

/**
 * Room access for hidden explore entries. Each write is a single-row transaction run on the
 * database executor.
 */
public final class HiddenExploreItemDaoImpl implements HiddenExploreItemDao {
    public final RoomDatabase __db;

    public final HiddenExploreItemInsertAdapter __insertAdapterOfHiddenDynamicEntry;

    public final HiddenExploreItemDeleteAdapter __deleteAdapterOfHiddenDynamicEntry;

    public HiddenExploreItemDaoImpl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfHiddenDynamicEntry = new HiddenExploreItemInsertAdapter(__db);
        this.__deleteAdapterOfHiddenDynamicEntry = new HiddenExploreItemDeleteAdapter(__db);
    }

    /**
     * The transaction makes the write atomic. If g throws, the success mark is skipped and
     * endTransaction rolls the insert back.
     */
    @Override
    public Object insertItem(final HiddenDynamicEntry item,
            Continuation<? super m_2> $completion) {
        return androidx.room.b_2.b(__db, new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfHiddenDynamicEntry.g(item);
                    __db.setTransactionSuccessful();
                    return m_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteItem(final HiddenDynamicEntry item,
            Continuation<? super m_2> $completion) {
        return androidx.room.b_2.b(__db, new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                __db.beginTransaction();
                try {
                    // f binds the entry and runs the delete. An entry with a null name removes
                    // nothing.
                    __deleteAdapterOfHiddenDynamicEntry.f(item);
                    __db.setTransactionSuccessful();
                    return m_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllItems(Continuation<? super List<HiddenDynamicEntry>> $completion) {
        final String _sql = "select * from hiddenExploreItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.a(__db, _cancellationSignal, new Callable<List<HiddenDynamicEntry>>() {
            @Override
            public List<HiddenDynamicEntry> call() throws Exception {
                // The query is released in the finally block below, so each call acquires its own
                // query object.
                final Cursor _cursor = androidx.activity.n_2.D(__db, _statement);
                try {
                    final int _cursorIndexOfName = androidx.activity.p_2.j0(_cursor, "name");
                    final List<HiddenDynamicEntry> _result = new ArrayList<HiddenDynamicEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        // A stored NULL name is passed through to HiddenDynamicEntry as null.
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
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
