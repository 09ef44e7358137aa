/*
 * Pooled statement that deletes every physicsExperiment row; it has no parameters, so callers
 * acquire, execute and release it without binding.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class PhysicsExperimentDeleteStatement extends SharedSQLiteStatement {
    public PhysicsExperimentDeleteStatement(MyXduDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "delete from physicsExperiment";
        return _query;
    }
}
