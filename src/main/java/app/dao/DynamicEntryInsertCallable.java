/*
 * Inserts one DynamicEntryResponse through a dao's insertion adapter when called, wrapping the
 * write in a transaction on that dao's database and returning Unit.
 */
package app.dao;

import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DynamicEntryInsertCallable implements Callable {
    public final DynamicEntryResponse entity;
    public final DynamicEntryDao_Impl dao;

    public DynamicEntryInsertCallable(DynamicEntryDao_Impl dao, DynamicEntryResponse entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfDynamicEntryResponse.insert(this.entity);
            // Without this flag, endTransaction rolls the insert back.
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
