/*
 * Maps the five public fields of an UnscheduledCourse onto the placeholders of an INSERT OR
 * REPLACE into unscheduledCourse, so a constraint conflict replaces the stored row rather than
 * failing the insert.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.UnscheduledCourse;
import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Binds an UnscheduledCourse to an upsert.
 */
public final class UnscheduledCourseInsertAdapter extends EntityInsertionAdapter {
    public UnscheduledCourseInsertAdapter(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // Column order id, name, teacher, week, term fixes the bind positions 1 to 5 used below.
        return "INSERT OR REPLACE INTO `unscheduledCourse` (`id`,`name`,`teacher`,`week`,`term`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                         final Object objectValue) {
        // Throws ClassCastException for any object that is not an UnscheduledCourse.
        final UnscheduledCourse entity = (UnscheduledCourse) objectValue;
        // Each field is null-checked because bindString does not accept null; a null field is
        // stored as SQL NULL.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        if (entity.teacher == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.teacher);
        }
        if (entity.week == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.week);
        }
        if (entity.term == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.term);
        }
    }
}
