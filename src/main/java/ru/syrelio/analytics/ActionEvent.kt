/*
 * Builds an event named by its action, storing category, action and label.
 */
package ru.syrelio.analytics

class ActionEvent(category: String, action: String, label: String): AnalyticEvent(action) {
    init {
        put("category", category)
        put("action", action)
        put("label", label)
    }
}
