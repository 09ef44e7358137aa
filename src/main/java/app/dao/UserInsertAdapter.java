/*
 * Binds an AccountResult to an INSERT OR REPLACE into the user table, so saving a user whose row
 * conflicts on a constraint overwrites that row. The six text fields are null-checked before
 * binding; the three numeric fields are bound directly.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.AccountResult;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // Nine placeholders in column order: id, name, gender, college, major, dormitory,
        // birthday, avatarLink, lastUpdatedAt.
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`gender`,`college`,`major`,`dormitory`,`birthday`,`avatarLink`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                         final Object objectValue) {
        final AccountResult entity = (AccountResult) objectValue;
        // id, gender and lastUpdatedAt have no null branch and are always written as integers
        // through bindLong.
        statement.bindLong(1, entity.id);
        // Nullable text fields become SQL NULL through bindNull, since bindString does not accept
        // null.
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        statement.bindLong(3, entity.gender);
        if (entity.college == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.college);
        }
        if (entity.major == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.major);
        }
        if (entity.dormitory == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.dormitory);
        }
        if (entity.birthday == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.birthday);
        }
        if (entity.avatarLink == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.avatarLink);
        }
        statement.bindLong(9, entity.lastUpdatedAt);
    }
}
