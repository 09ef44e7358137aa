package app.dao;

import androidx.annotation.NonNull;

import com.lorratix.myxdu.model.main.Exam;
import n8.m_2;

import java.util.concurrent.Callable;

/**
 * Writes one exam with the insertion adapter inside `c()`/`p()`/`m()`. `p()` is skipped if the
 * write throws.
 */
public final class ExamInsertCallable implements Callable<m_2> {
  public ExamInsertCallable(ExamDaoImpl dao, Exam exam) {
    this.dao = dao;
    this.exam = exam;
  }

  public final ExamDaoImpl dao;

  public final Exam exam;

  @Override
  @NonNull
  public m_2 call() throws Exception {
    dao.database.c();
    try {
      dao.insertionAdapter.g(exam);
      dao.database.p();
      return m_2.a;
    } finally {
      // Runs in `finally`, so the block closes on both success and failure.
      dao.database.m();
    }
  }
}
