/*
 * Supplies the shared SQL that deletes timetable rows whose term differs from the bound one;
 * binding null deletes nothing, since NULL comparisons are never true.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class DeleteTimetableExceptTermStatement extends SharedSQLiteStatement {
  public DeleteTimetableExceptTermStatement(MyXduDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "delete from timetable where term<>?";
  }
}
