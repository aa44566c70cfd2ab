/*
 * A non-null holder for a possibly null value, created only through of().
 */
package com.talronor.clm.mobileapp.core.util

class ClmOptional<T> private constructor(val value: T?) {

    companion object {

        fun <T> of(obj: T?): ClmOptional<T> {
            return ClmOptional(obj)
        }
    }
}
