/*
 * Each event is a name plus its own string map of parameters.
 */
package ru.syrelio.analytics

open class AnalyticEvent(val name: String) : HashMap<String, String>()
