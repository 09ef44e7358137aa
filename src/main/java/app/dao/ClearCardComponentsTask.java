package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the delete held by the dao's deleteAdapter inside a transaction and returns n8.m_2.a.
 */
public final class ClearCardComponentsTask implements Callable {
    public final PhysicsExperimentDaoImpl dao;

    public ClearCardComponentsTask(PhysicsExperimentDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Object result;
        SharedSQLiteStatement deleteStatement = this.dao.deleteAdapter;
        // Acquires the shared compiled statement; it must be handed back to the same
        // SharedSQLiteStatement.
        x1.f_2 statement = deleteStatement.a();
        RoomDatabase database = this.dao.database;
        database.c();
        try {
            statement.w();
            database.p();
            result = n8.m_2.a;
        } finally {
            database.m();
            // Releases the statement after the transaction ends, whether or not the delete
            // succeeded.
            deleteStatement.d(statement);
        }
        return result;
    }
}
