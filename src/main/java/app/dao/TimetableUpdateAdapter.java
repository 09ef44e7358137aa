package app.dao;

import androidx.annotation.NonNull;
import androidx.room.e_2;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;
import x1.f_2;

/**
 * Binds a `Course` to UPDATE OR REPLACE. The row is matched by the old `id` and rewritten in full.
 */
public final class TimetableUpdateAdapter extends e_2 {
  public final TimetableDaoImpl daoImpl;

  public TimetableUpdateAdapter(TimetableDaoImpl daoImpl, MyXduDatabase __db) {
    super(__db, 0);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String c() {
    // There are 13 placeholders: 12 SET values and the WHERE `id`. If a change causes a key
    // conflict, the conflicting row is replaced instead of the update failing.
    return "UPDATE OR REPLACE `timetable` SET `id` = ?,`name` = ?,`location` = ?,`teacher` = ?,`weekList` = ?,`sectionStart` = ?,`sectionCount` = ?,`weekday` = ?,`isCustom` = ?,`term` = ?,`courseNumber` = ?,`classNumber` = ? WHERE `id` = ?";
  }

  @Override
  public void e(@NonNull final f_2 stmt, @NonNull final Object obj) {
    final Course value = (Course) obj;
    if (value.getId() == null) {
      stmt.A(1);
    } else {
      stmt.e0(value.getId(), 1);
    }
    if (value.getCourseName() == null) {
      stmt.A(2);
    } else {
      stmt.e0(value.getCourseName(), 2);
    }
    if (value.getLocation() == null) {
      stmt.A(3);
    } else {
      stmt.e0(value.getLocation(), 3);
    }
    if (value.getTeacher() == null) {
      stmt.A(4);
    } else {
      stmt.e0(value.getTeacher(), 4);
    }
    final String _tmp;
    _tmp = daoImpl.__weekListConverter.fromWeekList(value.getWeekList());
    stmt.e0(_tmp, 5);
    stmt.V(6, value.getSectionStart());
    stmt.V(7, value.getSectionCount());
    stmt.V(8, value.getWeekday());
    final int _tmp_1;
    _tmp_1 = value.isCustom() ? 1 : 0;
    stmt.V(9, _tmp_1);
    if (value.getTerm() == null) {
      stmt.A(10);
    } else {
      stmt.e0(value.getTerm(), 10);
    }
    if (value.getCourseNumber() == null) {
      stmt.A(11);
    } else {
      stmt.e0(value.getCourseNumber(), 11);
    }
    if (value.getClassNumber() == null) {
      stmt.A(12);
    } else {
      stmt.e0(value.getClassNumber(), 12);
    }
    // The WHERE parameter reuses the same `id` as parameter 1. The key is therefore never changed
    // by this statement, only the other columns.
    if (value.getId() == null) {
      stmt.A(13);
    } else {
      stmt.e0(value.getId(), 13);
    }
  }
}
