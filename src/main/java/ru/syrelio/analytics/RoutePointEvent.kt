/*
 * The event name embeds the action, e.g. "add" gives add_route_point_click; a missing id is stored
 * as "null".
 */
package ru.syrelio.analytics

import java.util.UUID

class RoutePointEvent(action: String, index: Int, objectId: UUID? = null): AnalyticEvent("${action}_route_point_click") {
    init {
        put("index", index.toString())
        put("object_id", objectId.toString())
    }
}
