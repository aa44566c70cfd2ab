/*
 * Stores one counter history entry as a Realm object implementing CounterHistory. Every
 * constructor parameter defaults to an empty string or zero, so the class can be built with no
 * arguments, and each is copied into a mutable overriding property. The class is open so Realm can
 * subclass it.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.CounterHistory

import io.realm.RealmObject

open class CounterHistoryImpl(auditCD: String = "",
                              name: String = "",
                              description: String = "",
                              value: Long = 0L,
                              changeValue: Long = 0L,
                              qualifying: Long = 0L) : RealmObject(), CounterHistory {
    override var auditCD: String = auditCD
    override var name: String = name
    override var description: String = description
    override var value: Long = value
    override var changeValue: Long = changeValue
    override var qualifying: Long = qualifying
}
