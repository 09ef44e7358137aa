/*
 * Supplies the shared SQL that removes every exam row whose term differs from the value bound to
 * its single placeholder.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class DeleteExamExceptTermStatement extends SharedSQLiteStatement {
  public DeleteExamExceptTermStatement(MyXduDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "delete from exam where term<>?";
  }
}
