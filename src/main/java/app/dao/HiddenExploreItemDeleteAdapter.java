package app.dao;

import app.course.model.HiddenDynamicEntry;
import com.lorratix.myxdu.database.MyXduDatabase;

import x1.f_2;

public final class HiddenExploreItemDeleteAdapter extends androidx.room.e_2 {
    public HiddenExploreItemDeleteAdapter(MyXduDatabase __db) {
        super(__db, 0);
    }

    @Override
    public String createQuery() {
        // A null name binds NULL, and "= NULL" is never true, so such an entry deletes no rows.
        return "DELETE FROM `hiddenExploreItem` WHERE `name` = ?";
    }

    @Override
    public void e(final f_2 statement,
                         final Object objectValue) {
        // The cast fails for any type other than HiddenDynamicEntry.
        final HiddenDynamicEntry entity = (HiddenDynamicEntry) objectValue;
        if (entity.name == null) {
            statement.A(1);
        } else {
            statement.e0(entity.name, 1);
        }
    }
}
