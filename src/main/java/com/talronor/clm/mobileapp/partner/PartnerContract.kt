/*
 * Defines the contracts of the partner feature's layers: a view that renders PartnerViewState, a
 * presenter, a view model, a repository and a use case. The use case repeats the repository's two
 * read methods and replaces its one-shot fetch with updatePartners, a Completable.
 */
package com.talronor.clm.mobileapp.partner

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.partner.data.Partner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PartnerContract {

    /**
     * The default empty list means a state built without arguments renders no partners.
     */
    data class PartnerViewState(val partners: List<Partner> = emptyList())

    interface View : Architecture.Screen<PartnerPresenter>, BaseView {
        fun render(state: PartnerViewState)
    }

    interface PartnerViewModel: Architecture.ViewModel<PartnerViewState>

    interface PartnerPresenter : Architecture.Presenter {
        fun onPartnerClicked()
    }

    interface PartnerRepository : Architecture.Repository, Architecture.LocalRepository {
        /**
         * An Observable may emit several lists over time, unlike the single-result fetchPartner.
         */
        fun getPartners(): Observable<List<Partner>>

        fun getPartnerAttributes(): Single<List<Attribute>>

        fun fetchPartner(): Single<List<Partner>>
    }

    interface PartnerUseCase {
        fun getPartners(): Observable<List<Partner>>

        fun getPartnerAttributes(): Single<List<Attribute>>

        /**
         * Completes without a value, so callers get results only through getPartners.
         */
        fun updatePartners(): Completable
    }

}
