/*
 * Records a taxi unit click with the service id and city name.
 */
package ru.syrelio.analytics

data class TaxiUnitClickEvent(private val serviceId: Int, private val city: String): AnalyticEvent("taxi_unit_click") {
    init {
        put("service_id", serviceId.toString())
        put("city", city)
    }
}
