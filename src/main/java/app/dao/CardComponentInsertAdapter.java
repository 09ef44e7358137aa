/*
 * Maps a CardComponentInfo into one INSERT OR REPLACE statement for Room. createQuery supplies the
 * SQL, and bind fills its three placeholders for each entity inserted. A row that clashes with an
 * existing row on a unique or primary key replaces that row instead of failing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.CardComponentInfo;

import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Writes CardComponentInfo rows with INSERT OR REPLACE, like the other insert adapters here.
 */
public final class CardComponentInsertAdapter extends EntityInsertionAdapter {
    public CardComponentInsertAdapter(MyXduDatabase database) {
        super(database);
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // `index` is backquoted because INDEX is an SQL keyword. Bind positions 1 to 3 follow this
        // column list.
        return "INSERT OR REPLACE INTO `CardComponentInfo` (`tag`,`name`,`index`) VALUES (?,?,?)";
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CardComponentInfo info = (CardComponentInfo) entity;
        if (info.getTag() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.getTag());
        }
        if (info.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, info.getName());
        }
        statement.bindLong(3, info.getIndex());
    }
}
