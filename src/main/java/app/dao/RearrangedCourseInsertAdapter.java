/*
 * Binds a RearrangedCourse to a sixteen-column INSERT OR REPLACE into rearrangedCourse. String
 * fields become text, or SQL NULL when null, and the start, step and day values go through
 * bindLong. Both week lists are turned into strings by the owner DAO's week-list converter, which
 * is why the adapter keeps its owner.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.RearrangedCourse;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class RearrangedCourseInsertAdapter extends EntityInsertionAdapter {
    /**
     * Read only in bind(), to reach __weekListConverter, so the stored week-list text is whatever
     * that converter produces.
     */
    public final RearrangedCourseDaoImpl owner;

    public RearrangedCourseInsertAdapter(RearrangedCourseDaoImpl owner, MyXduDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // Sixteen placeholders; the bind indexes in bind() must follow this column order exactly.
        return "INSERT OR REPLACE INTO `rearrangedCourse` (`id`,`name`,`oldTeacher`,`newTeacher`,`oldRoom`,`newRoom`,`oldStart`,`newStart`,`oldStep`,`newStep`,`oldWeekList`,`newWeekList`,`oldDay`,`newDay`,`term`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RearrangedCourse course = (RearrangedCourse) entity;
        if (course.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, course.getId());
        }
        if (course.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, course.getName());
        }
        if (course.getOldTeacher() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, course.getOldTeacher());
        }
        if (course.getNewTeacher() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, course.getNewTeacher());
        }
        if (course.getOldRoom() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, course.getOldRoom());
        }
        if (course.getNewRoom() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, course.getNewRoom());
        }
        // Positions 7 to 10 interleave old and new, as in the column list. Swapping two of these
        // bindLong calls would compile and quietly store values in the wrong columns.
        statement.bindLong(7, course.getOldStart());
        statement.bindLong(8, course.getNewStart());
        statement.bindLong(9, course.getOldStep());
        statement.bindLong(10, course.getNewStep());
        // Each week list is converted on every insert, and the converter's string is stored as-is
        // in its text column.
        statement.bindString(11, this.owner.__weekListConverter.fromWeekList(course.getOldWeekList()));
        statement.bindString(12, this.owner.__weekListConverter.fromWeekList(course.getNewWeekList()));
        statement.bindLong(13, course.getOldDay());
        statement.bindLong(14, course.getNewDay());
        // term is the column DeleteRearrangedCoursesStatement filters on. A null term is stored as
        // NULL, and such a row escapes its term<>? delete.
        if (course.getTerm() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, course.getTerm());
        }
        if (course.getStatus() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, course.getStatus());
        }
    }
}
