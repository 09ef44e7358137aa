package app.dao;

import app.course.model.CardComponentInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CardComponentDao {
    /**
     * Returns every stored card component.
     */
    Object getAll(Continuation<? super List<CardComponentInfo>> continuation);

    Object insert(CardComponentInfo info, Continuation<? super n8.m_2> continuation);

    /**
     * Deletes all card component rows.
     */
    Object clear(Continuation<? super n8.m_2> continuation);
}
