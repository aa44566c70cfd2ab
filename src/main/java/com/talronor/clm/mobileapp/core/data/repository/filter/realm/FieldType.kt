/*
 * Names the value kinds an equality predicate stores and compares by.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

enum class FieldType {
    BOOLEAN,
    INT,
    LONG,
    DOUBLE,
    DATE,
    STRING,
    FLOAT
}
