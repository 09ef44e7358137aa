/*
 * Supplies a shared, reusable Room statement that deletes every term row; TermDaoImpl acquires it
 * in its deleteTerm operation.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class ClearTermStatement extends SharedSQLiteStatement {
    @Override 
    public final String createQuery() {
        return "delete from term";
    }

    public ClearTermStatement(MyXduDatabase database) {
        super(database);
    }
}
