package ru.syrelio.data;

import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Only lookup by id is offered here; there is no getAll or delete.
 */
public interface GeoPartDao extends BaseDao<GeoPartEntity> {
    Object findById(UUID id, Continuation continuation);
}
