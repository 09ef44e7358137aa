/*
 * Binds a PhysicsExp to an INSERT OR REPLACE into physicsExperiment, where a row that conflicts on
 * a constraint is replaced rather than rejected. All eight fields are read through getters and
 * bound as nullable text.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.PhysicsExp;

public final class PhysicsExperimentInsertAdapter extends EntityInsertionAdapter {
    public PhysicsExperimentInsertAdapter(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // Placeholder positions follow the column list: name 1, date 2, startTime 3, endTime 4,
        // place 5, teacher 6, score 7, page 8; bind must use the same numbers.
        return "INSERT OR REPLACE INTO `physicsExperiment` (`name`,`date`,`startTime`,`endTime`,`place`,`teacher`,`score`,`page`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                         final Object objectValue) {
        // Each getter is checked for null before binding, so a missing value is stored as SQL NULL
        // instead of making bindString throw.
        final PhysicsExp entity = (PhysicsExp) objectValue;
        if (entity.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getName());
        }
        if (entity.getDate() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getDate());
        }
        if (entity.getStartTime() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getEndTime());
        }
        if (entity.getPlace() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getPlace());
        }
        if (entity.getTeacher() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getTeacher());
        }
        // score and page also go through bindString, so they reach SQLite as text values.
        if (entity.getScore() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getScore());
        }
        if (entity.getPage() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getPage());
        }
    }
}
