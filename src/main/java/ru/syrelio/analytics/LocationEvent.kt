/*
 * Records a location fix with its source, coordinates, accuracy and age.
 */
package ru.syrelio.analytics

import android.location.Location

class LocationEvent(private val location: Location, private val source: String): AnalyticEvent("location") {
    init {
        // Age of the fix in seconds as a fraction, e.g. a fix 1500 ms old gives 1.5.
        val delay = (System.currentTimeMillis() - location.time) / 1000.0
        put("source", source)
        put("coordinates", "[${location.latitude}, ${location.longitude}]")
        put("accuracy", location.accuracy.toString())
        put("delay", delay.toString())
    }
}
