/*
 * Records a search keyword as a single "keyword" parameter.
 */
package ru.syrelio.analytics

data class SearchKeywordEvent(private val keyword: String): AnalyticEvent("search_keyword") {
    init {
        put("keyword", keyword)
    }
}
