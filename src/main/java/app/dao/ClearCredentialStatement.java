/*
 * Supplies Room a shared, reusable statement that deletes every row of the credential table,
 * taking no arguments.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class ClearCredentialStatement extends SharedSQLiteStatement {
    @Override 
    public String createQuery() {
        return "delete from credential";
    }

    public ClearCredentialStatement(MyXduDatabase database) {
        super(database);
    }
}
