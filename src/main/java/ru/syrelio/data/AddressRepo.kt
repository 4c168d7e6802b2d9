/*
 * Keeps a local Room copy of the user's addresses in step with the address API. Each address row
 * points to a geo object row, whose parts are stored as separate rows; reads rebuild the API types
 * from these three tables. getRecent emits the cached list first and then the freshly fetched list
 * once it has been stored. delete removes an address on the server first and only then locally.
 */
package ru.syrelio.data

import androidx.room.withTransaction
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.syrelio.api.AddressApi
import ru.syrelio.api.await
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.GeoType
import ru.syrelio.api.data.RecentAddress

class AddressRepo(private val database: AppDatabase, private val addressApi: AddressApi) {

    suspend fun delete(addr: Address) {
        // If this API call throws, deleteFromDb is never reached, so the local rows stay in place.
        withContext(Dispatchers.IO) { addressApi.deleteAddress(addr.id).blockingFirst() }

        deleteFromDb(addr)
    }

    private suspend fun deleteFromDb(addr: Address) {
        withContext(Dispatchers.IO) {
            val addressDao = database.addressDao()
            val geoObjectDao = database.geoObjectDao()

            // Both deletes run in one transaction, so an address row and its geo object row are
            // removed together or not at all.
            database.withTransaction {
                addressDao.deleteById(addr.id)
                geoObjectDao.deleteById(addr.geoObject.id)
            }
        }
    }

    /**
     * Collectors get two lists: the cache, then the network result. A cached row whose geo object
     * is missing throws NotFoundException before any network call.
     */
    suspend fun getRecent(): Flow<List<Address>> = flow {
        emit(loadFromCache())

        val addrs = addressApi.getRecentAddresses().await()
        val res = store(addrs)
        emit(res)
    }

    private suspend fun loadFromCache(): List<Address> =
            database.addressDao().getAll().map { entity ->
                val geoObject = loadGeoObject(entity.objectId)
                // kind 0 is a recent address, anything else a favorite
                if (entity.kind == 0)
                    RecentAddress(entity.id, geoObject, entity.entrance)
                else
                    FavoriteAddress(entity.id, geoObject, entity.entrance, entity.name)
            }

    private suspend fun loadGeoObject(id: UUID): GeoObject {
        val res = database.geoObjectDao().findById(id) ?: throw NotFoundException()
        val parts = database.geoPartDao().findById(id).map { entity ->
            val typeName = entity.typeName
            val typeShortName = entity.typeShortName
            val typePlacement = entity.typePlacement
            // A type is built only when all three columns are set; store writes all three as null
            // when a part has no type.
            val type = if (typeName == null || typeShortName == null || typePlacement == null) null
            else GeoType(typeName, typeShortName, typePlacement)

            GeoPart(entity.id, entity.level, entity.name, type)
        }

        return GeoObject(res.id, res.level, GeoPoint(res.lat, res.lon), parts)
    }

    /**
     * All inserts share one transaction, so an exception rolls back the whole batch.
     */
    private suspend fun store(addrs: List<Address>) = withContext(Dispatchers.IO) {
        database.withTransaction {
            val addrDao = database.addressDao()
            val objDao = database.geoObjectDao()
            val partDao = database.geoPartDao()
            objDao.getAll()

            addrs.forEach { addr ->
                val obj = addr.geoObject
                objDao.insert(GeoObjectEntity(obj.id, obj.level, obj.location.lat, obj.location.lon))

                obj.parts.forEach { part ->
                    partDao.insert(GeoPartEntity(part.id, obj.id, part.level, part.name,
                            part.type?.name, part.type?.shortName, part.type?.placement))
                }

                val fav = addr as? FavoriteAddress
                // The kind is 1 for a favorite and 0 otherwise, the same mapping loadFromCache
                // reads back. Recent addresses store a null name.
                addrDao.insert(AddressEntity(addr.id, fav?.name, addr.entrance, obj.id,
                        if (addr is FavoriteAddress) 1
                        else 0))
            }
        }

        // The input list is returned unchanged rather than read back from the database.
        addrs
    }
}
