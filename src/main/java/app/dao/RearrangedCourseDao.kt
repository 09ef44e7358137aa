package app.dao;

import app.course.model.RearrangedCourse;

import com.lorratix.myxdu.repository.EhallRepository$getRearrangedCourses$$inlined$NetworkBoundResource$1;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * DAO for rearranged courses stored by term.
 */
public interface RearrangedCourseDao {
    Object getAll(Continuation<? super List<RearrangedCourse>> continuation);

    Object insert(RearrangedCourse course, EhallRepository$getRearrangedCourses$$inlined$NetworkBoundResource$1 continuation);

    /**
     * Room DAO method; the term argument is the value bound to the delete's placeholder.
     */
    Object deleteTerm(String term, Continuation<? super n8.m_2> continuation);
}
