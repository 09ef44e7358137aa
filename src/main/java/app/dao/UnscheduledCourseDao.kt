package app.dao;

import app.course.model.UnscheduledCourse;
import com.lorratix.myxdu.repository.EhallRepository$getUnscheduledCourses$$inlined$NetworkBoundResource$default$1;

import java.util.List;

import kotlin.coroutines.Continuation;
import n8.m_2;

/**
 * Stores courses that have no fixed slot, kept per term.
 */
public interface UnscheduledCourseDao {
    Object insertCourse(UnscheduledCourse course, EhallRepository$getUnscheduledCourses$$inlined$NetworkBoundResource$default$1 continuation);

    Object getAllCourses(Continuation<? super List<UnscheduledCourse>> continuation);

    /**
     * Removes every row whose term differs from the argument.
     */
    Object deleteOtherTerms(String term, Continuation<? super m_2> continuation);
}
