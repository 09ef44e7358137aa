/*
 * Writes one Exam into the exam table with insert-or-replace. createQuery gives the nine-column
 * statement, and bind fills its placeholders from the exam's getters in the same order. Each null
 * string becomes SQL NULL. SQLite's OR REPLACE means that a row clashing on a unique or primary
 * key is replaced instead of raising an error.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.Exam;

public final class ExamInsertAdapter extends EntityInsertionAdapter {
  public ExamInsertAdapter(MyXduDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // The placeholder order must match the bind indexes 1 to 9 used in `bind`.
    return "INSERT OR REPLACE INTO `exam` (`id`,`name`,`type`,`time`,`place`,`seat`,`teacher`,`term`,`isCollegeExam`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Expects obj to be an Exam; any other type fails at the cast with a ClassCastException before
   * anything is bound.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Object obj) {
    final Exam value = (Exam) obj;
    // Every string field follows this pattern: a null getter result binds SQL NULL, and any other
    // value is bound as text at its fixed index.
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
    if (value.getType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getType());
    }
    if (value.getTime() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTime());
    }
    if (value.getPlace() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPlace());
    }
    if (value.getSeat() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSeat());
    }
    if (value.getTeacher() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTeacher());
    }
    if (value.getTerm() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getTerm());
    }
    // `isCollegeExam()` is nullable, so there are three states. Null stays SQL NULL, true is
    // stored as 1 and false as 0.
    final Integer _tmp;
    if (value.isCollegeExam() == null) {
      _tmp = null;
    } else {
      _tmp = (value.isCollegeExam() ? 1 : 0);
    }
    if (_tmp == null) {
      stmt.bindNull(9);
    } else {
      // The 0 or 1 in _tmp is widened to a long, so a true flag stores the integer 1 in column
      // nine.
      stmt.bindLong(9, _tmp);
    }
  }
}
