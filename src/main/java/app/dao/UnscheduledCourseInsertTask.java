/*
 * Callable that inserts one UnscheduledCourse for UnscheduledCourseDaoImpl.insertCourse, reaching
 * into the DAO's public database and insert adapter. CoroutinesRoom runs it on the transaction
 * dispatcher, and it returns Unit once the commit is marked.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.course.model.UnscheduledCourse;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UnscheduledCourseInsertTask implements Callable<Unit> {
  public final UnscheduledCourseDaoImpl dao;
  public final UnscheduledCourse course;

  public UnscheduledCourseInsertTask(final UnscheduledCourseDaoImpl dao, final UnscheduledCourse course) {
    this.dao = dao;
    this.course = course;
  }

  @Override
  public Unit call() throws Exception {
    final RoomDatabase db = dao.__db;
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      // The adapter was built from the same database, so this insert joins the transaction opened
      // just above.
      dao.__insertAdapterOfUnscheduledCourse.insert(course);
      db.setTransactionSuccessful();
      return Unit.INSTANCE;
    }
    finally {
      db.endTransaction();
    }
  }
}
