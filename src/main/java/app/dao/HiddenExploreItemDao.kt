package app.dao;

import app.course.model.HiddenDynamicEntry;

import java.util.List;

import kotlin.coroutines.Continuation;
import n8.m_2;

public interface HiddenExploreItemDao {
    /**
     * Suspends until the entry has been stored.
     */
    Object insertItem(HiddenDynamicEntry item, Continuation<? super m_2> continuation);

    Object getAllItems(Continuation<? super List<HiddenDynamicEntry>> continuation);

    /**
     * Matches rows by name only.
     */
    Object deleteItem(HiddenDynamicEntry item, Continuation<? super m_2> continuation);
}
