package app.dao;

import androidx.room.RoomDatabase;

import app.course.model.RearrangedCourse;

import java.util.concurrent.Callable;

/**
 * Inserts one RearrangedCourse in a transaction and returns n8.m_2.a.
 */
public final class InsertRearrangedCourseTask implements Callable {
    public final RearrangedCourseDaoImpl owner;
    public final RearrangedCourse exp;

    public InsertRearrangedCourseTask(RearrangedCourseDaoImpl owner, RearrangedCourse exp) {
        this.owner = owner;
        this.exp = exp;
    }

    @Override
    public final Object call() {
        Object result;
        RoomDatabase database = this.owner.database;
        database.c();
        try {
            this.owner.insertionAdapter.g(this.exp);
            // Skipped if the insert throws, so the transaction ends without being marked
            // successful.
            database.p();
            result = n8.m_2.a;
        } finally {
            // Always ends the transaction, on success or failure.
            database.m();
        }
        return result;
    }
}
