package app.dao;

import androidx.room.RoomDatabase;

import app.course.model.UnscheduledCourse;

import java.util.concurrent.Callable;

import n8.m_2;

/**
 * Inserts one course inside a transaction. It reads the DAO's public fields, so it depends on them
 * staying public.
 */
public final class UnscheduledCourseInsertTask implements Callable<m_2> {
  public final UnscheduledCourseDaoImpl dao;
  public final UnscheduledCourse course;

  public UnscheduledCourseInsertTask(final UnscheduledCourseDaoImpl dao, final UnscheduledCourse course) {
    this.dao = dao;
    this.course = course;
  }

  @Override
  public m_2 call() throws Exception {
    final RoomDatabase db = dao.__db;
    // If g throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    db.beginTransaction();
    try {
      dao.__insertAdapterOfUnscheduledCourse.g(course);
      db.setTransactionSuccessful();
      return m_2.a;
    }
    finally {
      db.endTransaction();
    }
  }
}
