/*
 * Moshi asks the factory about each requested type; only unannotated RealmList types get an
 * adapter, built from Moshi's element adapter, and others get null so Moshi tries its other
 * factories.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.realm.RealmList
import java.lang.reflect.Type

/**
 * Lets Moshi read and write RealmList fields as JSON arrays; the elements go through the adapter
 * Moshi has for the element type.
 */
class RealmListJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // The raw type must equal RealmList exactly, so a List or ArrayList request is declined.
        if (annotations.isNotEmpty() || Types.getRawType(type) != RealmList::class.java) {
            return null
        }
        val elementType = Types.collectionElementType(type, RealmList::class.java)
        // nullSafe handles JSON null and null fields before the inner adapter runs.
        return RealmListAdapter<Any?>(moshi.adapter(elementType)).nullSafe()
    }

    private class RealmListAdapter<E>(private val elementAdapter: JsonAdapter<E>) : JsonAdapter<RealmList<E>>() {

        /**
         * Reads a JSON array into a new RealmList; for example [1,2] yields two elements, in
         * order, each read by elementAdapter.
         */
        override fun fromJson(reader: JsonReader): RealmList<E> {
            val list = RealmList<E>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(elementAdapter.fromJson(reader))
            }
            reader.endArray()
            return list
        }

        override fun toJson(writer: JsonWriter, value: RealmList<E>?) {
            writer.beginArray()
            value?.forEach { elementAdapter.toJson(writer, it) }
            writer.endArray()
        }
    }
}
