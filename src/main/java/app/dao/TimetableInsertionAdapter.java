/*
 * Writes a Course into the timetable table with insert-or-replace. bind fills twelve placeholders
 * from the course's getters: text fields are null-checked, weekList goes through the DAO's
 * converter, and the int and boolean fields are bound as longs.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class TimetableInsertionAdapter extends EntityInsertionAdapter {
  /**
   * Held only to reach the DAO's shared week-list converter during bind.
   */
  public final TimetableDaoImpl daoImpl;

  public TimetableInsertionAdapter(TimetableDaoImpl daoImpl, MyXduDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    // The placeholder order here must match the bind indexes 1 to 12 in `bind`. Reordering either
    // side alone would write values into the wrong columns.
    return "INSERT OR REPLACE INTO `timetable` (`id`,`name`,`location`,`teacher`,`weekList`,`sectionStart`,`sectionCount`,`weekday`,`isCustom`,`term`,`courseNumber`,`classNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object obj) {
    // Expects a Course; any other type fails at this cast before anything is bound.
    final Course value = (Course) obj;
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getLocation() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getLocation());
    }
    if (value.getTeacher() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTeacher());
    }
    final String _tmp;
    // `weekList` is bound with `bindString` without a null check. It relies on the converter's output for
    // whatever `getWeekList()` returns.
    _tmp = daoImpl.__weekListConverter.fromWeekList(value.getWeekList());
    stmt.bindString(5, _tmp);
    // The three int fields go straight to bindLong, so they have no null case.
    stmt.bindLong(6, value.getSectionStart());
    stmt.bindLong(7, value.getSectionCount());
    stmt.bindLong(8, value.getWeekday());
    final int _tmp_1;
    // isCustom is a plain boolean here and is stored as 1 or 0. That 1 is what the isCustom=1
    // query and the isCustom<>1 delete test.
    _tmp_1 = value.isCustom() ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    if (value.getTerm() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getTerm());
    }
    if (value.getCourseNumber() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getCourseNumber());
    }
    if (value.getClassNumber() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getClassNumber());
    }
  }
}
