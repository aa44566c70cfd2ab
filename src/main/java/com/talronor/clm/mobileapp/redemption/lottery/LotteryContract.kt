/*
 * Defines the contracts for the lottery feature, layer by layer: presenters, views, view models,
 * immutable view states, use cases and a repository. Views expose button clicks as Observables and
 * draw whatever state object they are given. View models publish those view states and take the
 * user's coupon actions. Use cases and the repository share the same operation shapes: Observables
 * for lottery data, Completables for refreshes and coupon registration, and a Single for a one-off
 * fetch.
 */
package com.talronor.clm.mobileapp.redemption.lottery

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LotteryContract {


    /**
     * Presenter
     */
    interface LotteriesPresenter : Architecture.Presenter

    interface LotteriesListPresenter : Architecture.Presenter {
        /**
         * Takes the code of the chosen lottery as a plain String, the same kind of key the details
         * use case and repository take.
         */
        fun toDetails(code: String)
    }

    interface LotteryDetailsPresenter : Architecture.Presenter

    interface LotteryEnterCodePresenter : Architecture.Presenter


    /**
     * View
     */
    interface LotteriesView : Architecture.Screen<LotteriesPresenter>,
        BaseView {
    }

    interface LotteriesListView : Architecture.Screen<LotteriesListPresenter>,
        BaseView {
        fun render(state: LotteriesListViewState)
    }

    interface LotteryDetailsView : Architecture.Screen<LotteryDetailsPresenter>,
        BaseView {
        /**
         * Emits Any because each emission only marks a click; its value carries nothing.
         */
        fun enterCodeButtonClicks(): Observable<Any>
        fun render(state: LotteryDetailsViewState)
        fun setCollapsedToolbar()
        fun rightActionImageClicks(): Observable<Any>
    }

    interface LotteryEnterCodeView : Architecture.Screen<LotteryEnterCodePresenter>,
        BaseView {
        fun enterButtonClicks(): Observable<Any>
        fun render(state: LotteryEnterCodeViewState)
        /**
         * Exposes the current entered code as a property, so it is read on demand rather than
         * pushed as an event.
         */
        val code: String
    }


    /**
     * ViewModel
     */
    interface LotteriesViewModel : Architecture.ViewModel<LotteriesListViewState>

    interface LotteriesListViewModel : Architecture.ViewModel<LotteriesListViewState>

    interface LotteryDetailsViewModel : Architecture.ViewModel<LotteryDetailsViewState> {
        fun codeChanged(code: String)
        val lotteryId: String
        /**
         * Takes no code argument, unlike the enter-code variant, so the code it registers has to
         * come from state the implementation already holds.
         */
        fun registerCoupon()
    }

    interface LotteryEnterCodeViewModel : Architecture.ViewModel<LotteryEnterCodeViewState> {
        fun registerCoupon(code: String)
    }


    /**
     * Both lists default to empty, so a freshly built state renders with no lotteries. Their var
     * fields can be changed after creation.
     */
    data class LotteriesListViewState(
        var lotteriesActive: List<Lottery> = ArrayList(),
        var lotteriesArchive: List<Lottery> = ArrayList()
    )

    /**
     * Defaults to a blank LotteryImpl and an empty coupon code. Only isGuest is var, so it alone
     * can change without copy().
     */
    data class LotteryDetailsViewState(
        val lottery: Lottery = LotteryImpl(),
        val isRegistered: Boolean = false,
        val couponCode: String = "",
        val isValidCouponCode: Boolean = false,
        var isGuest: Boolean = false,
        val message: String = ""
    )

    /**
     * Leaves message and succes null unless they are set, so a state built from the code alone
     * carries no outcome.
     */
    data class LotteryEnterCodeViewState(
        val code: String,
        val message: String? = null,
        val succes: Boolean? = null
    )


    /**
     * UseCase
     */
    interface LotteryUseCase : Architecture.UseCase {
        /**
         * Passing no predicate uses the null default.
         */
        fun getLotteries(filterPredicate: Predicate? = null): Observable<List<Lottery>>

        fun updateLotteries(): Completable
    }

    interface LotteryDetailsUseCase : Architecture.UseCase {
        /**
         * Wraps the result in ClmOptional because RxJava 2 streams cannot emit null.
         */
        fun getLotteryDetails(lotteryCode: String): Observable<ClmOptional<Lottery>>

        fun updateLotteryDetails(lotteryCode: String): Completable
        /**
         * Takes the concrete Realm coupon type rather than an interface.
         */
        fun registerCoupon(lotteryCode: String, lotteryCoupon: LotteryCouponImpl): Completable
    }


    /**
     * Repository
     */
    interface LotteriesRepository : Architecture.Repository,
        Architecture.LocalRepository {
        fun getLotteries(filterPredicate: Predicate? = null): Observable<List<Lottery>>

        fun getLotteryDetails(lotteryCode: String): Observable<ClmOptional<Lottery>>

        fun updateLotteryDetails(lotteryCode: String): Completable
        fun registerCoupon(lotteryCode: String, lotteryCoupon: LotteryCouponImpl): Completable
        /**
         * Returns a Single, which gives exactly one list or one error, unlike the ongoing
         * Observable from getLotteries.
         */
        fun fetchLotteries(): Single<List<Lottery>>
    }


}
