/*
 * Read-only view of a news item, shared by the network, storage and query code.
 */
package com.talronor.clm.mobileapp.news.data.model.realm

import java.util.Date

interface News {

    val id: String
    val title: String
    val cat: String
    val desc: String
    val body: String
    val pubDate: Date?
    val imgUrl: String
    val imgH: Int
    val imgW: Int
    val thumbUrl: String
    val thumbH: Int
    val thumbW: Int

    companion object {
        /**
         * These query field names must match the property names declared in NewsImpl.
         */
        val FIELD_ID = "id"
        val FIELD_PUB_DATE = "pubDate"

    }

}
