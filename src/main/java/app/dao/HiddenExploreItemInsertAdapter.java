package app.dao;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

import x1.f_2;

public final class HiddenExploreItemInsertAdapter extends androidx.room.e_2 {
    public HiddenExploreItemInsertAdapter(MyXduDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String createQuery() {
        // Re-inserting an existing name replaces the row instead of raising a conflict.
        return "INSERT OR REPLACE INTO `hiddenExploreItem` (`name`) VALUES (?)";
    }

    @Override
    public void e(final f_2 statement,
                         final Object objectValue) {
        final HiddenDynamicEntry entity = (HiddenDynamicEntry) objectValue;
        // A null name is bound as SQL NULL.
        if (entity.name == null) {
            statement.A(1);
        } else {
            statement.e0(entity.name, 1);
        }
    }
}
