package app.dao;

import androidx.annotation.NonNull;

import com.lorratix.myxdu.model.main.Exam;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Writes one exam with the insertion adapter inside a transaction. `setTransactionSuccessful()` is
 * skipped if the write throws.
 */
public final class ExamInsertCallable implements Callable<Unit> {
  public ExamInsertCallable(ExamDaoImpl dao, Exam exam) {
    this.dao = dao;
    this.exam = exam;
  }

  public final ExamDaoImpl dao;

  public final Exam exam;

  @Override
  @NonNull
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__insertAdapterOfExam.insert(exam);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Runs in `finally`, so the block closes on both success and failure.
      dao.__db.endTransaction();
    }
  }
}
