package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.squareup.moshi.Moshi
import com.talronor.clm.mobile.auction.data.AuctionRealmModule
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRepository
import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRestRepository
import com.talronor.clm.mobile.enterprise.omv.balance.domain.OmvBalanceUseCase
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRepository
import com.talronor.clm.mobile.enterprise.omv.card.domain.OmvCardUseCase
import com.talronor.clm.mobile.enterprise.omv.chat.OmvChatPresenter
import com.talronor.clm.mobile.enterprise.omv.chat.OmvStartChatPresenter
import com.talronor.clm.mobile.enterprise.omv.communication.OmvNotificationRepository
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactCallProvider
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactPresenter
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactViewModel
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvCouponRepository
import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvRestCouponRepository
import com.talronor.clm.mobile.enterprise.omv.coupon.domain.OmvCouponUseCase
import com.talronor.clm.mobile.enterprise.omv.coupon.domain.synchronize.OmvCouponWrapperSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponListPresenter
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponPresenter
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponViewModel
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsPaymentPresenter
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoPresenter
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoViewModel
import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation.OmvSpecialPromoConfirmationPresenter
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollPresenter
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollViewModel
import com.talronor.clm.mobile.enterprise.omv.enroll.confirmation.OmvEnrollConfirmationPresenter
import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.enroll.data.OmvEnrollRepository
import com.talronor.clm.mobile.enterprise.omv.enroll.domain.OmvEnrollUseCase
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentContract
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentPresenter
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentViewModel
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.talronor.clm.mobile.enterprise.omv.geofence.OmvSimpleLocationProvider
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomePresenter
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeViewModel
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.household.data.OmvHouseholdRepository
import com.talronor.clm.mobile.enterprise.omv.household.domain.OmvHouseholdUseCase
import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member.OmvInviteMemberViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received.OmvReceivedInvitationDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent.OmvSentInvitationDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite.OmvInviteListMemberPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite.OmvInviteListMemberViewModel
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member.OmvMemberListPresenter
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member.OmvMemberListViewModel
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvDrivingDistanceRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvCallPhoneProvider
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDirectionsUseCase
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDrivingDistanceUseCase
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationProviderImpl
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationUseCase
import com.talronor.clm.mobile.enterprise.omv.location.domain.synchronize.OmvLocationSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyMapPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyMapViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerController
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterViewModel
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search.OmvJourneySearchPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchPresenter
import com.talronor.clm.mobile.enterprise.omv.location.presentation.search.OmvLocationSearchViewModel
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginPresenter
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginViewModel
import com.talronor.clm.mobile.enterprise.omv.login.data.OmvLoginRepository
import com.talronor.clm.mobile.enterprise.omv.login.data.OmvRestLoginRepository
import com.talronor.clm.mobile.enterprise.omv.login.domain.OmvLoginUseCase
import com.talronor.clm.mobile.enterprise.omv.login.domain.OmvResendVerificationUseCase
import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkPresenter
import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkViewModel
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationPresenter
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationViewModel
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation.OmvConfirmationResendVerificationPresenter
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordViewModel
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation.OmvConfirmationResetPasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.member.data.OmvMemberRepository
import com.talronor.clm.mobile.enterprise.omv.member.domain.OmvMemberUseCase
import com.talronor.clm.mobile.enterprise.omv.member.domain.synchronize.OmvMemberDetailsSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordViewModel
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvConfirmationChangePasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberPresenter
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberViewModel
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRepository
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRestRepository
import com.talronor.clm.mobile.enterprise.omv.member_get_member.domain.OmvMemberGetMemberUseCase
import com.talronor.clm.mobile.enterprise.omv.message_board.OmvRemoteNotificationHandlerImpl
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardPresenter
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardRenderable
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvOfferRepository
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.domain.OmvOfferUseCase
import com.talronor.clm.mobile.enterprise.omv.offers.domain.synchronize.OmvOfferSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferListPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferListPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvPartnerRepository
import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvRestPartnerRepository
import com.talronor.clm.mobile.enterprise.omv.partner.domain.OmvPartnerUseCase
import com.talronor.clm.mobile.enterprise.omv.partner.domain.synchronize.OmvPartnerSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfilePresenter
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfileViewModel
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfilePresenter
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfileViewModel
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionPresenter
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionViewModel
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionPresenter
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionViewModel
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorContract
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorPresenter
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorViewModel
import com.talronor.clm.mobile.enterprise.omv.realm.OmvEnterpriseRealmModule
import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRepository
import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRestRepository
import com.talronor.clm.mobile.enterprise.omv.social.domain.OmvSocialUseCase
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashPresenter
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashViewModel
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentPresenter
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentViewModel
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRestRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.domain.OmvStampUseCase
import com.talronor.clm.mobile.enterprise.omv.stamps.domain.synchronize.OmvStampSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsPresenter
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsViewModel
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvRestSurveyRepository
import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvSurveyRepository
import com.talronor.clm.mobile.enterprise.omv.survey.domain.OmvSurveyUseCase
import com.talronor.clm.mobile.enterprise.omv.survey.domain.synchronize.OmvSurveySynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListPresenter
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.OmvSurveyListViewModel
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobile.enterprise.omv.tiers.data.OmvRestTierRepository
import com.talronor.clm.mobile.enterprise.omv.tiers.data.OmvTierRepository
import com.talronor.clm.mobile.enterprise.omv.tiers.domain.OmvTierUseCase
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersListPresenter
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersPresenter
import com.talronor.clm.mobile.enterprise.omv.tiers.presentation.OmvTiersViewModel
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.OmvTransactionRepository
import com.talronor.clm.mobile.enterprise.omv.transactions.data.OmvTransactionsRestRepository
import com.talronor.clm.mobile.enterprise.omv.transactions.domain.OmvTransactionsUseCase
import com.talronor.clm.mobile.enterprise.omv.transactions.domain.synchronize.OmvTransactionSynchronizationIntervalConfig
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterViewModel
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialContract
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialPresenter
import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionContract
import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionPresenter
import com.talronor.clm.mobile.enterprise.omv.util.OmvAppDataRemover
import com.talronor.clm.mobile.enterprise.omv.util.OmvCallbacksHandler
import com.talronor.clm.mobile.enterprise.omv.util.OmvJsonLogger
import com.talronor.clm.mobile.enterprise.omv.util.OmvRealmMigration
import com.talronor.clm.mobile.enterprise.omv.util.UriHandler
import com.talronor.clm.mobile.enterprise.omv.util.error.OmvUiEventHandler
import com.talronor.clm.mobile.enterprise.omv.util.error.OmvUiEventResolver
import com.talronor.clm.mobile.enterprise.omv.util.image_renderer.OmvImageRenderer
import com.talronor.clm.mobile.enterprise.omv.util.menu.OmvBottomMenu
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationRepository
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationUseCase
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvBaseFonts
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvButtonStyles
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvEditTextStyles
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvLabelStyles
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvSwitchStyles
import com.talronor.clm.mobile.enterprise.omv.util.style.OmvToolbarStyles
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSingUpPresenter
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughPresenter
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvRestWalletRepository
import com.talronor.clm.mobile.enterprise.omv.wallet.data.OmvWalletRepository
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import com.talronor.clm.mobile.enterprise.omv.wallet.domain.OmvWalletUseCase
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerPresenter
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardScannerViewModel
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentPresenter
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentViewModel
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebController
import com.talronor.clm.mobile.enterprise.omv.web_component.data.OmvWebComponentRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.web_component.data.OmvWebComponentRepository
import com.talronor.clm.mobile.enterprise.omv.web_component.domain.OmvWebComponentUseCase
import com.talronor.clm.mobile.omv.more.presentation.OmvMorePresenter
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceRealmModule
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.realm.ChatRealmModule
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguage
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.talronor.clm.mobileapp.cms.data.model.realm.CmsRealmModule
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import com.talronor.clm.mobileapp.cms_navigation.data.model.realm.CmsNavigationRealmModule
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.data.CommunicationRealmModule
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.communication.data.model.realm.ContactRealmModule
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.content.survey.data.model.realm.ContentRealmModule
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ClmSecureSharedPreferences
import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.fulfillment.data.model.realm.FulfillmentRealmModule
import com.talronor.clm.mobileapp.household.data.model.realm.module.HouseholdRealmModule
import com.talronor.clm.mobileapp.location.data.model.realm.LocationRealmModule
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.realm.MemberRealmModule
import com.talronor.clm.mobileapp.ocr.data.OcrRealmModule
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferRealmModule
import com.talronor.clm.mobileapp.partner.data.PartnerRealmModule
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentRealmModule
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.talronor.clm.mobileapp.redemption.data.model.realm.RedemptionRealmModule
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryRealmModule
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardRealmModule
import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionRealmModule
import io.reactivex.Completable
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.Serializable
import java.security.SecureRandom
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.Pair
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The omv layer's bindings: its Retrofit, Realm repository and offer screens, the program's fixed
 * settings, and the binding pieces of this package (*Provider, *Factory, *Singleton, *Binding),
 * each bound to the type it builds. Binding kinds: singleton builds one object on first request
 * and keeps it for the container's lifetime; provider builds a new object on every retrieval;
 * factory builds a new object per call and is keyed by its argument type as well; instance hands
 * out an object created when this module is declared.
 */
val omvEnterpriseDependency = Kodein.Module {
    // Singleton: the base URL is read from RestConfiguration once, on first resolution, so later
    // configuration changes do not reach this Retrofit.
    bind<Retrofit>() with singleton {
        Retrofit.Builder()
            .baseUrl(returnBaseUrl(instance<RestConfiguration>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(instance<Moshi>()))
            .client(instance())
            .build()
    }

    // Multiton keeps one RealmRepository per distinct Context argument, so Realm.init runs again
    // only when a new context is passed in.
    bind<RealmRepository>() with multiton { context: Context ->
        // Realm has to be initialised before its configuration is resolved
        Realm.init(context)
        // The configuration binding takes the context as its argument, so it is resolved only
        // after Realm.init above.
        val realmConfiguration: RealmConfiguration = with(context).instance()
        RealmRepository(realmConfiguration, instance())
    }

    // The view is passed both as the presenter's view and, typed as CustomView, as the argument
    // for the last dependency; the Fragment is the argument for the one before it.
    bind<OmvOfferPresenter>() with factory { presenterParams: Pair<OmvOfferContract.OmvOfferView, Fragment> ->
        OmvOfferPresenter(
            presenterParams.first,
            instance(),
            instance("google"),
            instance(),
            instance(),
            with(presenterParams.second).instance(),
            with<Architecture.CustomView>(presenterParams.first).instance()
        )
    }

    // With overrides = true this replaces an earlier untagged String binding. Any untagged String
    // request in the graph therefore resolves to this package name.
    bind<String>(overrides = true) with singleton {
        "com.talronor.clm.mobile.enterprise.omv"
    }
    // Bound with instance(), so this object is created when the module is declared, not lazily.
    // Every consumer shares this one object and its fixed values.
    bind<OmvBuildConfig>() with instance(
        OmvBuildConfig("", false, "", "", false)
    )
    // This is also an eager, fixed instance shared by all consumers. Both coordinates are
    // constants set here and are not read from any location source.
    bind<OmvLocationContract.OmvLocationConfiguration>() with instance(
        OmvLocationContract.OmvLocationConfiguration(0.0, 0.0)
    )
    // Realm models stored by the app
    bind<RealmDataConfiguration>(overrides = true) with instance(
        RealmDataConfiguration(
            arrayOf(
                LocalPreferences::class.java,
                OmvLocationDataContract.OmvLocation::class.java,
                OmvLocationDataContract.OmvAddress::class.java,
                OmvLocationDataContract.OmvLocationAttribute::class.java,
                OmvOfferDataContract.OmvOffer::class.java,
                BasketItem::class.java,
                Reward::class.java,
                OmvWalletDataContract.OmvCard::class.java,
                CmsNavigation::class.java,
                CmsLanguageConfiguration::class.java,
                CmsLanguage::class.java,
                CmsNavigationItem::class.java
            )
        )
    )

    bind<BaseNavigator<OmvEnterpriseScreen>>() with singleton(BaseNavigatorSingleton)
    bind<OmvBiometricPermissionViewModel>() with factory(BiometricPermissionViewModelFactory)
    bind<MenuContract.Presenter>() with provider(BottomMenuPresenterFactory)
    bind<CLMColorContainer>() with singleton(ColorContainerProvider)
    bind<Observable<RewardContract.CustomerBalance>>() with provider(CustomerBalanceBinding)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER) with singleton(DateFormatterFactory)
    bind<OmvEnrollConsentPresenter>() with factory(EnrollConsentPresenterFactory)
    bind<OmvEnrollConsentViewModel>() with factory(EnrollConsentViewModelFactory)
    bind<GeofenceManager>() with factory(GeofenceManagerFactory)
    bind<GeofenceManager>() with provider(GeofenceManagerProvider)
    bind<OmvInviteListMemberPresenter>() with factory(InviteListMemberPresenterFactory)
    bind<OmvLeaveFamilyViewModel>() with factory(LeaveFamilyViewModelFactory)
    bind<NotificationLogoutListener>() with provider(LogoutListenerBinding)
    bind<OmvMemberDetailsPresenter>() with factory(MemberDetailsPresenterFactory)
    bind<OmvMemberDetailsViewModel>() with factory(MemberDetailsViewModelFactory)
    bind<MenuPresenter>() with factory(menuPresenterFactory)
    bind<OmvMoreContract.OmvMoreMenu>() with provider(MoreMenuProvider)
    bind<NotificationRepositoryImpl>() with factory(NotificationRepositoryFactory)
    bind<NotificationRepositoryImpl>() with provider(NotificationRepositoryProvider)
    bind<(NotificationTokenBody) -> Completable>(MessageBoardContract.EDIT_CUSTOMER, true) with provider(NotificationTokenProvider)
    bind<OmvAddCardDetailsPresenter>() with factory(OmvAddCardDetailsPresenterFactory)
    bind<OmvAddCardDetailsViewModel>() with factory { a: Fragment -> omvAddCardDetailsViewModelFactory(a) }
    bind<ClmAnalyticsManger>() with provider(OmvAnalyticsManagerFactory)
    bind<OmvBalanceRepository>() with provider(OmvBalanceRepositoryProvider)
    bind<OmvBalanceRestRepository>() with provider(OmvBalanceRestRepositoryProvider)
    bind<OmvBalanceUseCase>() with provider(OmvBalanceUseCaseProvider)
    bind<OmvBiometricPermissionPresenter>() with factory(OmvBiometricPermissionPresenterFactory)
    bind<OmvBottomMenu>() with provider(OmvBottomMenuProvider)
    bind<OmvButtonStyles>() with singleton(OmvButtonStylesProvider)
    bind<OmvCallPhoneProvider>() with provider(OmvCallPhoneProviderFactory)
    bind<OmvCallbacksHandler>() with singleton(OmvCallbacksHandlerBinding)
    bind<OmvCardDetailsPresenter>() with factory { a: Pair<OmvWalletContract.OmvCardDetailsView, Fragment> -> omvCardDetailsPresenterProvider(a) }
    bind<OmvCardDetailsViewModel>() with factory { a: Fragment -> omvCardDetailsViewModelFactory(a) }
    bind<OmvCardRemoteRepository>() with provider(OmvCardRemoteRepositoryProvider)
    bind<OmvCardRepository>() with provider(OmvCardRepositoryProvider)
    bind<OmvCardScannerPresenter>() with factory(OmvCardScannerPresenterFactory)
    bind<OmvCardScannerViewModel>() with factory(OmvCardScannerViewModelFactory)
    bind<OmvCardUseCase>() with provider(OmvCardUseCaseProvider)
    bind<OmvChangePasswordLinkPresenter>() with factory(OmvChangePasswordLinkPresenterFactory)
    bind<OmvChangePasswordLinkViewModel>() with factory(OmvChangePasswordLinkViewModelFactory)
    bind<OmvChangePasswordPresenter>() with factory(omvChangePasswordPresenterFactory)
    bind<OmvChangePasswordViewModel>() with factory(omvChangePasswordViewModelFactory)
    bind<OmvChatPresenter>() with factory(OmvChatPresenterFactory)
    bind<OmvConfirmationChangePasswordPresenter>() with factory(OmvConfirmationChangePasswordPresenterFactory)
    bind<OmvConfirmationResendVerificationPresenter>() with factory(OmvConfirmationResendVerificationPresenterFactory)
    bind<OmvConfirmationResetPasswordPresenter>() with factory(OmvConfirmationResetPasswordPresenterFactory)
    bind<OmvContactCallProvider>() with provider(OmvContactCallProviderProvider)
    bind<OmvContactPresenter>() with factory(OmvContactPresenterFactory)
    bind<OmvContactViewModel>() with factory(OmvContactViewModelFactory)
    bind<OmvImageRenderer>() with factory(OmvContextImageRendererFactory)
    bind<CouponConfiguration>() with singleton(OmvCouponConfigurationProvider)
    bind<OmvCouponDetailsPaymentPresenter>() with factory(OmvCouponDetailsPaymentPresenterFactory)
    bind<OmvCouponDetailsPresenter>() with factory(OmvCouponDetailsPresenterFactory)
    bind<OmvCouponDetailsViewModel>() with factory(OmvCouponDetailsViewModelFactory)
    bind<OmvCouponListPresenter>() with factory(OmvCouponListPresenterFactory())
    bind<OmvCouponPresenter>() with factory(OmvCouponPresenterFactory)
    bind<OmvCouponRepository>() with provider(OmvCouponRepositoryProvider)
    bind<OmvCouponUseCase>() with singleton(OmvCouponUseCaseSingleton)
    bind<OmvCouponViewModel>() with factory(OmvCouponViewModelFactory())
    bind<OmvCouponWrapperSynchronizationIntervalConfig>() with singleton(OmvCouponWrapperSynchronizationIntervalConfigSingleton)
    bind<OmvCustomerCardDetailsPresenter>() with factory(OmvCustomerCardDetailsPresenterFactory)
    bind<OmvCustomerCardDetailsViewModel>() with factory { a: Fragment -> omvCustomerCardDetailsViewModelFactory(a) }
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_2) with singleton(OmvDateFormatterDdMmYyyy)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_3) with singleton(OmvDateFormatterDmyToIso)
    bind<OmvDirectionsUseCase>() with provider(OmvDirectionsUseCaseProvider)
    bind<OmvDrivingDistanceRepository>() with singleton(OmvDrivingDistanceRepositorySingleton)
    bind<OmvDrivingDistanceUseCase>() with provider(OmvDrivingDistanceUseCaseProvider)
    bind<OmvEditCardDetailsPresenter>() with factory(OmvEditCardDetailsPresenterFactory)
    bind<OmvEditCardDetailsViewModel>() with factory(OmvEditCardDetailsViewModelFactory)
    bind<OmvEditProfilePresenter>() with factory(OmvEditProfilePresenterFactory)
    bind<OmvEditProfileViewModel>() with factory(OmvEditProfileViewModelFactory)
    bind<OmvEditTextStyles>() with singleton(OmvEditTextStylesBinding)
    bind<OmvEnrollConfirmationPresenter>() with factory(OmvEnrollConfirmationPresenterFactory)
    bind<OmvEnrollPresenter>() with factory(OmvEnrollPresenterFactory)
    bind<OmvEnrollRemoteRepository>() with provider(OmvEnrollRemoteRepositoryProvider)
    bind<OmvEnrollRepository>() with provider(OmvEnrollRepositoryProvider)
    bind<OmvEnrollUseCase>() with singleton(OmvEnrollUseCaseProvider)
    bind<OmvEnrollViewModel>() with factory(OmvEnrollViewModelFactory)
    bind<OmvEnterpriseRouter>() with provider(OmvEnterpriseRouterFactory)
    bind<OmvFamilyListPresenter>() with factory(OmvFamilyListPresenterProvider)
    bind<OmvFamilyListViewModel>() with factory(OmvFamilyListViewModelProvider)
    bind<CLMFontContainer>() with singleton(OmvFontContainerProvider)
    bind<OmvImageRenderer>() with factory(OmvFragmentImageRendererFactory)
    bind<OmvHomePresenter>() with factory(OmvHomePresenterFactory)
    bind<OmvHomeViewModel>() with factory(OmvHomeViewModelFactory)
    bind<OmvHouseholdRemoteRepository>() with provider(OmvHouseholdRemoteRepositoryFactory)
    bind<OmvHouseholdRepository>() with provider(OmvHouseholdRepositoryFactory)
    bind<OmvHouseholdUseCase>() with provider(OmvHouseholdUseCaseProvider)
    bind<OmvInviteListMemberViewModel>() with factory(OmvInviteListMemberViewModelProvider)
    bind<OmvInviteMemberPresenter>() with factory(OmvInviteMemberPresenterFactory)
    bind<OmvInviteMemberViewModel>() with factory(OmvInviteMemberViewModelFactory)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_4) with singleton(OmvIsoDateTimeFormatter)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_6) with singleton(OmvIsoDateTimeLabelFormatter)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_5) with singleton(OmvIsoDateTimeLabelFormatterAlt)
    bind<OmvJourneyMapPresenter>() with factory(OmvJourneyMapPresenterFactory)
    bind<OmvJourneyMapViewModel>() with factory(OmvJourneyMapViewModelFactory)
    bind<OmvJourneyPlannerController>() with provider(OmvJourneyPlannerControllerProvider)
    bind<OmvJourneyPlannerFilterPresenter>() with factory(OmvJourneyPlannerFilterPresenterFactory)
    bind<OmvJourneyPlannerFilterViewModel>() with factory(OmvJourneyPlannerFilterViewModelProvider)
    bind<OmvJourneyPlannerPresenter>() with factory(OmvJourneyPlannerPresenterFactory)
    bind<OmvJourneyPlannerViewModel>() with factory(OmvJourneyPlannerViewModelFactory)
    bind<OmvJourneySearchPresenter>() with factory(OmvJourneySearchPresenterFactory)
    bind<OmvLabelStyles>() with singleton(OmvLabelStylesSingleton)
    bind<OmvLeaveFamilyPresenter>() with factory(OmvLeaveFamilyPresenterFactory)
    bind<OmvLocalNotificationRepository>() with factory(OmvLocalNotificationRepositoryFactory)
    bind<OmvLocalNotificationRepository>() with provider(OmvLocalNotificationRepositoryProvider)
    bind<OmvLocalNotificationUseCase>() with factory(OmvLocalNotificationUseCaseFactory)
    bind<OmvLocalNotificationUseCase>() with provider(OmvLocalNotificationUseCaseProvider)
    bind<OmvLocationDetailsPresenter>() with factory(OmvLocationDetailsPresenterFactory)
    bind<OmvLocationDetailsViewModel>() with factory(OmvLocationDetailsViewModelFactory)
    bind<OmvLocationFilterPresenter>() with factory(OmvLocationFilterPresenterFactory)
    bind<OmvLocationFilterViewModel>() with factory(OmvLocationFilterViewModelProvider)
    bind<OmvLocationPresenter>() with factory(OmvLocationPresenterFactory)
    bind<OmvLocationProviderImpl>() with factory(OmvLocationProviderImplFactory.factory)
    bind<OmvLocationProviderImpl>() with provider(OmvLocationProviderImplProvider.factory)
    bind<OmvLocationRepository>() with factory(OmvLocationRepositoryFactory.factory)
    bind<OmvLocationRepository>() with provider(OmvLocationRepositoryProvider.factory)
    bind<OmvLocationSearchPresenter>() with factory(OmvLocationSearchPresenterFactory)
    bind<OmvLocationSearchViewModel>() with factory(OmvLocationSearchViewModelProvider)
    bind<OmvLocationSynchronizationIntervalConfig>() with singleton(OmvLocationSynchronizationIntervalSingleton)
    bind<OmvLocationUseCase>() with provider(OmvLocationUseCaseBinding)
    bind<OmvLocationUseCase>() with factory(OmvLocationUseCaseFactoryBinding)
    bind<OmvLocationViewModel>() with factory(OmvLocationViewModelFactory)
    bind<OmvLoginPresenter>() with factory(OmvLoginPresenterFactory)
    bind<OmvLoginRepository>() with provider(OmvLoginRepositoryProvider)
    bind<OmvLoginUseCase>() with provider(OmvLoginUseCaseProvider)
    bind<OmvLoginViewModel>() with factory(OmvLoginViewModelFactory)
    bind<OmvMarketingOfferDetailsPresenter>() with factory(OmvMarketingOfferDetailsPresenterFactory)
    bind<OmvMarketingOfferDetailsViewModel>() with factory(OmvMarketingOfferDetailsViewModelFactory)
    bind<OmvMarketingOfferListPresenter>() with factory(OmvMarketingOfferListPresenterFactory)
    bind<OmvMarketingOfferPresenter>() with factory(OmvMarketingOfferPresenterFactory)
    bind<OmvMarketingOfferViewModel>() with factory(OmvMarketingOfferViewModelFactory)
    bind<OmvMemberDetailsSynchronizationIntervalConfig>() with singleton(omvMemberDetailsSynchronizationIntervalConfigSingleton)
    bind<OmvMemberGetMemberPresenter>() with factory(OmvMemberGetMemberPresenterFactory)
    bind<OmvMemberGetMemberRepository>() with provider(OmvMemberGetMemberRepositoryProvider)
    bind<OmvMemberGetMemberRestRepository>() with provider(OmvMemberGetMemberRestRepositoryProvider)
    bind<OmvMemberGetMemberUseCase>() with provider(OmvMemberGetMemberUseCaseFactory)
    bind<OmvMemberGetMemberViewModel>() with factory(OmvMemberGetMemberViewModelFactory)
    bind<OmvMemberListPresenter>() with factory(OmvMemberListPresenterProvider)
    bind<OmvMemberListViewModel>() with factory(OmvMemberListViewModelProvider)
    bind<OmvMemberRemoteRepository>() with provider(OmvMemberRemoteRepositoryFactory)
    bind<OmvMemberRepository>() with factory(omvMemberRepositoryFactory)
    bind<OmvMemberRepository>() with provider(OmvMemberRepositoryFactory)
    bind<OmvMemberTransactionDetailsPresenter>() with factory(OmvMemberTransactionDetailsPresenterFactory)
    bind<OmvMemberTransactionDetailsViewModel>() with factory(OmvMemberTransactionDetailsViewModelFactory)
    bind<OmvMemberTransactionsFilterPresenter>() with factory(OmvMemberTransactionsFilterPresenterFactory)
    bind<OmvMemberTransactionsFilterViewModel>() with factory(OmvMemberTransactionsFilterViewModelFactory)
    bind<OmvMemberTransactionsPresenter>() with factory(OmvMemberTransactionsPresenterFactory)
    bind<OmvMemberTransactionsViewModel>() with factory(OmvMemberTransactionsViewModelFactory)
    bind<OmvMemberUseCase>() with singleton(omvMemberUseCaseSingleton)
    bind<OmvMessageBoardPresenter>() with factory(OmvMessageBoardPresenterFactory)
    bind<OmvMessageBoardRenderable>() with factory(OmvMessageBoardRenderableFactory)
    bind<OmvMorePresenter>() with factory(OmvMorePresenterFactory)
    bind<OmvMoreViewModel>() with factory(OmvMoreViewModelFactory)
    bind<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() with provider(OmvNavigatorFactory())
    bind<OmvNotificationRepository>() with factory(OmvNotificationRepositoryFactory)
    bind<OmvNotificationRepository>() with provider(OmvNotificationRepositoryProvider)
    bind<OmvOfferListPresenter>() with factory(OmvOfferListPresenterFactory)
    bind<OmvOfferRepository>() with provider(OmvOfferRepositoryFactory)
    bind<OmvOfferRepository>() with factory(OmvOfferRepositoryFactory)
    bind<OmvOfferSynchronizationIntervalConfig>() with singleton(OmvOfferSynchronizationIntervalConfigSingleton)
    bind<OmvOfferUseCase>() with factory(OmvOfferUseCaseFactory)
    bind<OmvOfferUseCase>() with singleton(OmvOfferUseCaseSingleton)
    bind<OmvOfferViewModel>() with factory(OmvOfferViewModelFactory)
    bind<OkHttpClient.Builder>() with singleton(OmvOkHttpClientBinding)
    bind<OmvPartnerRepository>() with provider(OmvPartnerRepositoryBinding)
    bind<OmvPartnerSynchronizationIntervalConfig>() with provider(OmvPartnerSynchronizationIntervalConfigBinding)
    bind<OmvPartnerUseCase>() with provider(OmvPartnerUseCaseBinding)
    bind<OmvProfilePresenter>() with factory(OmvProfilePresenterBinding)
    bind<OmvProfileViewModel>() with factory(OmvProfileViewModelBinding)
    bind<OmvQRCodeGeneratorPresenter>() with factory(OmvQRCodeGeneratorPresenterFactory)
    bind<OmvQRCodeGeneratorViewModel>() with factory(OmvQRCodeGeneratorViewModelFactory)
    bind<OmvReceivedInvitationDetailsPresenter>() with factory(OmvReceivedInvitationDetailsPresenterFactory)
    bind<OmvReceivedInvitationDetailsViewModel>() with factory(OmvReceivedInvitationDetailsViewModelFactory)
    bind<OmvRemoteNotificationHandlerImpl>() with factory(OmvRemoteNotificationHandlerFactory)
    bind<OmvRemoteNotificationHandlerImpl>() with provider(OmvRemoteNotificationHandlerProvider)
    bind<OmvResendVerificationPresenter>() with factory(OmvResendVerificationPresenterFactory)
    bind<OmvResendVerificationUseCase>() with provider(OmvResendVerificationUseCaseFactory)
    bind<OmvResendVerificationViewModel>() with factory(OmvResendVerificationViewModelFactory)
    bind<OmvResetPasswordPresenter>() with factory(OmvResetPasswordPresenterFactory)
    bind<OmvResetPasswordViewModel>() with factory(OmvResetPasswordViewModelFactory)
    bind<OmvRestCouponRepository>() with provider(OmvRestCouponRepositoryProvider)
    bind<OmvRestLocationRepository>() with provider(OmvRestLocationRepositoryProvider.factory)
    bind<OmvRestLoginRepository>() with provider(OmvRestLoginRepositoryProvider)
    bind<OmvRestOfferRepository>() with provider(OmvRestOfferRepositoryFactory)
    bind<OmvRestPartnerRepository>() with provider(OmvRestPartnerRepositoryBinding)
    bind<OmvRestSurveyRepository>() with provider(OmvRestSurveyRepositoryProvider)
    bind<OmvRestWalletRepository>() with provider(OmvRestWalletRepositoryProvider)
    bind<RewardContract.RewardTabs>() with provider(OmvRewardTabsProvider)
    bind<OmvSentInvitationDetailsPresenter>() with factory(OmvSentInvitationDetailsPresenterFactory)
    bind<OmvSentInvitationDetailsViewModel>() with factory(OmvSentInvitationDetailsViewModelFactory)
    bind<OmvSingUpPresenter>() with factory(OmvSignUpPresenterFactory)
    bind<OmvSimpleLocationProvider>() with provider(OmvSimpleLocationBinding)
    bind<OmvSimpleLocationProvider>() with factory(OmvSimpleLocationFactory)
    bind<OmvSocialRepository>() with provider(OmvSocialRepositoryFactory)
    bind<OmvSocialRestRepository>() with provider(OmvSocialRestRepositoryFactory)
    bind<OmvSocialUseCase>() with provider(OmvSocialUseCaseFactory)
    bind<OmvSpecialPromoConfirmationPresenter>() with factory(OmvSpecialPromoConfirmationPresenterFactory())
    bind<OmvSpecialPromoPresenter>() with factory(OmvSpecialPromoPresenterFactory())
    bind<OmvSpecialPromoViewModel>() with factory(OmvSpecialPromoViewModelFactory())
    bind<OmvSplashPresenter>() with factory(OmvSplashPresenterFactory)
    bind<OmvSplashViewModel>() with factory(OmvSplashViewModelFactory)
    bind<OmvStampDetailsPresenter>() with factory(OmvStampDetailsPresenterFactory)
    bind<OmvStampDetailsViewModel>() with factory(OmvStampDetailsViewModelProvider)
    bind<OmvStampRepository>() with factory(OmvStampRepositoryFactory)
    bind<OmvStampRepository>() with provider(OmvStampRepositoryProvider)
    bind<OmvStampRestRepository>() with provider(OmvStampRestRepositoryProvider)
    bind<OmvStampSynchronizationIntervalConfig>() with provider(omvStampSyncIntervalFactory)
    bind<OmvStampUseCase>() with factory(omvStampUseCaseFactory)
    bind<OmvStampUseCase>() with provider(OmvStampUseCaseProvider)
    bind<OmvStampsPresenter>() with factory(omvStampsPresenterFactory)
    bind<OmvStampsViewModel>() with factory(omvStampsViewModelFactory)
    bind<OmvStartChatPresenter>() with factory(OmvStartChatPresenterFactory)
    bind<OmvSurveyDetailsPresenter>() with factory(OmvSurveyDetailsPresenterFactory)
    bind<OmvSurveyDetailsViewModel>() with factory(OmvSurveyDetailsViewModelFactory)
    bind<OmvSurveyListPresenter>() with factory(OmvSurveyListPresenterFactory)
    bind<OmvSurveyListViewModel>() with factory(OmvSurveyListViewModelFactory)
    bind<OmvSurveyRepository>() with provider(OmvSurveyRepositoryProvider)
    bind<OmvSurveySynchronizationIntervalConfig>() with provider(OmvSurveySynchronizationIntervalConfigProvider)
    bind<OmvSurveyUseCase>() with provider(OmvSurveyUseCaseProvider)
    bind<OmvTierRepository>() with provider(OmvTierRepositoryProvider)
    bind<OmvTierUseCase>() with provider(OmvTierUseCaseProvider)
    bind<OmvTiersListPresenter>() with factory(OmvTiersListPresenterFactory)
    bind<OmvTiersPresenter>() with factory(OmvTiersPresenterProvider)
    bind<OmvTiersViewModel>() with factory(OmvTiersViewModelProvider)
    bind<OmvToolbarStyles>() with provider(OmvToolbarStylesFactory)
    bind<OmvTransactionDetailsPresenter>() with factory(OmvTransactionDetailsPresenterFactory)
    bind<OmvTransactionDetailsViewModel>() with factory(OmvTransactionDetailsViewModelFactory)
    bind<OmvTransactionFilterPresenter>() with factory(OmvTransactionFilterPresenterFactory)
    bind<OmvTransactionFilterViewModel>() with factory(OmvTransactionFilterViewModelFactory)
    bind<OmvTransactionRepository>() with provider(OmvTransactionRepositoryProvider)
    bind<OmvTransactionSynchronizationIntervalConfig>() with provider(OmvTransactionSynchronizationIntervalConfigProvider)
    bind<OmvTransactionsRestRepository>() with provider(OmvTransactionsRestRepositoryProvider)
    bind<OmvTransactionsUseCase>() with provider(OmvTransactionsUseCaseProvider)
    bind<OmvTutorialPresenter>() with factory(OmvTutorialPresenterFactory)
    bind<OmvUiEventHandler>() with factory(OmvUiEventHandlerFactory)
    bind<OmvUiEventResolver>() with factory(OmvUiEventResolverFactory)
    bind<OmvUnderConstructionPresenter>() with factory(OmvUnderConstructionPresenterFactory)
    bind<OmvWalkthroughPresenter>() with factory(OmvWalkthroughPresenterFactory)
    bind<OmvWalkthroughViewModel>() with factory(OmvWalkthroughViewModelFactory)
    bind<OmvWalletPresenter>() with factory(OmvWalletPresenterFactory)
    bind<OmvWalletRepository>() with provider { omvWalletRepositoryProvider() }
    bind<OmvWalletUseCase>() with provider { omvWalletUseCaseProvider() }
    bind<OmvWalletViewModel>() with factory { a: Fragment -> omvWalletViewModelFactory(a) }
    bind<OmvWebComponentPresenter>() with factory(OmvWebComponentPresenterFactory)
    bind<OmvWebComponentRemoteRepository>() with provider(OmvWebComponentRemoteRepositoryProvider)
    bind<OmvWebComponentRepository>() with provider(OmvWebComponentRepositoryProvider)
    bind<OmvWebComponentUseCase>() with provider(OmvWebComponentUseCaseProvider)
    bind<OmvWebComponentViewModel>() with factory(OmvWebComponentViewModelFactory)
    bind<OmvWebController>() with provider(OmvWebControllerProvider)
    bind<Observable<OrderAddress?>>() with provider(OrderAddressBinding)
    bind<OmvPermissionPresenter>() with factory(PermissionPresenterFactory)
    bind<OmvPermissionViewModel>() with factory(PermissionViewModelFactory)
    bind<RealmConfiguration>() with factory(RealmConfigurationBinding)
    bind<RealmConfiguration>() with provider(RealmConfigurationProvider)
    bind<OmvRestTierRepository>() with provider(RestTierRepositoryFactory)
    bind<Retrofit>() with singleton(RetrofitFactory)
    bind<Observable<List<RewardCategory>>>() with provider(RewardCategoriesBinding)
    bind<RewardContract.RewardTabs>("DONATIONS_TAG") with provider(RewardTabsBinding)
    bind<SocialDelegatesManager>() with singleton(SocialDelegatesManagerFactory)
    bind<OmvSplashConsentPresenter>() with factory(SplashConsentPresenterFactory)
    bind<OmvSplashConsentViewModel>() with factory(SplashConsentViewModelFactory)
    bind<OmvSwitchStyles>() with provider(SwitchStylesFactory)
    bind<UriHandler>() with factory(UriHandlerFactory)
}
