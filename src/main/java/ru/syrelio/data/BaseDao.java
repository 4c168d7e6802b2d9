package ru.syrelio.data;

import kotlin.coroutines.Continuation;

public interface BaseDao<T> {
    /**
     * Shared insert for every DAO; a suspend call completing through the Continuation.
     */
    Object insert(T entity, Continuation continuation);
}
