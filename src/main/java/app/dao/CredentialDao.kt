package app.dao;

import app.course.model.Credential;

import kotlin.coroutines.Continuation;

public interface CredentialDao {
    /**
     * Stores a credential, replacing any existing one that clashes on a unique key.
     */
    Object insert(Credential credential, Continuation<? super n8.m_2> continuation);

    Object findByType(String type, Continuation<? super Credential> continuation);

    /**
     * Blocking version of findByType.
     */
    Credential findByTypeSync(String type);
}
