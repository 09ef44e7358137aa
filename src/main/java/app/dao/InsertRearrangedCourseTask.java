/*
 * Packs one rearranged-course insert into a Callable for a coroutine runner. It borrows the owner
 * DAO's database and insertion adapter rather than holding its own.
 */
package app.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import app.course.model.RearrangedCourse;

import java.util.concurrent.Callable;

/**
 * Inserts one RearrangedCourse in a transaction and returns Unit.INSTANCE.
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
        RoomDatabase database = this.owner.__db;
        database.beginTransaction();
        try {
            this.owner.__insertionAdapterOfRearrangedCourse.insert(this.exp);
            // Skipped when the insert throws, so endTransaction() then rolls the insert back and
            // the exception passes out of call().
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
        return result;
    }
}
