/*
 * Builds the header more-menu model by merging several streams. The show-more flag is joined with
 * the current and next customer tier, and the customer is joined with their point balances. The
 * user's login state is read each time a model is combined. runTasks fires the balance, customer
 * and tier update calls and logs any errors they raise. It then subscribes the merged stream,
 * debounced and moved to the main thread, to a DashboardComponentObserver. Every subscription is
 * added to disposables.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

open class HeaderMoreMenuComponentModel(private val useCase: MemberContract.MemberUseCase,
                                   private val tierUseCase: TierContract.TierUseCase,
                                   private val updateBalance: Completable,
                                   private val getBalance: Observable<List<MemberContract.MemberBalance>>,
                                   private val isShowMoreObservable: Observable<Boolean>,
                                   private val userUseCase:  UserContract.UserUseCase)
    : BaseDashboardComponentModel<HeaderMoreMenuModel>(){

    /**
     * Emits Triple(isShowMore, current tier, next tier) once both sources have emitted, and again
     * whenever either one changes. Because of flatMap, each tier emission starts a new next-tier
     * lookup, and results from earlier lookups still pass through.
     */
    val tierAndIsShowObservable = Observable.combineLatest(isShowMoreObservable,
            tierUseCase.getCustomerTier().flatMap { tier ->
                if (tier.value != null) {
                    val customerTier = tier.value!!
                    tierUseCase.getNextCustomerTier(customerTier).map {
                        nextTier -> Pair(tier,nextTier)
                    }
                } else {
                    // Without a current tier there is no next tier to look up, so both slots are
                    // empty optionals.
                    Observable.just(Pair(ClmOptional.of(null),ClmOptional.of(null)))
                }
            },
            BiFunction{
                isShowMore : Boolean,
                tiers : Pair<ClmOptional<TierContract.Tier>,ClmOptional<TierContract.Tier>> ->
                Triple(isShowMore,tiers.first,tiers.second)
            }
    )

    /**
     * Pairs the customer with balances sorted ascending by pointType. sortedBy returns a new list
     * and is stable, so balances with equal pointType keep their incoming order.
     */
    val  customerAndBalance = Observable.combineLatest(useCase.getCustomer(), getBalance,
            BiFunction{
                        customer : ClmOptional<CustomerDetails> , memberBalance :List<MemberContract.MemberBalance> ->
                Pair(customer,memberBalance.sortedBy{
                     it.pointType
                })
                    })

    /**
     * Emits nothing until customerAndBalance and tierAndIsShowObservable have each emitted at
     * least once.
     */
    val headerMoreMenuModelObservable = Observable.combineLatest(
            customerAndBalance,
            tierAndIsShowObservable,
            BiFunction{
                          customerAndBalance : Pair<ClmOptional<CustomerDetails>,List<MemberContract.MemberBalance>>,
                          tiers : Triple<Boolean, ClmOptional<TierContract.Tier>,ClmOptional<TierContract.Tier>> ->
                var customer: HeaderMoreMenuModel
                // Login state is read when each combination runs, not observed as a stream, so
                // logging in alone does not trigger a new model. A guest gets NO_CUSTOMER even
                // when a customer is present, while balances and tiers pass through in both
                // branches.
                if(userUseCase.isLoggedIn())
                 {
                     customer = HeaderMoreMenuModel(isShowMore = tiers.first,
                             customer = customerAndBalance.first.value ?: MemberContract.NO_CUSTOMER,
                             nextTier = tiers.third.value, customtier = tiers.second.value,
                             balances = customerAndBalance.second)
                 } else {
                     customer = HeaderMoreMenuModel(isShowMore = tiers.first,
                             customer = MemberContract.NO_CUSTOMER,
                             nextTier = tiers.third.value, customtier = tiers.second.value,
                             balances = customerAndBalance.second)
                 }
                customer
            }
    )

      override fun runTasks() {

          // Errors are only logged, so a failed balance refresh does not stop the other tasks or
          // the header subscription.
          updateBalance.subscribeBy( onError = { ClmLogger.log("Update balances error: $it") }

          ).addTo(disposables)

          useCase.updateCustomer().subscribeBy(
                  onError = {
                      ClmLogger.log("ABCDEF" + it.message)
                  },
                  onComplete = {


                  }
          ).addTo(disposables)

          // Like the other updates, a failure here is logged and the tier stream keeps whatever it
          // last emitted.
          tierUseCase.updateCustomerTiers().subscribeBy(
                  onError = { ClmLogger.log("Update customer tiers err: $it")}
          ).addTo(disposables)

          // debounce drops intermediate models. For example, if the customer, balance and tier
          // sources emit 100 ms apart, only the last combined model is delivered, 250 ms after the
          // final emission, on the main thread.
          headerMoreMenuModelObservable
                  .debounce(250,TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeWith(DashboardComponentObserver(this))
                  .addTo(disposables)
      }

}
