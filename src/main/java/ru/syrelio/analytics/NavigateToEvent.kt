/*
 * Records a screen view, naming the screen through AnalyticHelper and by its class.
 */
package ru.syrelio.analytics

class NavigateToEvent(screenClass: Class<*>): AnalyticEvent("screen_view") {
    init {
        put("screen_name", AnalyticHelper().getAnalyticName(screenClass))
        put("screen_class", screenClass.simpleName)
    }
}
