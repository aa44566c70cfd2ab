/*
 * Builds an equality filter for one field of a Realm query. Each secondary constructor stores the
 * value in the slot for its type and records that type. apply() then reads the type and passes the
 * matching slot to equalTo().
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateEqual
import io.realm.RealmQuery
import java.util.Date

/**
 * When built through this constructor alone, type stays null and apply() adds no condition.
 */
class RealmPredicateEqual(override val fieldName: String) : RealmPredicate, PredicateEqual {

    /**
     * Only the slot named by type is read, and the other slots stay null.
     */
    var fieldValueInt: Int? = null
    var fieldValueFloat: Float? = null
    var fieldValueDouble: Double? = null
    var fieldValueDate: Date? = null
    var fieldValueLong: Long? = null
    var fieldValueString: String? = null
    var fieldValueBoolean: Boolean? = null

    /**
     * Public and mutable, so changing type or a slot after construction changes what apply()
     * compares, and a type whose slot was never filled sends null to equalTo().
     */
    var type: FieldType? = null
    /**
     * Kotlin picks the overload from the argument's static type: 5 selects Int, 5L Long, 5.0
     * Double and 5f Float.
     */
    constructor(fieldName: String, fieldValue: String?) : this(fieldName) {
        this.fieldValueString = fieldValue
        this.type = FieldType.STRING
    }
    constructor(fieldName: String, fieldValue: Long?) : this(fieldName) {
        this.fieldValueLong = fieldValue
        this.type = FieldType.LONG
    }
    constructor(fieldName: String, fieldValue: Boolean?) : this(fieldName) {
        this.fieldValueBoolean = fieldValue
        this.type = FieldType.BOOLEAN
    }
    constructor(fieldName: String, fieldValue: Date?) : this(fieldName) {
        this.fieldValueDate = fieldValue
        this.type = FieldType.DATE
    }
    constructor(fieldName: String, fieldValue: Double?) : this(fieldName) {
        this.fieldValueDouble = fieldValue
        this.type = FieldType.DOUBLE
    }
    constructor(fieldName: String, fieldValue: Int?) : this(fieldName) {
        this.fieldValueInt = fieldValue
        this.type = FieldType.INT
    }
    constructor(fieldName: String, fieldValue: Float?) : this(fieldName) {
        this.fieldValueFloat = fieldValue
        this.type = FieldType.FLOAT
    }
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var query = realmQuery
        // Without a type the query is returned unchanged
        when(this.type){
            FieldType.DATE -> {
                query = query.equalTo(fieldName, fieldValueDate)
            }
            FieldType.BOOLEAN -> {
                query = query.equalTo(fieldName, fieldValueBoolean)
            }
            FieldType.INT -> {
                query = query.equalTo(fieldName, fieldValueInt)
            }
            FieldType.LONG ->{
                query = query.equalTo(fieldName, fieldValueLong)
            }
            FieldType.DOUBLE -> {
                query = query.equalTo(fieldName, fieldValueDouble)
            }
            FieldType.STRING -> {
                // No Case argument is passed here, unlike in the contains predicate.
                query = query.equalTo(fieldName, fieldValueString)
            }
            FieldType.FLOAT -> {
                query = query.equalTo(fieldName, fieldValueFloat)
            }
            null -> {
            }
        }
        return query
    }
}
