/*
 * Serves partner data from two sources. fetchPartner loads partners over REST with a token from
 * the token repository, while getPartners streams stored partners through the delegated local
 * repository. Attribute requests go straight to the REST service.
 */
package com.talronor.clm.mobileapp.partner.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.partner.PartnerContract

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class PartnerRepository(private val localRepository: Architecture.LocalRepository,
                             private val tokenRepository: Architecture.TokenRepository,
                             private val remoteRepository: PartnerRestRepository):
        PartnerContract.PartnerRepository,
        Architecture.LocalRepository by localRepository {

    override fun fetchPartner(): Single<List<Partner>> {
        // The flatMap runs the REST call on the io scheduler, passing the token and its program
        // id, and results are delivered on the Android main thread.
        return tokenRepository.getTokenOrGuest()
                .observeOn(Schedulers.io())
                .flatMap { t -> remoteRepository.getPartners(t.token, t.programId) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPartners(): Observable<List<Partner>> {
        // getObservableList comes from the delegated localRepository.
        return getObservableList(Partner::class.java)
    }

    open override fun getPartnerAttributes(): Single<List<Attribute>> {
        return remoteRepository.getPartnerAttributes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map{it}

    }


}
