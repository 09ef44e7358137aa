package app.dao;

import model.Course;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to entries stored as Course objects; all calls suspend except manualEntries, which
 * returns directly.
 */
public interface DynamicEntryDao {
    Object deleteAllEntries(Continuation<? super Unit> continuation);

    Object deleteByType(String str, Continuation<? super Unit> continuation);

    Object deleteEntry(Course course, Continuation<? super Unit> continuation);

    Object getAllEntries(Continuation<? super List<Course>> continuation);

    Object getEntriesByType(String str, Continuation<? super List<Course>> continuation);

    Object insertEntry(Course course, Continuation<? super Unit> continuation);

    ArrayList manualEntries();

    Object updateEntry(Course course, Continuation<? super Unit> continuation);
}
