/*
 * Implements the explore-entry cache on Room; every call is a Callable that CoroutinesRoom runs
 * against the one database passed in. Inserts bind the seven columns from an entry, turning its
 * developer into JSON text through the converter field. getAllEntries reads the columns by name
 * and rebuilds each entry, parsing that text back. Clearing runs a prepared statement through the
 * same task type the card DAO uses.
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

import app.converter.DynamicEntryDeveloperConverter;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.network.myxdu.DynamicEntryDeveloper;
import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the dynamicEntry table, the cached explore entries keyed by id. The
 * developer object is kept as text through the converter.
 */
public final class DynamicEntryDao_Impl implements DynamicEntryDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor; it supplies the insert SQL and binds each entry to it.
     */
    public final EntityInsertionAdapter<DynamicEntryResponse> __insertionAdapterOfDynamicEntryResponse;

    public final ClearDynamicEntryStatement __preparedStmtOfDeleteAllEntries;

    /**
     * A single converter instance both encodes on insert and decodes on read, so the stored text
     * and the reader agree on format.
     */
    public final DynamicEntryDeveloperConverter __dynamicEntryDeveloperConverter = new DynamicEntryDeveloperConverter();

    public DynamicEntryDao_Impl(MyXduDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDynamicEntryResponse = new EntityInsertionAdapter<DynamicEntryResponse>(__db) {
            @Override
            public String createQuery() {
                // An entry with a stored id replaces the cached one.
                return "INSERT OR REPLACE INTO `dynamicEntry` (`id`,`name`,`iconUrl`,`developer`,`description`,`categoryId`,`target`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DynamicEntryResponse entity) {
                // Placeholders count from 1 and follow the query's column order: id, name,
                // iconUrl, developer, description, categoryId, target.
                statement.bindLong(1, entity.getId());
                // SQLite's bindString rejects null, so name, iconUrl, description and target must
                // all be set on the entity.
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getIconUrl());
                // The JSON written here is what getAllEntries parses back through the same
                // converter.
                statement.bindString(4, __dynamicEntryDeveloperConverter.fromDeveloper(entity.getDeveloper()));
                statement.bindString(5, entity.getDescription());
                // categoryId is bound as a long and read back with getInt.
                statement.bindLong(6, entity.getCategoryId());
                statement.bindString(7, entity.getTarget());
            }
        };
        // Built once and reused by every clear.
        this.__preparedStmtOfDeleteAllEntries = new ClearDynamicEntryStatement(__db);
    }

    @Override
    public Object insertEntry(final DynamicEntryResponse dynamicEntryResponse,
            Continuation<? super Unit> $completion) {
        // Passes this DAO and the entry to a callable that performs the insert; true runs it on
        // Room's transaction context.
        return CoroutinesRoom.execute(__db, true, new DynamicEntryInsertCallable(this, dynamicEntryResponse), $completion);
    }

    @Override
    public Object deleteAllEntries(Continuation<? super Unit> $completion) {
        // The clear task type the card DAO uses is given this DAO's own prepared statement.
        return CoroutinesRoom.execute(__db, true, new ClearCardComponentsTask(__db, __preparedStmtOfDeleteAllEntries), $completion);
    }

    @Override
    public Object getAllEntries(Continuation<? super List<DynamicEntryResponse>> $completion) {
        // There is no ORDER BY, so entries come back in whatever order SQLite returns them.
        final String _sql = "select * from dynamicEntry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets Room cancel the read when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DynamicEntryResponse>>() {
            @Override
            public List<DynamicEntryResponse> call() throws Exception {
                // The cursor is not copied, so every row is mapped before the finally block closes
                // it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column is located once by name; a missing one throws before any row is
                    // read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    final int _cursorIndexOfDeveloper = CursorUtil.getColumnIndexOrThrow(_cursor, "developer");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    final List<DynamicEntryResponse> _result = new ArrayList<DynamicEntryResponse>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        // Each row's developer text is parsed back into an object; a malformed
                        // value throws and fails the whole read.
                        final DynamicEntryDeveloper _tmpDeveloper = __dynamicEntryDeveloperConverter.toDeveloper(_cursor.getString(_cursorIndexOfDeveloper));
                        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        // Arguments follow the constructor's order, which matches the insert's
                        // column order.
                        final DynamicEntryResponse _item = new DynamicEntryResponse(_tmpId,_tmpName,_tmpIconUrl,_tmpDeveloper,_tmpDescription,_tmpCategoryId,_tmpTarget);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even on a failed parse, so the cursor is always closed and the pooled
                    // query always released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
