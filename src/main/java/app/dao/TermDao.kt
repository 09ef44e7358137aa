package app.dao;

import app.course.model.Term;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to stored terms; only getCurrentTerm is blocking, the rest suspend.
 */
public interface TermDao {
    Term getCurrentTerm();

    Object getCurrentTermFlow(Continuation<? super Term> continuation);

    Object deleteTerm(Continuation<? super Unit> continuation);

    Object insertTerm(Term term, Continuation<? super Unit> continuation);
}
