/*
 * Rewrites a stored Course row with update-or-replace, keyed on its id. bind fills twelve SET
 * placeholders in the same order as the insertion adapter, then binds the id once more as the
 * WHERE key.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class TimetableUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final TimetableDaoImpl daoImpl;

  public TimetableUpdateAdapter(TimetableDaoImpl daoImpl, MyXduDatabase __db) {
    super(__db);
    this.daoImpl = daoImpl;
  }

  @Override
  @NonNull
  public String createQuery() {
    // The id appears twice, once as the new id value and once in the WHERE clause, so bind fills
    // indexes 1 and 13 from the same getter. OR REPLACE lets SQLite drop another row that the
    // updated values would clash with on a unique key.
    return "UPDATE OR REPLACE `timetable` SET `id` = ?,`name` = ?,`location` = ?,`teacher` = ?,`weekList` = ?,`sectionStart` = ?,`sectionCount` = ?,`weekday` = ?,`isCustom` = ?,`term` = ?,`courseNumber` = ?,`classNumber` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object obj) {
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
    // Uses the same shared converter as the insertion adapter, so stored weekList strings keep one
    // format whichever write produced them.
    _tmp = daoImpl.__weekListConverter.fromWeekList(value.getWeekList());
    stmt.bindString(5, _tmp);
    stmt.bindLong(6, value.getSectionStart());
    stmt.bindLong(7, value.getSectionCount());
    stmt.bindLong(8, value.getWeekday());
    final int _tmp_1;
    _tmp_1 = value.isCustom() ? 1 : 0;
    // true is stored as 1 and false as 0, matching the values the DAO's queries filter on.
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
    // Index 13 selects the row to change; a null id matches no row, so the update then changes
    // nothing.
    if (value.getId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getId());
    }
  }
}
