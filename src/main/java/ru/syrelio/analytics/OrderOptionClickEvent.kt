/*
 * Records an option toggle, with action "Added" when added and "Removed" otherwise.
 */
package ru.syrelio.analytics

class OrderOptionClickEvent(optionName: String, added: Boolean): AnalyticEvent("option_click") {
    init {
        put("option", optionName)
        put("action", if (added) "Added" else "Removed")
    }
}
