package app.dao;

import app.course.model.AccountResult;
import com.lorratix.myxdu.database.MyXduDatabase;

import x1.f_2;

/**
 * Upsert binder for AccountResult. Conflicting rows are replaced.
 */
public final class UserInsertAdapter extends androidx.room.e_2 {
    public UserInsertAdapter(MyXduDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`gender`,`college`,`major`,`dormitory`,`birthday`,`avatarLink`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement,
                         final Object objectValue) {
        final AccountResult entity = (AccountResult) objectValue;
        // id, gender and lastUpdatedAt are bound with V and no null check, unlike the string
        // columns.
        statement.V(1, entity.id);
        // Nullable strings are bound as SQL NULL when absent.
        if (entity.name == null) {
            statement.A(2);
        } else {
            statement.e0(entity.name, 2);
        }
        statement.V(3, entity.gender);
        if (entity.college == null) {
            statement.A(4);
        } else {
            statement.e0(entity.college, 4);
        }
        if (entity.major == null) {
            statement.A(5);
        } else {
            statement.e0(entity.major, 5);
        }
        if (entity.dormitory == null) {
            statement.A(6);
        } else {
            statement.e0(entity.dormitory, 6);
        }
        if (entity.birthday == null) {
            statement.A(7);
        } else {
            statement.e0(entity.birthday, 7);
        }
        if (entity.avatarLink == null) {
            statement.A(8);
        } else {
            statement.e0(entity.avatarLink, 8);
        }
        statement.V(9, entity.lastUpdatedAt);
    }
}
