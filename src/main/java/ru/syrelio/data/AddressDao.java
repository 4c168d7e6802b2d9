package ru.syrelio.data;

import java.util.UUID;

import kotlin.coroutines.Continuation;

public interface AddressDao extends BaseDao<AddressEntity> {
    /**
     * Kotlin suspend functions seen from Java: the result arrives via the Continuation.
     */
    Object findById(UUID id, Continuation continuation);

    Object getAll(Continuation continuation);
}
