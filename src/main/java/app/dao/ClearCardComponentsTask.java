package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs a DAO's shared delete statement inside a transaction and returns Unit.INSTANCE; the card
 * component, explore entry and physics experiment DAOs clear their tables with it.
 */
public final class ClearCardComponentsTask implements Callable {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteAdapter;

    public ClearCardComponentsTask(RoomDatabase database, SharedSQLiteStatement deleteAdapter) {
        this.database = database;
        this.deleteAdapter = deleteAdapter;
    }

    @Override
    public final Object call() {
        Object result;
        SharedSQLiteStatement deleteStatement = this.deleteAdapter;
        // Acquires the shared compiled statement; it must be handed back to the same
        // SharedSQLiteStatement.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase database = this.database;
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
