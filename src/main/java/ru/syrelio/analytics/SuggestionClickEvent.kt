/*
 * Records a clicked suggestion: its three display lines and its type, each stored under its own
 * key.
 */
package ru.syrelio.analytics

data class SuggestionClickEvent(private val line1: String, private val line2: String,
                                private val line3: String, private val type: String): AnalyticEvent("suggestion_click") {
    init {
        put("line1", line1)
        put("line2", line2)
        put("line3", line3)
        put("type", type)
    }
}
