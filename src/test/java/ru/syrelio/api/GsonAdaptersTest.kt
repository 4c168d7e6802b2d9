/*
 * Covers how polymorphic JSON is mapped: accounts and addresses are chosen by kind, options by
 * type, and order states travel as bare numbers.
 */
package ru.syrelio.api

import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.syrelio.api.data.Account
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.CardAccount
import ru.syrelio.api.data.CashAccount
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.RecentAddress
import ru.syrelio.api.data.TimeOption
import ru.tallario.plus.client.di.ApiModule

/** The server's JSON shapes, read through the Gson that ApiModule gives Retrofit. */
class GsonAdaptersTest {

    private val gson = ApiModule().provideGson()

    @Test
    fun accountsArePickedByKindCodeAndAnUnknownCodeIsCash() {
        // Kind 2 reads as a card account and an unknown kind as cash; writing through the Account
        // type puts kind 2 back.
        assertEquals(CardAccount(7, "b-1"), gson.fromJson("""{"kind":2,"id":7,"bindingId":"b-1"}""", Account::class.java))
        assertTrue(gson.fromJson("""{"kind":9,"id":1}""", Account::class.java) is CashAccount)
        assertEquals(2, gson.toJsonTree(CardAccount(7, "b-1"), Account::class.java).asJsonObject["kind"].asInt)
    }

    @Test(expected = JsonParseException::class)
    fun anAccountWithoutKindIsRefused() {
        // Unlike an unknown kind, a missing kind fails parsing instead of falling back to cash.
        gson.fromJson("""{"id":7}""", Account::class.java)
    }

    @Test
    fun addressesOfKindOneAreFavourites() {
        val geo = """{"id":"00000000-0000-0000-0000-000000000002","level":0,"parts":[],"location":{"lat":1.0,"lon":2.0}}"""
        val favourite = """{"kind":1,"id":"00000000-0000-0000-0000-000000000001","geoObject":$geo,"name":"Дом"}"""
        assertTrue(gson.fromJson(favourite, Address::class.java) is FavoriteAddress)
        // Changing the kind in the same JSON to 0 gives a recent address.
        assertTrue(gson.fromJson(favourite.replace("\"kind\":1", "\"kind\":0"), Address::class.java) is RecentAddress)
    }

    @Test
    fun optionsArePickedByType() {
        // Type 2 picks TimeOption, whose fields are filled from id, name, time and readonly.
        val option = gson.fromJson("""{"type":2,"id":3,"name":"Время","time":60000,"readonly":false}""", OrderOption::class.java)
        assertEquals(TimeOption(3, "Время", 60000, false), option)
    }

    @Test
    fun orderStatesTravelAsOrdinals() {
        // States are read from and written as their number, not their name.
        assertEquals(Order.State.ON_WAY, gson.fromJson("7", Order.State::class.java))
        assertEquals("9", gson.toJson(Order.State.CANCELED))
    }
}
