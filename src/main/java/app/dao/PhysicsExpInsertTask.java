package app.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import com.lorratix.myxdu.model.main.PhysicsExp;

import java.util.concurrent.Callable;

/**
 * Inserts one PhysicsExp inside its own transaction and returns Unit.INSTANCE once it commits.
 */
public final class PhysicsExpInsertTask implements Callable {
    public final PhysicsExperimentDaoImpl dao;
    public final PhysicsExp exp;

    public PhysicsExpInsertTask(PhysicsExperimentDaoImpl dao, PhysicsExp exp) {
        this.dao = dao;
        this.exp = exp;
    }

    @Override
    public final Object call() {
        Object result;
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.exp);
            // Marks the transaction successful; if the insert throws, this is skipped and endTransaction() ends
            // the transaction without it.
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            // Runs even when the insert fails, so the transaction is always closed.
            database.endTransaction();
        }
        return result;
    }
}
