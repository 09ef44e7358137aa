package app.dao;

import app.course.model.RearrangedCourse;

import com.lorratix.myxdu.database.MyXduDatabase;

/**
 * Writes rearranged courses; the owner supplies the converter that turns week lists into text.
 */
public final class RearrangedCourseInsertAdapter extends androidx.room.e_2 {
    public final RearrangedCourseDaoImpl owner;

    public RearrangedCourseInsertAdapter(RearrangedCourseDaoImpl owner, MyXduDatabase database) {
        super(database, 1);
        this.owner = owner;
    }

    @Override  // androidx.room.e_2
    public final String c() {
        // Sixteen placeholders; the bind indexes in e() must follow this column order exactly.
        return "INSERT OR REPLACE INTO `rearrangedCourse` (`id`,`name`,`oldTeacher`,`newTeacher`,`oldRoom`,`newRoom`,`oldStart`,`newStart`,`oldStep`,`newStep`,`oldWeekList`,`newWeekList`,`oldDay`,`newDay`,`term`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override  // androidx.room.e_2
    public final void e(x1.f_2 statement, Object entity) {
        RearrangedCourse course = (RearrangedCourse) entity;
        if (course.id == null) {
            statement.A(1);
        } else {
            statement.e0(course.id, 1);
        }
        if (course.name == null) {
            statement.A(2);
        } else {
            statement.e0(course.name, 2);
        }
        if (course.oldTeacher == null) {
            statement.A(3);
        } else {
            statement.e0(course.oldTeacher, 3);
        }
        if (course.newTeacher == null) {
            statement.A(4);
        } else {
            statement.e0(course.newTeacher, 4);
        }
        if (course.oldRoom == null) {
            statement.A(5);
        } else {
            statement.e0(course.oldRoom, 5);
        }
        if (course.newRoom == null) {
            statement.A(6);
        } else {
            statement.e0(course.newRoom, 6);
        }
        // Start, step and day values are numbers bound without null checks.
        statement.V(7, course.oldStart);
        statement.V(8, course.newStart);
        statement.V(9, course.oldStep);
        statement.V(10, course.newStep);
        // Only touches the converter; the conversion below is a static call.
        this.owner.converter.getClass();
        // The converted week list is bound with no null check, unlike the other text columns.
        statement.e0(converters.WeekListConverter.fromWeekList(course.oldWeekList), 11);
        this.owner.converter.getClass();
        statement.e0(converters.WeekListConverter.fromWeekList(course.newWeekList), 12);
        statement.V(13, course.oldDay);
        statement.V(14, course.newDay);
        // A null term is stored as SQL NULL.
        if (course.term == null) {
            statement.A(15);
        } else {
            statement.e0(course.term, 15);
        }
        if (course.status == null) {
            statement.A(16);
        } else {
            statement.e0(course.status, 16);
        }
    }
}
