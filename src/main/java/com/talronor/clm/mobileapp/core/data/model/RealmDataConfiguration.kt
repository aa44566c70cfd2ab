/*
 * Holds the classes marked not removable, as an array of class objects.
 */
package com.talronor.clm.mobileapp.core.data.model

class RealmDataConfiguration(
    val notRemovableClasses: Array<Class<*>>
) {
    /**
     * Wraps a single class in a one-element array.
     */
    constructor(notRemovableClass: Class<*>) : this(arrayOf(notRemovableClass))
}
