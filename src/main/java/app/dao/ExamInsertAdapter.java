package app.dao;

import androidx.annotation.NonNull;
import androidx.room.e_2;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.Exam;
import x1.f_2;

/**
 * Binds an `Exam` to an INSERT OR REPLACE into `exam`. An existing row with the same key is
 * overwritten.
 */
public final class ExamInsertAdapter extends e_2 {
  public ExamInsertAdapter(MyXduDatabase __db) {
    super(__db, 1);
  }

  @Override
  @NonNull
  public String c() {
    // The placeholder order must match the bind indexes 1 to 9 used in `e`.
    return "INSERT OR REPLACE INTO `exam` (`id`,`name`,`type`,`time`,`place`,`seat`,`teacher`,`term`,`isCollegeExam`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(@NonNull final f_2 stmt, @NonNull final Object obj) {
    final Exam value = (Exam) obj;
    if (value.getId() == null) {
      stmt.A(1);
    } else {
      stmt.e0(value.getId(), 1);
    }
    if (value.getName() == null) {
      stmt.A(2);
    } else {
      stmt.e0(value.getName(), 2);
    }
    if (value.getType() == null) {
      stmt.A(3);
    } else {
      stmt.e0(value.getType(), 3);
    }
    if (value.getTime() == null) {
      stmt.A(4);
    } else {
      stmt.e0(value.getTime(), 4);
    }
    if (value.getPlace() == null) {
      stmt.A(5);
    } else {
      stmt.e0(value.getPlace(), 5);
    }
    if (value.getSeat() == null) {
      stmt.A(6);
    } else {
      stmt.e0(value.getSeat(), 6);
    }
    if (value.getTeacher() == null) {
      stmt.A(7);
    } else {
      stmt.e0(value.getTeacher(), 7);
    }
    if (value.getTerm() == null) {
      stmt.A(8);
    } else {
      stmt.e0(value.getTerm(), 8);
    }
    // `getCollegeExam()` is nullable, so there are three states. Null stays SQL NULL, true is
    // stored as 1 and false as 0.
    final Integer _tmp;
    if (value.getCollegeExam() == null) {
      _tmp = null;
    } else {
      _tmp = (value.getCollegeExam() ? 1 : 0);
    }
    if (_tmp == null) {
      stmt.A(9);
    } else {
      stmt.V(9, _tmp);
    }
  }
}
