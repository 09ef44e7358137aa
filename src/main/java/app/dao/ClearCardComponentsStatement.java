/*
 * Holds a statement with no parameters that deletes every row of CardComponentInfo; Room compiles
 * it once and hands it out through acquire and release.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class ClearCardComponentsStatement extends SharedSQLiteStatement {
    public ClearCardComponentsStatement(MyXduDatabase database) {
        super(database);
    }

    @Override  // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from CardComponentInfo";
    }
}
