package app.dao;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.PhysicsExp;

import x1.f_2;

/**
 * Upsert binder for PhysicsExp. A row with a conflicting key is replaced and not rejected.
 */
public final class PhysicsExperimentInsertAdapter extends androidx.room.e_2 {
    public PhysicsExperimentInsertAdapter(MyXduDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String createQuery() {
        // The eight placeholders follow the column list in order. Index k binds the k-th column.
        return "INSERT OR REPLACE INTO `physicsExperiment` (`name`,`date`,`startTime`,`endTime`,`place`,`teacher`,`score`,`page`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement,
                         final Object objectValue) {
        // Each getter is null-checked before binding, because the string binder takes non-null
        // values only.
        final PhysicsExp entity = (PhysicsExp) objectValue;
        if (entity.getName() == null) {
            statement.A(1);
        } else {
            statement.e0(entity.getName(), 1);
        }
        if (entity.getDate() == null) {
            statement.A(2);
        } else {
            statement.e0(entity.getDate(), 2);
        }
        if (entity.getStartTime() == null) {
            statement.A(3);
        } else {
            statement.e0(entity.getStartTime(), 3);
        }
        if (entity.getEndTime() == null) {
            statement.A(4);
        } else {
            statement.e0(entity.getEndTime(), 4);
        }
        if (entity.getPlace() == null) {
            statement.A(5);
        } else {
            statement.e0(entity.getPlace(), 5);
        }
        if (entity.getTeacher() == null) {
            statement.A(6);
        } else {
            statement.e0(entity.getTeacher(), 6);
        }
        if (entity.getScore() == null) {
            statement.A(7);
        } else {
            statement.e0(entity.getScore(), 7);
        }
        if (entity.getPage() == null) {
            statement.A(8);
        } else {
            statement.e0(entity.getPage(), 8);
        }
    }
}
