/*
 * Fetches meeting places for an address and keeps one place per name, ignoring case.
 */
package ru.syrelio.api

import io.reactivex.Observable
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace
import java.util.UUID

class PlaceRepositoryImpl(private val api: MobileApi) : PlaceRepository {

    override fun getPlace(addressId: UUID): Observable<List<MeetingPlace>> {
        return api.getMeetingPlaces(addressId)
                .map(::groupByName)
    }

    private fun groupByName(places: List<MeetingPlace>): List<MeetingPlace> {
        // groupBy keeps first-seen order: "Gate", "gate", "Lobby" become "Gate", "Lobby".
        return places.groupBy { it.name.lowercase() }.map { it.value.first() }
    }
}
