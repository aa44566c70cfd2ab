/*
 * Fills a local store with web components fetched from the remote API and serves reads from that
 * store. On construction it maps each contract interface to its realm class, so the delegated
 * local repository can store and return those types. An update fetches components by code, writes
 * that code onto every item and attribute, and saves the list. Reads observe the local store
 * filtered on the code field.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttribute
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponentAttributes
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OmvWebComponentRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvWebComponentRemoteRepository
):OmvWebComponentContract.OmvWebComponentRepository, Architecture.LocalRepository by localRepository {
    init {
        localRepository.registerType(
            OmvWebComponentDataContract.OmvWebComponent::class.java,
            OmvWebComponent::class.java
        )
        localRepository.registerType(
            OmvWebComponentDataContract.OmvWebComponentAttributes::class.java,
            OmvWebComponentAttributes::class.java
        )
        localRepository.registerType(
            OmvWebComponentDataContract.OmvWebComponentAttribute::class.java,
            OmvWebComponentAttribute::class.java
        )
    }

    /**
     * The fetch runs on the io scheduler, while the mapping and the save run on the main thread;
     * an error from either step ends the Completable with that error.
     */
    override fun updateWebComponentsByCode(code: String): Completable {
        // Tag every item and attribute with the requested code before saving
        return remoteRepository.getWebComponentsByCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.forEach { omvWebComponent ->
                omvWebComponent.items.forEach {
                    // The code is written onto nested items and attributes as well, so every
                    // stored record carries the code it was requested with; for example, updating
                    // with "abc" stamps "abc" on each item and each of its attributes.
                    it.code = code
                    it.attributes.forEach{
                        it.code = code
                    }
                }
            }
        it}
            .map {
                // toCompletable drops the value this call returns; the caller sees only completion
                // or an error.
                localRepository.deleteNotExistingInAndSave(it, OmvWebComponentDataContract.OmvWebComponent::class.java)
            }.toCompletable()
    }

    override fun getWebComponentsByCode(code: String): Observable<ClmOptional<OmvWebComponentDataContract.OmvWebComponent>> {
        // Reads only the local store, so new server data shows up here only after
        // updateWebComponentsByCode has saved it.
        return localRepository.getObservable(OmvWebComponentDataContract.OmvWebComponent::class.java,"code",code)
    }
}
