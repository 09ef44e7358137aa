/*
 * Writes one HiddenDynamicEntry into hiddenExploreItem; a row that conflicts on a constraint is
 * replaced instead of the insert failing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class HiddenExploreItemInsertAdapter extends EntityInsertionAdapter {
    public HiddenExploreItemInsertAdapter(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `hiddenExploreItem` (`name`) VALUES (?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                         final Object objectValue) {
        final HiddenDynamicEntry entity = (HiddenDynamicEntry) objectValue;
        // The name fills the only placeholder; null goes through bindNull because bindString does
        // not accept null.
        if (entity.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getName());
        }
    }
}
