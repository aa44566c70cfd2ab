/*
 * Declares the contracts for a customer-tier feature: shared constants, screen, presenter and
 * view-model interfaces, the state rendered by the list view, tab holders, and use-case and
 * repository interfaces for tier data. The use case and repository both expose
 * updateCustomerTiers, a current-tier lookup and a next-tier lookup, returning Completable or
 * Observable streams. Tier lookups emit ClmOptional values, so an absent tier arrives as an empty
 * optional rather than null. OmvTiersListView receives a whole OmvTiersViewState at once through
 * render.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.model.OmvTierDataContract
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

interface OmvTiersContract {
    companion object {
        const val MOBILE_TIER_PROGRESS_TRACKER = "MOBILE_TIER_PROGRESS_TRACKER"

        /**
         * The three section values are distinct integers from 0 to 2.
         */
        const val ITEM_STATUS_SECTION = 0

        const val ITEM_DISCOUNT_SECTION = 1

        const val ITEM_INFO_SECTION = 2

        /**
         * Five tier code strings; only BASIC, GOLD and PLATINUM have a matching level constant
         * below.
         */
        const val BASIC = "BASIC"

        const val BRONZE = "BRONZE"

        const val SILVER = "SILVER"

        const val GOLD = "GOLD"

        const val PLATINUM = "PLATINUM"

        /**
         * Levels rise from 0 for BASIC to 2 for PLATINUM.
         */
        const val BASIC_LEVEL = 0

        const val GOLD_LEVEL = 1

        const val PLATINUM_LEVEL = 2
    }

    interface OmvTiersViewModel : Architecture.ViewModel<OmvTiersViewState>

    interface OmvTiersPresenter : Architecture.Presenter

    interface OmvTiersListView : Architecture.Screen<OmvTiersListPresenter>, BaseView {
        fun render(state: OmvTiersViewState)
    }

    interface OmvTiersListPresenter : Architecture.Presenter

    interface OmvTiersView : Architecture.Screen<OmvTiersPresenter>, BaseView

    /**
     * Every field has a default, so OmvTiersViewState() yields null customer, tier code and web
     * component and an empty tracker list.
     */
    data class OmvTiersViewState(
        override val stateNetwork: String? = null,
        override val stateSync: String? = null,
        val customer: OmvMemberDataContract.OmvCustomerDetails? = null,
        val tierCode: String? = null,
        val trackers: List<OmvStampDataContract.OmvProgressTracker> = listOf(),
        val webComponent: OmvWebComponentDataContract.OmvWebComponent? = null,
    ) : BaseViewModel.ApplicationViewState

    /**
     * Pairs a titleRes value with the Fragment shown for it; OmvTierTabs keeps these pairs in list
     * order.
     */
    data class OmvTierTab(val titleRes: Int, val view: Fragment)

    data class OmvTierTabs(val fragmentsWithTitles : List<OmvTierTab>)

    interface OmvTierUseCase {
        /**
         * forceUpdate defaults to false, so callers that omit it request a non-forced update.
         */
        fun updateCustomerTiers(forceUpdate : Boolean = false): Completable
        fun getCustomerTier() : Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>>
        /**
         * Takes a known tier and emits the tier after it, wrapped in a ClmOptional that can be
         * empty.
         */
        fun getNextCustomerTier(customerTier: OmvTierDataContract.OmvRecognitionTier) : Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>>
    }

    interface OmvTierRepository : Architecture.LocalRepository {
        fun updateCustomerTiers(): Completable
        /**
         * The predicate defaults to null, so callers may omit it.
         */
        fun getCustomerTier(predicate: Predicate? = null) : Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>>
        fun getNextTier(tier: OmvTierDataContract.OmvRecognitionTier): Observable<ClmOptional<OmvTierDataContract.OmvRecognitionTier>>
    }
}
