package app.dao;

import androidx.room.RoomDatabase;

import com.lorratix.myxdu.model.main.PhysicsExp;

import java.util.concurrent.Callable;

/**
 * Inserts one PhysicsExp inside its own transaction and returns n8.m_2.a once it commits.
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
        database.c();
        try {
            this.dao.insertAdapter.g(this.exp);
            // Marks the transaction successful; if the insert throws, this is skipped and m() ends
            // the transaction without it.
            database.p();
            result = n8.m_2.a;
        } finally {
            // Runs even when the insert fails, so the transaction is always closed.
            database.m();
        }
        return result;
    }
}
