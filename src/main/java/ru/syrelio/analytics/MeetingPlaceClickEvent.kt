/*
 * Records a meeting place click with the place's id and name as strings.
 */
package ru.syrelio.analytics

import java.util.UUID

class MeetingPlaceClickEvent(placeId: UUID, placeName: String): AnalyticEvent("meeting_place_click") {
    init {
        put("place_id", placeId.toString())
        put("place_name", placeName)
    }
}
