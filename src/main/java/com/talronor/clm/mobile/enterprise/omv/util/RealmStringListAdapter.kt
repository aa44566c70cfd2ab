/*
 * A Moshi adapter for RealmList as a JSON array; reading consumes the whole array, skipping each
 * element, and returns a new RealmList.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.realm.RealmList
import io.realm.RealmModel

class RealmStringListAdapter<T: RealmModel>(val elementAdapter: JsonAdapter<String>)
    : JsonAdapter<RealmList<T>>() {
    override fun toJson(writer: JsonWriter, value: RealmList<T>?) {
        // The array is always opened and closed, so a null value is written as [] rather than JSON
        // null.
        writer.beginArray()
        value?.forEach {
        }
        writer.endArray()
    }

    override fun fromJson(reader: JsonReader): RealmList<T>? {
        val result = RealmList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Elements are not mapped; consume them so the reader advances
            reader.skipValue()
        }
        reader.endArray()
        return result
    }
}
