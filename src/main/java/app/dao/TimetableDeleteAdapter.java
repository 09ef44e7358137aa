package app.dao;

import androidx.annotation.NonNull;
import androidx.room.e_2;

import app.course.model.Course;
import com.lorratix.myxdu.database.MyXduDatabase;
import x1.f_2;

/**
 * Binds only the `id` of a `Course`. Other fields of the passed object are ignored.
 */
public final class TimetableDeleteAdapter extends e_2 {
  public TimetableDeleteAdapter(MyXduDatabase __db) {
    super(__db, 0);
  }

  @Override
  @NonNull
  public String c() {
    // A NULL id matches no row, because `id = NULL` is never true. Deleting a course with a null
    // id removes nothing.
    return "DELETE FROM `timetable` WHERE `id` = ?";
  }

  @Override
  public void e(@NonNull final f_2 stmt, @NonNull final Object obj) {
    final Course value = (Course) obj;
    if (value.getId() == null) {
      stmt.A(1);
    } else {
      stmt.e0(value.getId(), 1);
    }
  }
}
