/*
 * Deletes the hiddenExploreItem rows whose name equals the given entry's name, binding that name
 * as the single parameter.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class HiddenExploreItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public HiddenExploreItemDeleteAdapter(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `hiddenExploreItem` WHERE `name` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                         final Object objectValue) {
        // The cast assumes only HiddenDynamicEntry objects are passed; any other type throws
        // ClassCastException.
        final HiddenDynamicEntry entity = (HiddenDynamicEntry) objectValue;
        // bindNull is needed because bindString does not accept null; a NULL parameter leaves name
        // = ? unknown for every row.
        if (entity.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getName());
        }
    }
}
