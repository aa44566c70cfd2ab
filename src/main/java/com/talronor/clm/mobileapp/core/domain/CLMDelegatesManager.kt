/*
 * Keeps delegates keyed by their type tag; registering a second delegate with the same tag
 * replaces the first.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.DelegateManagerContract

abstract class CLMDelegatesManager<T : DelegateManagerContract.Delegate> : DelegateManagerContract.DelegatesManager<T> {

    private val delegates = mutableMapOf<String, T>()

    override fun registerDelegate(delegate: T) {
        delegates[delegate.getTypeTag()] = delegate
    }

    /**
     * An unknown tag throws Error instead of returning null, so callers must register delegates
     * before looking them up.
     */
    override fun getDelegate(domain: String): T =
        delegates[domain] ?: throw Error("No registered delegate for tag $domain")

    override fun getDelegates(): List<T> = delegates.values.toList()
}
