/*
 * Moshi adapter that reads and writes Date values as strings in the SERVER_FORMAT pattern, using
 * one SimpleDateFormat per adapter for both directions.
 */
package com.talronor.clm.mobileapp.news.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CustomDateAdapter : JsonAdapter<Date>() {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Date>()
        }
        // Tokens other than null, string or number are skipped and read as null; strings and
        // numbers that don't match the pattern also become null instead of throwing.
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            return null
        }
        return try {
            dateFormat.parse(reader.nextString())
        } catch (e: Exception) { null }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null Date writes nothing, not a JSON null.
        value?.let { writer.value(dateFormat.format(it)) }
    }

    companion object {
        const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
