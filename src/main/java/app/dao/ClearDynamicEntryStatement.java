/*
 * Supplies Room a shared, reusable statement that empties the dynamicEntry table; its SQL has no
 * WHERE clause and no parameters.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class ClearDynamicEntryStatement extends SharedSQLiteStatement {
    @Override 
    public String createQuery() {
        return "delete from dynamicEntry";
    }

    public ClearDynamicEntryStatement(MyXduDatabase database) {
        super(database);
    }
}
