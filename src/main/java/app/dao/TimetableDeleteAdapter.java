/*
 * Deletes one Course from the timetable table by id; bind puts only the id into the single
 * placeholder, so the other fields are ignored.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;

public final class TimetableDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public TimetableDeleteAdapter(MyXduDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `timetable` WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object obj) {
    final Course value = (Course) obj;
    // A null id binds NULL, and id = NULL matches no row, so no row is deleted.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
