package app.dao;

import app.course.model.UnscheduledCourse;
import com.lorratix.myxdu.database.MyXduDatabase;

import x1.f_2;

/**
 * Binds an UnscheduledCourse to an upsert. The constructor's second argument is passed through to
 * the base class unexplained.
 */
public final class UnscheduledCourseInsertAdapter extends androidx.room.e_2 {
    public UnscheduledCourseInsertAdapter(MyXduDatabase __db) {
        super(__db, 1);
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE makes a row with a conflicting key overwrite the stored one instead of
        // failing.
        return "INSERT OR REPLACE INTO `unscheduledCourse` (`id`,`name`,`teacher`,`week`,`term`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement,
                         final Object objectValue) {
        // The cast throws ClassCastException for any other entity type.
        final UnscheduledCourse entity = (UnscheduledCourse) objectValue;
        // Parameter indexes are 1-based and follow the column list in order. Nulls are bound
        // explicitly.
        if (entity.id == null) {
            statement.A(1);
        } else {
            statement.e0(entity.id, 1);
        }
        if (entity.name == null) {
            statement.A(2);
        } else {
            statement.e0(entity.name, 2);
        }
        if (entity.teacher == null) {
            statement.A(3);
        } else {
            statement.e0(entity.teacher, 3);
        }
        if (entity.week == null) {
            statement.A(4);
        } else {
            statement.e0(entity.week, 4);
        }
        if (entity.term == null) {
            statement.A(5);
        } else {
            statement.e0(entity.term, 5);
        }
    }
}
