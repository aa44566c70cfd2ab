package com.talronor.clm.mobileapp.core.data.model.search

/**
 * A query the user searched for in the component named by componentTag.
 */
interface RecentSearchEntry {
    var id: String
    var componentTag: String
    var query: String

    companion object {
        // Matches the componentTag property name.
        const val COMPONENT_TAG = "componentTag"
    }
}
