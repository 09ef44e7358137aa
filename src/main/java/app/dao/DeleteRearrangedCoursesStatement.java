/*
 * Deletes every rearrangedCourse row whose term differs from the bound value. With "T1" bound, a
 * "T2" row is removed, while "T1" rows and NULL-term rows stay.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class DeleteRearrangedCoursesStatement extends SharedSQLiteStatement {
    public DeleteRearrangedCoursesStatement(MyXduDatabase database) {
        super(database);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from rearrangedCourse where term<>?";
    }
}
