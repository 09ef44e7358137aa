package app.dao;

import androidx.annotation.NonNull;
import androidx.room.e_2;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;
import x1.f_2;

/**
 * Binds a `Course` to an INSERT OR REPLACE into `timetable`. A row with the same key is replaced
 * rather than causing a failure.
 */
public final class TimetableInsertionAdapter extends e_2 {
  public final TimetableDaoImpl daoImpl;

  public TimetableInsertionAdapter(TimetableDaoImpl daoImpl, MyXduDatabase __db) {
    super(__db, 1);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String c() {
    // The placeholder order here must match the bind indexes 1 to 12 in `e`. Reordering either
    // side alone would write values into the wrong columns.
    return "INSERT OR REPLACE INTO `timetable` (`id`,`name`,`location`,`teacher`,`weekList`,`sectionStart`,`sectionCount`,`weekday`,`isCustom`,`term`,`courseNumber`,`classNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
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
    // `weekList` is bound with `e0` without a null check. It relies on the converter's output for
    // whatever `getWeekList()` returns.
    _tmp = daoImpl.__weekListConverter.fromWeekList(value.getWeekList());
    stmt.e0(_tmp, 5);
    stmt.V(6, value.getSectionStart());
    stmt.V(7, value.getSectionCount());
    stmt.V(8, value.getWeekday());
    final int _tmp_1;
    // Stored as 1 or 0, matching the read side, which treats any non-zero value as true.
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
  }
}
