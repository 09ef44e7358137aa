package app.dao;

import app.course.model.AccountResult;

import kotlin.coroutines.Continuation;
import n8.m_2;

public interface UserDao {
    /**
     * Blocking read on the calling thread.
     */
    AccountResult getUserNow();

    Object getCurrentUser(Continuation<? super AccountResult> continuation);

    Object insertUser(AccountResult userResult,
                      Continuation<? super m_2> continuation);

    /**
     * Looks up a user by id.
     */
    Object getUser(String id, Continuation<? super AccountResult> continuation);
}
