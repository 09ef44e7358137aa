package app.dao;

import com.lorratix.myxdu.model.network.myxdu.DynamicEntryResponse;
import com.lorratix.myxdu.repository.ExploreRepository$getEntries$$inlined$NetworkBoundResource$default$1;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to cached explore entries; each method suspends.
 */
public interface ExploreEntryDao {
    Object deleteAllEntries(Continuation<? super Unit> continuation);

    Object getAllEntries(Continuation<? super List<DynamicEntryResponse>> continuation);

    /**
     * Insert is typed with a specific continuation from the explore repository, so only that
     * caller can pass it directly.
     */
    Object insertEntry(DynamicEntryResponse dynamicEntryResponse, ExploreRepository$getEntries$$inlined$NetworkBoundResource$default$1 continuation);
}
