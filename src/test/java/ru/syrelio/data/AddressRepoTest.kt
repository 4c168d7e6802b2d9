/*
 * Checks that AddressRepo keeps the recent addresses in the database and serves them from there. A
 * fake AddressApi works on two lists: server holds what a read returns, and deleted records every
 * id the repo asks to delete. Each step builds a new AddressRepo on the same database, so whatever
 * a later repo shows came through the database and not through a repo's memory.
 */
package ru.syrelio.data

import org.robolectric.RuntimeEnvironment
import io.reactivex.Observable
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syrelio.api.AddressApi
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.GeoType
import ru.syrelio.api.data.GeoTypePlacement
import ru.syrelio.api.data.RecentAddress
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AddressRepoTest {

    /**
     * Each test instance takes its database from DatabaseModule, and close() closes it after the
     * test.
     */
    private val database = DatabaseModule().getDatabase(RuntimeEnvironment.getApplication())

    /** The server's side of the recent addresses, as AddressApi sees it. */
    private val server = mutableListOf<Address>()
    private val deleted = mutableListOf<UUID>()
    /**
     * fromCallable runs its block only on subscription, so every read sees server as it stands
     * then, deletions included.
     */
    private val api = object : AddressApi {
        override fun getRecentAddresses(): Observable<List<Address>> = Observable.fromCallable { server.toList() }
        override fun deleteAddress(id: UUID): Observable<Unit> = Observable.fromCallable {
            deleted += id
            server.removeAll { it.id == id }
        }
    }

    @After
    fun close() = database.close()

    /**
     * Random ids make every address distinct. The assertions compare whole objects, so the cache
     * must give back addresses equal to these.
     */
    private fun address(street: String, favorite: String? = null): Address {
        val type = GeoType("улица", "ул.", GeoTypePlacement.BEFORE_NAME)
        val objectId = UUID.randomUUID()
        val geo = GeoObject(objectId, 8, GeoPoint(57.0, 41.0), listOf(
            GeoPart(UUID.randomUUID(), 3, "Иваново"),
            GeoPart(UUID.randomUUID(), 7, street, type),
            GeoPart(UUID.randomUUID(), 8, "12")
        ))
        return if (favorite == null) RecentAddress(UUID.randomUUID(), geo, "2")
        else FavoriteAddress(UUID.randomUUID(), geo, null, favorite)
    }

    @Test
    fun recentAddressesAreCachedAndDeletedFromServerAndCache() = runBlocking {
        val home = address("Ленина", favorite = "Дом")
        val work = address("Пушкина")
        server += listOf(home, work)

        // On an empty cache the flow emits twice: the cached empty list, then the server's two
        // addresses.
        val first = AddressRepo(database, api).getRecent().toList()
        assertEquals(listOf(emptyList(), listOf(home, work)), first)

        // A new repo's first emission already holds both, so the earlier read stored them.
        val cached = AddressRepo(database, api).getRecent().toList().first()
        assertEquals(listOf(home, work), cached)

        // One delete reaches the server by id and also drops the address from the cache.
        AddressRepo(database, api).delete(home)
        assertEquals(listOf(home.id), deleted)
        assertEquals(listOf(work), AddressRepo(database, api).getRecent().toList().first())
    }
}
