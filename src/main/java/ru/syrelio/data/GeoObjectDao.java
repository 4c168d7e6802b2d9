package ru.syrelio.data;

import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Unlike AddressDao, this DAO can also delete a geo object by id.
 */
public interface GeoObjectDao extends BaseDao<GeoObjectEntity> {
    Object findById(UUID id, Continuation continuation);

    Object getAll(Continuation continuation);

    Object deleteById(UUID id, Continuation continuation);
}
