/*
 * Named SimpleDateFormat patterns; the ISO pattern writes and expects a literal Z rather than an
 * offset.
 */
package com.talronor.clm.mobileapp.core.util

enum class DateFormatType(val type: String) {
    DATE_FORMAT_1("dd/MM/yyyy"),
    DATE_FORMAT_2("yyyy-MM-dd HH:mm:ss"),
    DATE_FORMAT_3("yyyy-MM-dd"),
    DATE_FORMAT_4("HH:mm dd/MM/yyyy"),
    DATE_FORMAT_ISO("yyyy-MM-dd'T'HH:mm:ss'Z'");
}
