/*
 * Declares the partner contracts: the use case exposes partner and partner-attribute lists as
 * observables plus completables that refresh them, and the repository pairs each observable getter
 * with a completable fetch.
 */
package com.talronor.clm.mobile.enterprise.omv.partner

import com.talronor.clm.mobile.enterprise.omv.partner.data.model.OmvPartnerDataContract
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Completable
import io.reactivex.Observable

interface OmvPartnerContract {
    interface OmvPartnerUseCase: Architecture.UseCase {
        fun getPartners(): Observable<List<OmvPartnerDataContract.OmvPartner>>
        fun getPartnerAttributes(): Observable<List<OmvPartnerDataContract.OmvPartnerAttribute>>
        /**
         * Because forced defaults to false, callers may omit it; what it changes is left to the
         * implementation.
         */
        fun updatePartners(forced: Boolean = false): Completable
        fun updatePartnerAttributes(forced: Boolean = false): Completable
    }

    interface OmvPartnerRepository: Architecture.Repository, Architecture.LocalRepository {
        fun getPartners(): Observable<List<OmvPartnerDataContract.OmvPartner>>
        fun fetchPartners(): Completable
        fun getPartnerAttributes(): Observable<List<OmvPartnerDataContract.OmvPartnerAttribute>>
        fun fetchPartnerAttributes(): Completable
    }
}
