package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the delete held by the dao's deleteAdapter inside a transaction and returns Unit.INSTANCE.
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
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Releases the statement after the transaction ends, whether or not the delete
            // succeeded.
            deleteStatement.release(statement);
        }
        return result;
    }
}
