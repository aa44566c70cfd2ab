package com.talronor.clm.mobileapp.core

interface DelegateManagerContract {

    /**
     * A pluggable provider (a social network, a payment provider...) known by its tag.
     */
    interface Delegate {
        fun getTypeTag(): String
    }

    interface DelegatesManager<T : Delegate> {
        fun registerDelegate(delegate: T)

        fun getDelegate(domain: String): T

        fun getDelegates(): List<T>
    }
}
