/*
 * Pooled delete that removes unscheduledCourse rows whose term differs from the single bound
 * value; rows with a NULL term never match and stay.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class UnscheduledCourseDeleteStatement extends SharedSQLiteStatement {
    public UnscheduledCourseDeleteStatement(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "delete from unscheduledCourse where term<>?";
        return _query;
    }
}
