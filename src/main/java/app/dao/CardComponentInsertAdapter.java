package app.dao;

import app.course.model.CardComponentInfo;

import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Writes CardComponentInfo rows; the flag passed to super is 1, the same value used by the other
 * INSERT OR REPLACE adapters here.
 */
public final class CardComponentInsertAdapter extends androidx.room.e_2 {
    public CardComponentInsertAdapter(MyXduDatabase database) {
        super(database, 1);
    }

    @Override  // androidx.room.e_2
    public final String c() {
        // OR REPLACE means a row that clashes on a unique key overwrites the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `CardComponentInfo` (`tag`,`name`,`index`) VALUES (?,?,?)";
    }

    @Override  // androidx.room.e_2
    public final void e(x1.f_2 statement, Object entity) {
        // Binding indexes start at 1 and follow the column order in the SQL above.
        CardComponentInfo info = (CardComponentInfo) entity;
        if (info.tag == null) {
            statement.A(1);
        } else {
            statement.e0(info.tag, 1);
        }
        if (info.name == null) {
            statement.A(2);
        } else {
            statement.e0(info.name, 2);
        }
        // index is bound directly with no null check, so it is always stored as a number.
        statement.V(3, info.index);
    }
}
