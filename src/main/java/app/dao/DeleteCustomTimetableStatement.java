/*
 * Supplies the shared SQL that deletes every timetable row whose isCustom value is not 1, so only
 * rows stored with 1 remain.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class DeleteCustomTimetableStatement extends SharedSQLiteStatement {
  public DeleteCustomTimetableStatement(MyXduDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "delete from timetable where isCustom<>1";
  }
}
