/*
 * Declares the stamps feature's contract: screen, presenter and view-model interfaces for a list
 * screen and a details screen, plus a use case and a repository that expose stamps and progress
 * trackers as RxJava streams. Each screen has a render method taking its own data-class view
 * state. The use case and repository mirror each other: get methods return streams of data, while
 * update and fetch methods return only a Completable.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract.OmvProgressTracker
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract.OmvStamp
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface OmvStampsContract {

    /**
     * The four VIEW_TYPE values are distinct consecutive integers from 0 to 3, so any new type
     * must not reuse one of them.
     */
    companion object {
        const val ID = "id"
        const val STAMP_CODE = "STAMPS"
        const val VIEW_TYPE_COLLECTED_STAMPS_LABEL_SECTION = 0
        const val VIEW_TYPE_COLLECTED_STAMPS_LIST = 1
        const val VIEW_TYPE_NOT_COLLECTED_STAMPS_LABEL_SECTION = 2
        const val VIEW_TYPE_NOT_COLLECTED_STAMPS_LIST = 3
    }

    interface OmvStampDetailsView : Architecture.Screen<OmvStampDetailsPresenter>, BaseView {
        fun render(state: OmvStampDetailsViewState)
    }

    interface OmvStampDetailsPresenter : Architecture.Presenter {
        fun previousScreen()
    }

    interface OmvStampDetailsViewModel : Architecture.ViewModel<OmvStampDetailsViewState>

    interface OmvStampsView : Architecture.Screen<OmvStampsPresenter>, BaseView {
        fun render(state: OmvStampsViewState)
    }

    interface OmvStampsPresenter : Architecture.Presenter {
        fun toDetails(tracker: OmvProgressTracker)
    }

    interface OmvStampsViewModel : Architecture.ViewModel<OmvStampsViewState> {
        fun updateStamps()
    }

    interface OmvStampUseCase : Architecture.UseCase {
        fun getStamps(): Observable<List<OmvStamp>>
        fun getSingleStamps(): Single<List<OmvStamp>>
        /**
         * Implementations cannot redeclare default arguments in Kotlin, so callers that omit them
         * always get interval 5000L and forced false.
         */
        fun updateStamps(
            interval: Long = 5000L,
            forced: Boolean = false
        ): Completable

        fun updateStamp(id: Long): Completable
        /**
         * ClmOptional lets an absent stamp be emitted as a value, since RxJava 2 streams reject
         * null.
         */
        fun getStamp(stampId: Long): Observable<ClmOptional<OmvStamp>>
        fun getProgressTrackers(): Observable<List<OmvProgressTracker>>
        /**
         * The String code here matches the String that OmvStampDetailsRoute carries.
         */
        fun getProgressTracker(code: String): Observable<ClmOptional<OmvProgressTracker>>
        fun updateProgressTrackers(
            interval: Long = 5000L,
            forced: Boolean = false
        ): Completable
    }

    /**
     * The fetch methods emit only completion, so any fetched data must reach callers through the
     * get streams.
     */
    interface OmvStampRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getStamps(): Observable<List<OmvStamp>>
        fun getSingleStamps(): Single<List<OmvStamp>>
        fun fetchStamps(): Completable
        fun fetchStamp(id: Long): Completable
        fun getStampDetails(stampId: Long): Observable<ClmOptional<OmvStamp>>
        fun getProgressTrackers(): Observable<List<OmvProgressTracker>>
        fun getProgressTracker(code: String): Observable<ClmOptional<OmvProgressTracker>>
        fun fetchProgressTrackers(): Completable
    }

    sealed class OmvStampsScreenRoute : Serializable {
        /**
         * This route carries the tracker as a String, while toDetails receives a whole
         * OmvProgressTracker, so navigation has to reduce the tracker to a string.
         */
        class OmvStampDetailsRoute(
            val tracker: String
        ) : OmvStampsScreenRoute()
    }

    /**
     * With every default in place this is an empty state that is not loading and has no tierCode.
     * Being a data class, it can be updated with copy().
     */
    data class OmvStampsViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val collectedTrackers: List<OmvProgressTracker> = emptyList(),
        val trackersToCollect: List<OmvProgressTracker> = emptyList(),
        val showProgress: Boolean = false,
        val tierCode: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * The tracker is null by default, so render must accept a state that has no tracker.
     */
    data class OmvStampDetailsViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val tracker: OmvProgressTracker? = null
    ) : BaseViewModel.ApplicationViewState
}
