/*
 * Builds the dashboard's component controllers from the dependencies bound in a Kodein container,
 * for use as the body of a Kodein binding. Each controller wraps a model, and each model is handed
 * the use cases, repositories or mappers it reads from, all looked up by type through the passed
 * context. Some dependencies go to more than one model: the offer use case feeds three models and
 * the currency use case feeds two. Whether those models share one instance depends on how each
 * type is bound, not on this code.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.dashboard.AdDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.AdDashboardComponentModel
import com.talronor.clm.mobile.enterprise.dashboard.HeaderDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.HeaderDashboardComponentModel
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentModel
import com.talronor.clm.mobile.enterprise.dashboard.SettingsDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.SettingsDashboardComponentModel
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.dashboard.ActiveOffersDashboardComponentController
import com.talronor.clm.mobileapp.offer.dashboard.ActiveOffersDashboardComponentModel
import com.talronor.clm.mobileapp.offer.dashboard.CouponsDashboardComponentController
import com.talronor.clm.mobileapp.offer.dashboard.CouponsDashboardComponentModel
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentController
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentModel
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.dashboard.LotteryDashboardComponentController
import com.talronor.clm.mobileapp.redemption.dashboard.LotteryDashboardComponentModel
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentModel
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentController
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Provides instances of specific [DashboardComponentContract.DashboardComponentController] by Kodein.
 */
internal object DashboardComponentsProvider : (NoArgBindingKodein) -> List<DashboardComponentContract.DashboardComponentController> {

    /**
     * Each call builds a fresh set of ten controllers and ten models. Only the dependencies
     * fetched with instance() come from Kodein, and every one of those types needs a matching
     * binding in the container for the list to be built. The header controller is the one
     * controller that takes a dependency of its own, the user use case, besides its model. The
     * settings model is constructed with no dependencies at all.
     */
    override fun invoke(context: NoArgBindingKodein): List<DashboardComponentContract.DashboardComponentController> {
        // The list keeps the order in which the controllers are written here, from header first to
        // offers last, so a component added or moved in this call changes its position in the
        // returned list. The explicit type argument makes the list's element type the shared
        // controller interface rather than a type inferred from the concrete controllers.
        return listOf<DashboardComponentContract.DashboardComponentController>(
            HeaderDashboardComponentController(
                HeaderDashboardComponentModel(
                    context.instance<MemberContract.MemberUseCase>(),
                    context.instance<TierContract.TierUseCase>(),
                    context.instance<NotificationContract.NotificationRepository>()
                ),
                context.instance<UserContract.UserUseCase>()
            ),
            NotificationDashboardComponentController(
                NotificationDashboardComponentModel(
                    context.instance<BasketContract.BasketUseCase>()
                )
            ),
            ActiveOffersDashboardComponentController(
                ActiveOffersDashboardComponentModel(
                    context.instance<OfferContract.OfferUseCase>(),
                    context.instance<OfferContract.OfferDetailsUseCase>()
                )
            ),
            CouponsDashboardComponentController(
                CouponsDashboardComponentModel(
                    context.instance<OfferContract.CouponUseCase>(),
                    context.instance<PredicateFactory>()
                )
            ),
            TransactionDashboardComponentController(
                TransactionDashboardComponentModel(
                    context.instance<TransactionContract.TransactionUseCase>(),
                    context.instance<CurrencyContract.CurrencyUseCase>()
                )
            ),
            AdDashboardComponentController(
                AdDashboardComponentModel(
                    context.instance<OfferContract.OfferUseCase>()
                )
            ),
            RewardsDashboardComponentController(
                RewardsDashboardComponentModel(
                    context.instance<RewardContract.RewardUseCase>(),
                    context.instance<CurrencyContract.CurrencyUseCase>(),
                    context.instance<CLMMapperPredicateViewToDataBase>()
                )
            ),
            SettingsDashboardComponentController(
                SettingsDashboardComponentModel()
            ),
            LotteryDashboardComponentController(
                LotteryDashboardComponentModel(
                    context.instance<LotteryContract.LotteryUseCase>()
                )
            ),
            OffersDashboardComponentController(
                OffersDashboardComponentModel(
                    context.instance<OfferContract.OfferUseCase>(),
                    context.instance<OfferContract.OfferDetailsUseCase>()
                )
            )
        )
    }
}
