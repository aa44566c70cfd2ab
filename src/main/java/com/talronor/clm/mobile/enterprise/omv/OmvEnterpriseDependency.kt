/*
 * Declares one Kodein module that wires the omv app's object graph. It holds a Retrofit client
 * built from the REST configuration, Realm repositories kept per Context, a few fixed
 * configuration objects, and a binding for each repository, use case, presenter and view model of
 * the package's screens. Screens reach presenters and view models through factory bindings keyed
 * by the view, fragment or Context they pass, and those pieces resolve use cases and repositories
 * from the same container. Several types carry both a factory and a provider binding, so what a
 * caller gets depends on whether it passes an argument and of which static type. Bodies run on
 * first retrieval (singleton, multiton) or on every retrieval (provider, factory), except instance
 * arguments and the piece constructors written with parentheses, which run when the module's block
 * runs.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import android.content.Context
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
import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRepository
import com.talronor.clm.mobile.enterprise.omv.balance.data.OmvBalanceRestRepository
import com.talronor.clm.mobile.enterprise.omv.balance.domain.OmvBalanceUseCase
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRemoteRepository
import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRepository
import com.talronor.clm.mobile.enterprise.omv.card.domain.OmvCardUseCase
import com.talronor.clm.mobile.enterprise.omv.communication.OmvNotificationRepository
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactPresenter
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactViewModel
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvCouponRepository
import com.talronor.clm.mobile.enterprise.omv.coupon.data.OmvRestCouponRepository
import com.talronor.clm.mobile.enterprise.omv.coupon.domain.OmvCouponUseCase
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
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvGoogleMatrixRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvCallPhoneProvider
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDirectionsUseCase
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvDrivingDistanceUseCase
import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationUseCase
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
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordViewModel
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvConfirmationChangePasswordPresenter
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberPresenter
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberViewModel
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRepository
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.OmvMemberGetMemberRestRepository
import com.talronor.clm.mobile.enterprise.omv.member_get_member.domain.OmvMemberGetMemberUseCase
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardRenderable
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvOfferRepository
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.domain.OmvOfferUseCase
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferListPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.OmvMarketingOfferViewModel
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details.OmvMarketingOfferDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.partner.OmvPartnerContract
import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvPartnerRepository
import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvRestPartnerRepository
import com.talronor.clm.mobile.enterprise.omv.partner.domain.OmvPartnerUseCase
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
import com.talronor.clm.mobile.enterprise.omv.social.OmvSocialContract
import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRepository
import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRestRepository
import com.talronor.clm.mobile.enterprise.omv.social.domain.OmvSocialUseCase
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashViewModel
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentPresenter
import com.talronor.clm.mobile.enterprise.omv.splash.consent.OmvSplashConsentViewModel
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.data.OmvStampRestRepository
import com.talronor.clm.mobile.enterprise.omv.stamps.domain.OmvStampUseCase
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsPresenter
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsViewModel
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvRestSurveyRepository
import com.talronor.clm.mobile.enterprise.omv.survey.data.OmvSurveyRepository
import com.talronor.clm.mobile.enterprise.omv.survey.domain.OmvSurveyUseCase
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
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsViewModel
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterViewModel
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialContract
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialPresenter
import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionPresenter
import com.talronor.clm.mobile.enterprise.omv.util.UriHandler
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationContract
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationRepository
import com.talronor.clm.mobile.enterprise.omv.util.realm.notification.OmvLocalNotificationUseCase
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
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
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguage
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.StubViewModel
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.talronor.clm.mobileapp.core.domain.analytics.AnalyticsManager
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.talronor.clm.mobileapp.transaction.TransactionContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlin.Pair
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The omv layer's bindings: its Retrofit, Realm repository and offer screens, the program's fixed
 * settings, and the binding pieces of this package (*Provider, *Factory, *Singleton, *Binding),
 * each bound under the type its callers read: the contract interface of the class it builds, or
 * core's key where the omv class replaces core's (styles, fonts, colours, router, menu). Binding
 * kinds: singleton builds one object on first request and keeps it for the container's lifetime;
 * provider builds a new object on every retrieval; factory builds a new object per call and is
 * keyed by its argument type as well; instance hands out an object created when this module is
 * declared. The module is imported last with overriding allowed, and its bindings silently
 * replace earlier ones of the same type and tag.
 */
val omvEnterpriseDependency = Kodein.Module(allowSilentOverride = true) {
    // Built once, on the first request for the untagged Retrofit, from whatever RestConfiguration
    // and Moshi the graph holds at that moment; later changes to either do not reach it.
    // Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so the value from
    // returnBaseUrl must end in one or this binding throws on first use. The tagged "retrofit2"
    // binding further down is a separate key with its own client.
    bind<Retrofit>() with singleton {
        // The RxJava2 call adapter lets service interfaces return Observable, Single or
        // Completable. The Moshi converter reuses the graph's Moshi, so adapters registered on it
        // apply to every request and response body. client(instance()) is inferred as
        // OkHttpClient, which is a different key from the OkHttpClient.Builder bound in this
        // module.
        Retrofit.Builder()
            .baseUrl(returnBaseUrl(instance<RestConfiguration>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(instance<Moshi>()))
            .client(instance())
            .build()
    }

    // Core binds these without an argument; the package's Context factories (location, local
    // notifications, offers, stamps) ask for them with the caller's Context, and get the same ones.
    bind<ApplicationContract.ApplicationState>() with factory { _: Context -> instance<ApplicationContract.ApplicationState>() }
    // The lambda only forwards, and the lookup runs at call time rather than at import. If the
    // argument-less ErrorHandler binding were absent, the failure would show only when this
    // factory is first called.
    bind<Architecture.ErrorHandler>() with factory { _: Context -> instance<Architecture.ErrorHandler>() }
    // The lambda builds nothing and returns whatever the argument-less DataSynchronizationManager
    // binding returns, so the Context-keyed and plain keys stay in step.
    bind<DataSynchronizationContract.DataSynchronizationManager>() with factory { _: Context -> instance<DataSynchronizationContract.DataSynchronizationManager>() }
    // Because the forwarding resolves at call time, overriding the argument-less ActivityWrapper
    // binding also changes what this Context-keyed form returns.
    bind<ActivityWrapper>() with factory { _: Context -> instance<ActivityWrapper>() }

    // A multiton keeps one RealmRepository for each distinct Context argument, compared by equals
    // and hashCode, for the container's lifetime. Each Context passed in therefore gets its own
    // repository, and that repository keeps a reference to it. The body runs only on the first
    // request for a given Context.
    bind<RealmRepository>() with multiton { context: Context ->
        // Realm has to be initialised before its configuration is resolved
        Realm.init(context)
        // The argument's static type is Context, so with(context) looks up the RealmConfiguration
        // factory keyed by Context, not the argument-less provider bound near the end of this
        // module.
        val realmConfiguration: RealmConfiguration = with(context).instance()
        // The second constructor argument is resolved without an argument, by type inference from
        // RealmRepository's constructor.
        RealmRepository(realmConfiguration, instance())
    }

    // The key is the contract together with the exact generic type Pair<OmvOfferView, Fragment>,
    // so callers must pass a pair of that static type. Constructor arguments are positional: the
    // view, a dependency tagged "google", two untagged ones, one resolved with the fragment as
    // argument, and one resolved with the view passed as a CustomView. A second factory for this
    // contract appears further down; with the same argument type, that later binding takes this
    // one's place.
    bind<OmvOfferContract.OmvOfferPresenter>() with factory { presenterParams: Pair<OmvOfferContract.OmvOfferView, Fragment> ->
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

    // Any untagged String request in the graph resolves to this package name.
    bind<String>() with singleton {
        "com.talronor.clm.mobile.enterprise.omv"
    }
    // As an instance binding, the one OmvBuildConfig constructed here is returned to every
    // request. Its five positional values are read by whichever classes ask for OmvBuildConfig, so
    // editing them changes them for the whole graph.
    bind<OmvBuildConfig>() with instance(
        OmvBuildConfig("", false, "", "", false)
    )
    // The two Double values are passed positionally to OmvLocationConfiguration, and every caller
    // shares the same object.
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

    // The pieces passed to singleton, provider and factory below are creator functions of this
    // package. The binding kind written here decides lifetime, not the word in the piece's name:
    // the enroll use case piece named *Provider is a singleton, and the household repository
    // pieces named *Factory are providers. Navigator<OmvEnterpriseScreen> is keyed together with
    // its type argument, so it is a different binding from the Navigator<NavigationScreen>
    // provider further down.
    bind<Architecture.Navigator<OmvEnterpriseScreen>>() with singleton(BaseNavigatorSingleton)
    // A factory binding takes an argument whose type is fixed by its piece. Callers pass that
    // argument with with(arg).instance(), and an argument of a different static type finds no
    // binding.
    bind<OmvProfileContract.OmvBiometricPermissionViewModel>() with factory(BiometricPermissionViewModelFactory)
    // MenuContract.Presenter has two bindings: this argument-less provider, which builds a new
    // presenter on each retrieval, and a factory further down that is reached only when an
    // argument is passed.
    bind<MenuContract.Presenter>() with provider(BottomMenuPresenterFactory)
    bind<CLMColorContainer>() with singleton(ColorContainerProvider)
    // As a provider, each retrieval calls CustomerBalanceBinding again, so callers hold separate
    // Observable objects; any sharing of the underlying data has to come from inside the piece.
    bind<Observable<RewardContract.CustomerBalance>>() with provider(CustomerBalanceBinding)
    // None of the tagged ClmDateFormatter bindings matches an untagged request. Each tag constant
    // selects its own formatter, built once.
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER) with singleton(DateFormatterFactory)
    // The enroll consent presenter and view model are factories, so each call builds a new object
    // from the argument it is given.
    bind<OmvEnrollConsentContract.OmvEnrollConsentPresenter>() with factory(EnrollConsentPresenterFactory)
    bind<OmvEnrollConsentContract.OmvEnrollConsentViewModel>() with factory(EnrollConsentViewModelFactory)
    // GeofenceManager is bound both as a factory and as a provider, like the notification
    // repositories, location provider and repository, local notification pieces and stamp
    // repository and use case below. The two forms are separate keys, so callers that pass an
    // argument and callers that don't get objects from different pieces.
    bind<GeofenceManager>() with factory(GeofenceManagerFactory)
    bind<GeofenceManager>() with provider(GeofenceManagerProvider)
    bind<OmvHouseholdContract.OmvInviteListMemberPresenter>() with factory(InviteListMemberPresenterFactory)
    bind<OmvHouseholdContract.OmvLeaveFamilyViewModel>() with factory(LeaveFamilyViewModelFactory)
    // A fresh LogoutListener is built on each retrieval, so state held by one retrieved listener
    // is not seen through another.
    bind<LogoutListener>() with provider(LogoutListenerBinding)
    bind<OmvHouseholdContract.OmvMemberDetailsPresenter>() with factory(MemberDetailsPresenterFactory)
    bind<OmvHouseholdContract.OmvMemberDetailsViewModel>() with factory(MemberDetailsViewModelFactory)
    // The factory form of MenuContract.Presenter takes its argument type from
    // menuPresenterFactory. A request without an argument goes to the provider above instead.
    bind<MenuContract.Presenter>() with factory(menuPresenterFactory)
    // The more-menu object is rebuilt on every retrieval, so nothing in it carries over from one
    // retrieval to the next.
    bind<OmvMoreContract.OmvMoreMenu>() with provider(MoreMenuProvider)
    // These two bindings are under the concrete class NotificationRepositoryImpl, so only requests
    // for that class reach them, not requests for an interface it implements.
    bind<NotificationRepositoryImpl>() with factory(NotificationRepositoryFactory)
    bind<NotificationRepositoryImpl>() with provider(NotificationRepositoryProvider)
    // The bound value is a function. Callers retrieve it with the EDIT_CUSTOMER tag and the full
    // function type, then call it with a NotificationTokenBody to get a Completable. As a
    // provider, a new function object is made on each retrieval.
    bind<(NotificationTokenBody) -> Completable>(MessageBoardContract.EDIT_CUSTOMER) with provider(NotificationTokenProvider)
    bind<OmvWalletContract.OmvAddCardDetailsPresenter>() with factory(OmvAddCardDetailsPresenterFactory)
    // The explicit Fragment parameter type sets this factory's key to OmvAddCardDetailsViewModel
    // with a Fragment argument. The lambda only forwards the fragment to the top-level function.
    bind<OmvWalletContract.OmvAddCardDetailsViewModel>() with factory { a: Fragment -> omvAddCardDetailsViewModelFactory(a) }
    // A new AnalyticsManager is built on every retrieval, so state inside one manager is not
    // shared with the next.
    bind<AnalyticsManager>() with provider(OmvAnalyticsManagerFactory)
    // The balance repository, REST repository and use case are all providers, so each retrieval of
    // any of them runs its piece again.
    bind<OmvBalanceContract.OmvBalanceRepository>() with provider(OmvBalanceRepositoryProvider)
    bind<OmvBalanceRestRepository>() with provider(OmvBalanceRestRepositoryProvider)
    bind<OmvBalanceContract.OmvBalanceUseCase>() with provider(OmvBalanceUseCaseProvider)
    bind<OmvProfileContract.OmvBiometricPermissionPresenter>() with factory(OmvBiometricPermissionPresenterFactory)
    // MenuContract.View is bound without an argument, and each retrieval builds a new bottom menu
    // object.
    bind<MenuContract.View>() with provider(OmvBottomMenuProvider)
    // Button, label and edit-text styles, fonts and colours are singletons, built once and shared.
    // The toolbar and switch styles further down are providers and are rebuilt on each retrieval.
    bind<CLMStyleContainer<CLMButton.Style>>() with singleton(OmvButtonStylesProvider)
    // Two OmvCallPhoneProvider types exist: this one in OmvLocationContract and one in
    // OmvContactFormContract below. They are separate keys with separate pieces.
    bind<OmvLocationContract.OmvCallPhoneProvider>() with provider(OmvCallPhoneProviderFactory)
    // One CLMCallbacksHandler serves the whole container, so every caller works with the same
    // handler and its state.
    bind<Architecture.CLMCallbacksHandler>() with singleton(OmvCallbacksHandlerBinding)
    // The pair parameter sets the key to Pair<OmvCardDetailsView, Fragment>. A caller whose pair
    // has a narrower static view type, such as a concrete fragment class, builds a different key
    // and finds no binding.
    bind<OmvWalletContract.OmvCardDetailsPresenter>() with factory { a: Pair<OmvWalletContract.OmvCardDetailsView, Fragment> -> omvCardDetailsPresenterProvider(a) }
    bind<OmvWalletContract.OmvCardDetailsViewModel>() with factory { a: Fragment -> omvCardDetailsViewModelFactory(a) }
    // The card remote repository, repository and use case are providers, so a new object is built
    // on each retrieval.
    bind<OmvCardRemoteRepository>() with provider(OmvCardRemoteRepositoryProvider)
    bind<OmvCardContract.OmvCardRepository>() with provider(OmvCardRepositoryProvider)
    bind<OmvWalletContract.OmvCardScannerPresenter>() with factory(OmvCardScannerPresenterFactory)
    bind<OmvWalletContract.OmvCardScannerViewModel>() with factory(OmvCardScannerViewModelFactory)
    bind<OmvCardContract.OmvCardUseCase>() with provider(OmvCardUseCaseProvider)
    bind<OmvLoginContract.OmvChangePasswordLinkPresenter>() with factory(OmvChangePasswordLinkPresenterFactory)
    bind<OmvLoginContract.OmvChangePasswordLinkViewModel>() with factory(OmvChangePasswordLinkViewModelFactory)
    bind<OmvMemberContract.OmvChangePasswordPresenter>() with factory(omvChangePasswordPresenterFactory)
    bind<OmvMemberContract.OmvChangePasswordViewModel>() with factory(omvChangePasswordViewModelFactory)
    bind<ChatContract.ChatPresenter>() with factory(OmvChatPresenterFactory)
    // This presenter is bound under its concrete class rather than a contract interface, as are
    // OmvTiersViewModel and OmvUnderConstructionPresenter further down. Only requests for that
    // exact class find these bindings.
    bind<OmvConfirmationChangePasswordPresenter>() with factory(OmvConfirmationChangePasswordPresenterFactory)
    bind<OmvLoginContract.OmvConfirmationResendVerificationPresenter>() with factory(OmvConfirmationResendVerificationPresenterFactory)
    bind<OmvLoginContract.OmvConfirmationResetPasswordPresenter>() with factory(OmvConfirmationResetPasswordPresenterFactory)
    bind<OmvContactFormContract.OmvCallPhoneProvider>() with provider(OmvContactCallProviderProvider)
    bind<OmvContactFormContract.OmvContactPresenter>() with factory(OmvContactPresenterFactory)
    bind<OmvContactFormContract.OmvContactViewModel>() with factory(OmvContactViewModelFactory)
    // ImageRenderer has two factory bindings, here and further down. They coexist only if the two
    // pieces take different argument types, and the caller's argument type decides which renderer
    // is built.
    bind<ImageRenderer>() with factory(OmvContextImageRendererFactory)
    // The CouponConfiguration built on the first request is read by every later caller.
    bind<CouponConfiguration>() with singleton(OmvCouponConfigurationProvider)
    bind<OmvCouponContract.OmvCouponDetailsPaymentPresenter>() with factory(OmvCouponDetailsPaymentPresenterFactory)
    bind<OmvCouponContract.OmvCouponDetailsPresenter>() with factory(OmvCouponDetailsPresenterFactory)
    bind<OmvCouponContract.OmvCouponDetailsViewModel>() with factory(OmvCouponDetailsViewModelFactory)
    // The parentheses construct a piece object when the module's block runs, and that one object
    // then creates every presenter this factory builds. The same holds for the coupon view model,
    // special-promo and navigator pieces written with parentheses.
    bind<OmvCouponContract.OmvCouponListPresenter>() with factory(OmvCouponListPresenterFactory())
    bind<OmvCouponContract.OmvCouponPresenter>() with factory(OmvCouponPresenterFactory)
    bind<OmvCouponContract.OmvCouponRepository>() with provider(OmvCouponRepositoryProvider)
    // The coupon use case is a singleton, while the coupon repository above is a provider. If the
    // use case resolves a repository when it is built, it keeps that one for the container's
    // lifetime.
    bind<OmvCouponContract.OmvCouponUseCase>() with singleton(OmvCouponUseCaseSingleton)
    bind<OmvCouponContract.OmvCouponViewModel>() with factory(OmvCouponViewModelFactory())
    // The coupon, location, offer and member-details synchronization intervals are singletons. The
    // partner, survey, stamp and transaction intervals are providers and are rebuilt on each
    // retrieval.
    bind<OmvSynchronizationInterval.OmvCouponWrapperSynchronizationInterval>() with singleton(OmvCouponWrapperSynchronizationIntervalConfigSingleton)
    bind<OmvWalletContract.OmvCustomerCardDetailsPresenter>() with factory(OmvCustomerCardDetailsPresenterFactory)
    bind<OmvWalletContract.OmvCustomerCardDetailsViewModel>() with factory { a: Fragment -> omvCustomerCardDetailsViewModelFactory(a) }
    // The tags pick the formatter, not the order of these lines: _2 and _3 here, and _4, _6 and _5
    // further down, each its own singleton.
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_2) with singleton(OmvDateFormatterDdMmYyyy)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_3) with singleton(OmvDateFormatterDmyToIso)
    bind<OmvLocationContract.OmvDirectionsUseCase>() with provider(OmvDirectionsUseCaseProvider)
    // The driving-distance repository is kept as one object while its use case below is a
    // provider, so every use case that asks for the repository receives this same one.
    bind<OmvLocationContract.OmvDrivingDistanceRepository>() with singleton(OmvDrivingDistanceRepositorySingleton)
    bind<OmvLocationContract.OmvDrivingDistanceUseCase>() with provider(OmvDrivingDistanceUseCaseProvider)
    bind<OmvWalletContract.OmvEditCardDetailsPresenter>() with factory(OmvEditCardDetailsPresenterFactory)
    bind<OmvWalletContract.OmvEditCardDetailsViewModel>() with factory(OmvEditCardDetailsViewModelFactory)
    bind<OmvProfileContract.OmvEditProfilePresenter>() with factory(OmvEditProfilePresenterFactory)
    bind<OmvProfileContract.OmvEditProfileViewModel>() with factory(OmvEditProfileViewModelFactory)
    bind<CLMEditTextStyles>() with singleton(OmvEditTextStylesBinding)
    bind<OmvEnrollContract.OmvEnrollConfirmationPresenter>() with factory(OmvEnrollConfirmationPresenterFactory)
    bind<OmvEnrollContract.OmvEnrollPresenter>() with factory(OmvEnrollPresenterFactory)
    bind<OmvEnrollRemoteRepository>() with provider(OmvEnrollRemoteRepositoryProvider)
    bind<OmvEnrollContract.OmvEnrollRepository>() with provider(OmvEnrollRepositoryProvider)
    // Although its piece is named a provider, it is bound as a singleton, so the container keeps
    // one enroll use case for its whole lifetime.
    bind<OmvEnrollContract.OmvEnrollUseCase>() with singleton(OmvEnrollUseCaseProvider)
    bind<OmvEnrollContract.OmvEnrollViewModel>() with factory(OmvEnrollViewModelFactory)
    bind<Architecture.Router>() with singleton(OmvEnterpriseRouterFactory)
    // These *Provider-named pieces are bound as factories, so they take an argument and build a
    // new presenter or view model on each call.
    bind<OmvHouseholdContract.OmvFamilyListPresenter>() with factory(OmvFamilyListPresenterProvider)
    bind<OmvHouseholdContract.OmvFamilyListViewModel>() with factory(OmvFamilyListViewModelProvider)
    bind<CLMFontContainer>() with singleton(OmvFontContainerProvider)
    bind<ImageRenderer>() with factory(OmvFragmentImageRendererFactory)
    bind<OmvHomeContract.OmvHomePresenter>() with factory(OmvHomePresenterFactory)
    bind<OmvHomeContract.OmvHomeViewModel>() with factory(OmvHomeViewModelFactory)
    // The household remote repository and repository are bound as providers even though their
    // pieces are named factories, so each retrieval builds a new one.
    bind<OmvHouseholdRemoteRepository>() with provider(OmvHouseholdRemoteRepositoryFactory)
    bind<OmvHouseholdContract.OmvHouseholdRepository>() with provider(OmvHouseholdRepositoryFactory)
    bind<OmvHouseholdContract.OmvHouseholdUseCase>() with provider(OmvHouseholdUseCaseProvider)
    bind<OmvHouseholdContract.OmvInviteListMemberViewModel>() with factory(OmvInviteListMemberViewModelProvider)
    bind<OmvHouseholdContract.OmvInviteMemberPresenter>() with factory(OmvInviteMemberPresenterFactory)
    bind<OmvHouseholdContract.OmvInviteMemberViewModel>() with factory(OmvInviteMemberViewModelFactory)
    // OMV_DATE_FORMATTER_6 is bound to the label formatter and _5 to the alternative one. Swapping
    // these tag constants swaps the formatting callers get.
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_4) with singleton(OmvIsoDateTimeFormatter)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_6) with singleton(OmvIsoDateTimeLabelFormatter)
    bind<ClmDateFormatter>(OmvMemberContract.OMV_DATE_FORMATTER_5) with singleton(OmvIsoDateTimeLabelFormatterAlt)
    bind<OmvLocationContract.OmvJourneyMapPresenter>() with factory(OmvJourneyMapPresenterFactory)
    bind<OmvLocationContract.OmvJourneyMapViewModel>() with factory(OmvJourneyMapViewModelFactory)
    // A new OmvJourneyPlannerController is built on each retrieval, so two screens that each
    // retrieve one do not share controller state.
    bind<OmvJourneyPlannerController>() with provider(OmvJourneyPlannerControllerProvider)
    bind<OmvLocationContract.OmvJourneyPlannerFilterPresenter>() with factory(OmvJourneyPlannerFilterPresenterFactory)
    bind<OmvLocationContract.OmvJourneyPlannerFilterViewModel>() with factory(OmvJourneyPlannerFilterViewModelProvider)
    bind<OmvLocationContract.OmvJourneyPlannerPresenter>() with factory(OmvJourneyPlannerPresenterFactory)
    bind<OmvLocationContract.OmvJourneyPlannerViewModel>() with factory(OmvJourneyPlannerViewModelFactory)
    bind<OmvLocationContract.OmvJourneySearchPresenter>() with factory(OmvJourneySearchPresenterFactory)
    bind<CLMStyleContainer<CLMLabel.Style>>() with singleton(OmvLabelStylesSingleton)
    bind<OmvHouseholdContract.OmvLeaveFamilyPresenter>() with factory(OmvLeaveFamilyPresenterFactory)
    // Factory and provider forms sit side by side. A lookup with an argument reaches the factory
    // and one without reaches the provider, and the two pieces need not build the same way.
    bind<OmvLocalNotificationContract.OmvLocalNotificationRepository>() with factory(OmvLocalNotificationRepositoryFactory)
    bind<OmvLocalNotificationContract.OmvLocalNotificationRepository>() with provider(OmvLocalNotificationRepositoryProvider)
    bind<OmvLocalNotificationContract.OmvLocalNotificationUseCase>() with factory(OmvLocalNotificationUseCaseFactory)
    bind<OmvLocalNotificationContract.OmvLocalNotificationUseCase>() with provider(OmvLocalNotificationUseCaseProvider)
    bind<OmvLocationContract.OmvLocationDetailsPresenter>() with factory(OmvLocationDetailsPresenterFactory)
    bind<OmvLocationContract.OmvLocationDetailsViewModel>() with factory(OmvLocationDetailsViewModelFactory)
    bind<OmvLocationContract.OmvLocationFilterPresenter>() with factory(OmvLocationFilterPresenterFactory)
    bind<OmvLocationContract.OmvLocationFilterViewModel>() with factory(OmvLocationFilterViewModelProvider)
    bind<OmvLocationContract.OmvLocationPresenter>() with factory(OmvLocationPresenterFactory)
    // Both objects expose their creator through a property named factory. That property's function
    // shape, not its name, decides whether it fits a factory or a provider binding.
    bind<OmvLocationContract.OmvLocationProvider>() with factory(OmvLocationProviderImplFactory.factory)
    bind<OmvLocationContract.OmvLocationProvider>() with provider(OmvLocationProviderImplProvider.factory)
    // The location repository follows the same pattern: the .factory of one object serves lookups
    // with an argument, and that of another object serves lookups without one.
    bind<OmvLocationContract.OmvLocationRepository>() with factory(OmvLocationRepositoryFactory.factory)
    bind<OmvLocationContract.OmvLocationRepository>() with provider(OmvLocationRepositoryProvider.factory)
    bind<OmvLocationContract.OmvLocationSearchPresenter>() with factory(OmvLocationSearchPresenterFactory)
    bind<OmvLocationContract.OmvLocationSearchViewModel>() with factory(OmvLocationSearchViewModelProvider)
    bind<OmvSynchronizationInterval.OmvLocationSynchronizationInterval>() with singleton(OmvLocationSynchronizationIntervalSingleton)
    // The location use case is bound as a provider and as a factory. The order of these two lines
    // has no effect on lookup, which goes by whether an argument is passed.
    bind<OmvLocationContract.OmvLocationUseCase>() with provider(OmvLocationUseCaseBinding)
    bind<OmvLocationContract.OmvLocationUseCase>() with factory(OmvLocationUseCaseFactoryBinding)
    bind<OmvLocationContract.OmvLocationViewModel>() with factory(OmvLocationViewModelFactory)
    bind<OmvLoginContract.OmvLoginPresenter>() with factory(OmvLoginPresenterFactory)
    bind<OmvLoginContract.OmvLoginRepository>() with provider(OmvLoginRepositoryProvider)
    bind<OmvLoginContract.OmvLoginUseCase>() with provider(OmvLoginUseCaseProvider)
    bind<OmvLoginContract.OmvLoginViewModel>() with factory(OmvLoginViewModelFactory)
    bind<OmvOfferContract.OmvMarketingOfferDetailsPresenter>() with factory(OmvMarketingOfferDetailsPresenterFactory)
    bind<OmvOfferContract.OmvMarketingOfferDetailsViewModel>() with factory(OmvMarketingOfferDetailsViewModelFactory)
    bind<OmvOfferContract.OmvMarketingOfferListPresenter>() with factory(OmvMarketingOfferListPresenterFactory)
    bind<OmvOfferContract.OmvMarketingOfferPresenter>() with factory(OmvMarketingOfferPresenterFactory)
    bind<OmvOfferContract.OmvMarketingOfferViewModel>() with factory(OmvMarketingOfferViewModelFactory)
    bind<OmvSynchronizationInterval.OmvMemberDetailsSynchronizationInterval>() with singleton(omvMemberDetailsSynchronizationIntervalConfigSingleton)
    bind<OmvMemberGetMemberContract.OmvMemberGetMemberPresenter>() with factory(OmvMemberGetMemberPresenterFactory)
    bind<OmvMemberGetMemberContract.OmvMemberGetMemberRepository>() with provider(OmvMemberGetMemberRepositoryProvider)
    bind<OmvMemberGetMemberRestRepository>() with provider(OmvMemberGetMemberRestRepositoryProvider)
    bind<OmvMemberGetMemberContract.OmvMemberGetMemberUseCase>() with provider(OmvMemberGetMemberUseCaseFactory)
    bind<OmvMemberGetMemberContract.OmvMemberGetMemberViewModel>() with factory(OmvMemberGetMemberViewModelFactory)
    bind<OmvHouseholdContract.OmvMemberListPresenter>() with factory(OmvMemberListPresenterProvider)
    bind<OmvHouseholdContract.OmvMemberListViewModel>() with factory(OmvMemberListViewModelProvider)
    bind<OmvMemberRemoteRepository>() with provider(OmvMemberRemoteRepositoryFactory)
    // The core key MemberContract.MemberRepository gets both omv forms. Requests with an argument
    // go to omvMemberRepositoryFactory and those without go to OmvMemberRepositoryFactory, two
    // different pieces whose names differ only in the first letter.
    bind<MemberContract.MemberRepository>() with factory(omvMemberRepositoryFactory)
    bind<MemberContract.MemberRepository>() with provider(OmvMemberRepositoryFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionDetailsPresenter>() with factory(OmvMemberTransactionDetailsPresenterFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionDetailsViewModel>() with factory(OmvMemberTransactionDetailsViewModelFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionsFilterPresenter>() with factory(OmvMemberTransactionsFilterPresenterFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionsFilterViewModel>() with factory(OmvMemberTransactionsFilterViewModelFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionsPresenter>() with factory(OmvMemberTransactionsPresenterFactory)
    bind<OmvHouseholdContract.OmvMemberTransactionsViewModel>() with factory(OmvMemberTransactionsViewModelFactory)
    // The container keeps one member use case, built on the first request. If it resolves a member
    // repository while being built, it keeps that one, even though the repository bindings above
    // build new objects per retrieval.
    bind<MemberContract.MemberUseCase>() with singleton(omvMemberUseCaseSingleton)
    bind<MessageBoardContract.MessageBoardPresenter>() with factory(OmvMessageBoardPresenterFactory)
    bind<OmvMessageBoardRenderable>() with factory(OmvMessageBoardRenderableFactory)
    bind<OmvMoreContract.OmvMorePresenter>() with factory(OmvMorePresenterFactory)
    bind<OmvMoreContract.OmvMoreViewModel>() with factory(OmvMoreViewModelFactory)
    // This binding is keyed by Navigator<NavigationScreen> and is distinct from the
    // Navigator<OmvEnterpriseScreen> singleton. It is a provider, so the one OmvNavigatorFactory
    // object builds a new navigator on each retrieval.
    bind<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() with provider(OmvNavigatorFactory())
    bind<OmvNotificationRepository>() with factory(OmvNotificationRepositoryFactory)
    bind<OmvNotificationRepository>() with provider(OmvNotificationRepositoryProvider)
    // This is a second factory for OmvOfferPresenter. If OmvOfferListPresenterFactory takes the
    // same Pair type as the inline factory at the top, this later binding is the one callers get.
    bind<OmvOfferContract.OmvOfferPresenter>() with factory(OmvOfferListPresenterFactory)
    // The same OmvOfferRepositoryFactory object is passed to both provider and factory, so it
    // carries both the argument-less and the argument-taking creator shapes. Either form builds a
    // new repository per call.
    bind<OmvOfferContract.OmvOfferRepository>() with provider(OmvOfferRepositoryFactory)
    bind<OmvOfferContract.OmvOfferRepository>() with factory(OmvOfferRepositoryFactory)
    bind<OmvSynchronizationInterval.OmvOfferSynchronizationInterval>() with singleton(OmvOfferSynchronizationIntervalConfigSingleton)
    // The factory form builds a new offer use case for each call with an argument. The singleton
    // form hands one shared use case to every argument-less request, so state in it is shared only
    // among those callers.
    bind<OmvOfferContract.OmvOfferUseCase>() with factory(OmvOfferUseCaseFactory)
    bind<OmvOfferContract.OmvOfferUseCase>() with singleton(OmvOfferUseCaseSingleton)
    bind<OmvOfferContract.OmvOfferViewModel>() with factory(OmvOfferViewModelFactory)
    // The container keeps one OkHttpClient.Builder. The builder is mutable, so anything that adds
    // interceptors or timeouts to it changes every client built from it afterwards.
    bind<OkHttpClient.Builder>() with singleton(OmvOkHttpClientBinding)
    bind<OmvPartnerContract.OmvPartnerRepository>() with provider(OmvPartnerRepositoryBinding)
    bind<OmvSynchronizationInterval.OmvPartnerSynchronizationInterval>() with provider(OmvPartnerSynchronizationIntervalConfigBinding)
    bind<OmvPartnerContract.OmvPartnerUseCase>() with provider(OmvPartnerUseCaseBinding)
    bind<OmvProfileContract.OmvProfilePresenter>() with factory(OmvProfilePresenterBinding)
    bind<OmvProfileContract.OmvProfileViewModel>() with factory(OmvProfileViewModelBinding)
    bind<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorPresenter>() with factory(OmvQRCodeGeneratorPresenterFactory)
    bind<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel>() with factory(OmvQRCodeGeneratorViewModelFactory)
    bind<OmvHouseholdContract.OmvReceivedInvitationDetailsPresenter>() with factory(OmvReceivedInvitationDetailsPresenterFactory)
    bind<OmvHouseholdContract.OmvReceivedInvitationDetailsViewModel>() with factory(OmvReceivedInvitationDetailsViewModelFactory)
    bind<NotificationContract.RemoteNotificationHandler>() with factory(OmvRemoteNotificationHandlerFactory)
    bind<NotificationContract.RemoteNotificationHandler>() with provider(OmvRemoteNotificationHandlerProvider)
    bind<OmvLoginContract.OmvResendVerificationPresenter>() with factory(OmvResendVerificationPresenterFactory)
    bind<OmvLoginContract.OmvResendVerificationUseCase>() with provider(OmvResendVerificationUseCaseFactory)
    bind<OmvLoginContract.OmvResendVerificationViewModel>() with factory(OmvResendVerificationViewModelFactory)
    bind<OmvLoginContract.OmvResetPasswordPresenter>() with factory(OmvResetPasswordPresenterFactory)
    bind<OmvLoginContract.OmvResetPasswordViewModel>() with factory(OmvResetPasswordViewModelFactory)
    // The REST repositories are providers, so each retrieval runs its piece again and the
    // container keeps no REST repository object between retrievals.
    bind<OmvRestCouponRepository>() with provider(OmvRestCouponRepositoryProvider)
    bind<OmvRestLocationRepository>() with provider(OmvRestLocationRepositoryProvider.factory)
    bind<OmvRestLoginRepository>() with provider(OmvRestLoginRepositoryProvider)
    bind<OmvRestOfferRepository>() with provider(OmvRestOfferRepositoryFactory)
    bind<OmvRestPartnerRepository>() with provider(OmvRestPartnerRepositoryBinding)
    bind<OmvRestSurveyRepository>() with provider(OmvRestSurveyRepositoryProvider)
    bind<OmvRestWalletRepository>() with provider(OmvRestWalletRepositoryProvider)
    // This is the untagged RewardTabs key. A request without the "DONATIONS_TAG" tag lands here,
    // and the tagged binding near the end is a separate key.
    bind<RewardContract.RewardTabs>() with provider(OmvRewardTabsProvider)
    bind<OmvHouseholdContract.OmvSentInvitationDetailsPresenter>() with factory(OmvSentInvitationDetailsPresenterFactory)
    bind<OmvHouseholdContract.OmvSentInvitationDetailsViewModel>() with factory(OmvSentInvitationDetailsViewModelFactory)
    // OmvSignUpPresenter is looked up under OmvWalkthroughContract, so callers must name that
    // contract's nested type.
    bind<OmvWalkthroughContract.OmvSignUpPresenter>() with factory(OmvSignUpPresenterFactory)
    bind<OmvLocationContract.OmvSimpleLocationProvider>() with provider(OmvSimpleLocationBinding)
    bind<OmvLocationContract.OmvSimpleLocationProvider>() with factory(OmvSimpleLocationFactory)
    bind<OmvSocialContract.OmvSocialRepository>() with provider(OmvSocialRepositoryFactory)
    bind<OmvSocialRestRepository>() with provider(OmvSocialRestRepositoryFactory)
    bind<OmvSocialContract.OmvSocialUseCase>() with provider(OmvSocialUseCaseFactory)
    bind<OmvCouponContract.OmvSpecialPromoConfirmationPresenter>() with factory(OmvSpecialPromoConfirmationPresenterFactory())
    bind<OmvCouponContract.OmvSpecialPromoPresenter>() with factory(OmvSpecialPromoPresenterFactory())
    bind<OmvCouponContract.OmvSpecialPromoViewModel>() with factory(OmvSpecialPromoViewModelFactory())
    bind<OmvSplashContract.OmvSplashScreenPresenter>() with factory(OmvSplashPresenterFactory)
    bind<OmvSplashContract.OmvSplashViewModel>() with factory(OmvSplashViewModelFactory)
    // No stamp binding is a singleton: the presenters, view models and the factory forms of
    // repository and use case build per call, and the rest build per retrieval.
    bind<OmvStampsContract.OmvStampDetailsPresenter>() with factory(OmvStampDetailsPresenterFactory)
    bind<OmvStampsContract.OmvStampDetailsViewModel>() with factory(OmvStampDetailsViewModelProvider)
    bind<OmvStampsContract.OmvStampRepository>() with factory(OmvStampRepositoryFactory)
    bind<OmvStampsContract.OmvStampRepository>() with provider(OmvStampRepositoryProvider)
    bind<OmvStampRestRepository>() with provider(OmvStampRestRepositoryProvider)
    bind<OmvSynchronizationInterval.OmvStampSynchronizationInterval>() with provider(omvStampSyncIntervalFactory)
    bind<OmvStampsContract.OmvStampUseCase>() with factory(omvStampUseCaseFactory)
    bind<OmvStampsContract.OmvStampUseCase>() with provider(OmvStampUseCaseProvider)
    bind<OmvStampsContract.OmvStampsPresenter>() with factory(omvStampsPresenterFactory)
    bind<OmvStampsContract.OmvStampsViewModel>() with factory(omvStampsViewModelFactory)
    bind<ChatContract.StartChatPresenter>() with factory(OmvStartChatPresenterFactory)
    bind<OmvContentContract.OmvSurveyDetailsPresenter>() with factory(OmvSurveyDetailsPresenterFactory)
    bind<OmvContentContract.OmvSurveyDetailsViewModel>() with factory(OmvSurveyDetailsViewModelFactory)
    bind<OmvContentContract.OmvSurveyListPresenter>() with factory(OmvSurveyListPresenterFactory)
    bind<OmvContentContract.OmvSurveyListViewModel>() with factory(OmvSurveyListViewModelFactory)
    bind<OmvContentContract.OmvSurveyRepository>() with provider(OmvSurveyRepositoryProvider)
    bind<OmvSynchronizationInterval.OmvSurveySynchronizationInterval>() with provider(OmvSurveySynchronizationIntervalConfigProvider)
    bind<OmvContentContract.OmvSurveyUseCase>() with provider(OmvSurveyUseCaseProvider)
    bind<OmvTiersContract.OmvTierRepository>() with provider(OmvTierRepositoryProvider)
    bind<OmvTiersContract.OmvTierUseCase>() with provider(OmvTierUseCaseProvider)
    bind<OmvTiersContract.OmvTiersListPresenter>() with factory(OmvTiersListPresenterFactory)
    bind<OmvTiersContract.OmvTiersPresenter>() with factory(OmvTiersPresenterProvider)
    bind<OmvTiersViewModel>() with factory(OmvTiersViewModelProvider)
    // Toolbar styles are a provider, so each toolbar that asks gets a new style container, and
    // changes made to one container are not seen by another.
    bind<CLMStyleContainer<CLMToolbar.Style>>() with provider(OmvToolbarStylesFactory)
    bind<OmvTransactionsContract.OmvTransactionDetailsPresenter>() with factory(OmvTransactionDetailsPresenterFactory)
    bind<OmvTransactionsContract.OmvTransactionDetailsViewModel>() with factory(OmvTransactionDetailsViewModelFactory)
    bind<OmvTransactionsContract.OmvTransactionFilterPresenter>() with factory(OmvTransactionFilterPresenterFactory)
    bind<OmvTransactionsContract.OmvTransactionFilterViewModel>() with factory(OmvTransactionFilterViewModelFactory)
    bind<OmvTransactionsContract.OmvTransactionsRepository>() with provider(OmvTransactionRepositoryProvider)
    // This interval is bound under core's TransactionContract key rather than an omv one, so core
    // transaction code reading the interval gets this piece's value.
    bind<TransactionContract.TransactionSynchronizationInterval>() with provider(OmvTransactionSynchronizationIntervalConfigProvider)
    bind<OmvTransactionsRestRepository>() with provider(OmvTransactionsRestRepositoryProvider)
    bind<OmvTransactionsContract.OmvTransactionUseCase>() with provider(OmvTransactionsUseCaseProvider)
    bind<OmvTutorialContract.OmvTutorialPresenter>() with factory(OmvTutorialPresenterFactory)
    // The UI event handler and resolver are factories, so each call builds a new one from the
    // argument it is given.
    bind<Architecture.UiEventHandler>() with factory(OmvUiEventHandlerFactory)
    bind<Architecture.UiEventResolver>() with factory(OmvUiEventResolverFactory)
    bind<OmvUnderConstructionPresenter>() with factory(OmvUnderConstructionPresenterFactory)
    bind<OmvWalkthroughContract.OmvWalkthroughPresenter>() with factory(OmvWalkthroughPresenterFactory)
    bind<OmvWalkthroughContract.OmvWalkthroughViewModel>() with factory(OmvWalkthroughViewModelFactory)
    bind<OmvWalletContract.OmvWalletPresenter>() with factory(OmvWalletPresenterFactory)
    // The lambda calls omvWalletRepositoryProvider on every retrieval, so each caller gets
    // whatever that function returns at that moment. The wallet use case below works the same way.
    bind<OmvWalletContract.OmvWalletRepository>() with provider { omvWalletRepositoryProvider() }
    bind<OmvWalletContract.OmvWalletUseCase>() with provider { omvWalletUseCaseProvider() }
    // As with the add-card and card-details view models, the explicit Fragment parameter sets this
    // factory's argument key.
    bind<OmvWalletContract.OmvWalletViewModel>() with factory { a: Fragment -> omvWalletViewModelFactory(a) }
    // The web component presenter and view model are factories, and its repositories, use case and
    // OmvWebController are providers, so the container keeps none of these objects between
    // requests.
    bind<OmvWebComponentContract.OmvWebComponentPresenter>() with factory(OmvWebComponentPresenterFactory)
    bind<OmvWebComponentRemoteRepository>() with provider(OmvWebComponentRemoteRepositoryProvider)
    bind<OmvWebComponentContract.OmvWebComponentRepository>() with provider(OmvWebComponentRepositoryProvider)
    bind<OmvWebComponentContract.OmvWebComponentUseCase>() with provider(OmvWebComponentUseCaseProvider)
    bind<OmvWebComponentContract.OmvWebComponentViewModel>() with factory(OmvWebComponentViewModelFactory)
    bind<OmvWebController>() with provider(OmvWebControllerProvider)
    // Only a request with the DELIVERY_ADRESS tag reaches this binding. It is a provider, so each
    // retrieval gets a new Observable from OrderAddressBinding.
    bind<Observable<OrderAddress?>>(BasketContract.DELIVERY_ADRESS) with provider(OrderAddressBinding)
    bind<OmvProfileContract.OmvPermissionPresenter>() with factory(PermissionPresenterFactory)
    bind<OmvProfileContract.OmvPermissionViewModel>() with factory(PermissionViewModelFactory)
    // The RealmRepository multiton resolves the factory form with its Context. The provider form
    // serves argument-less requests and uses a separate piece.
    bind<RealmConfiguration>() with factory(RealmConfigurationBinding)
    bind<RealmConfiguration>() with provider(RealmConfigurationProvider)
    bind<OmvRestTierRepository>() with provider(RestTierRepositoryFactory)
    // This second Retrofit, under the "retrofit2" tag, is built by RetrofitFactory rather than
    // from RestConfiguration, and the untagged Retrofit at the top is unaffected by it.
    bind<Retrofit>("retrofit2") with singleton(RetrofitFactory)
    // The service proxy is created once from the tagged Retrofit, so its base URL and converters
    // come from RetrofitFactory's client. Retrofit.create accepts only interfaces and throws
    // otherwise, here on the first request.
    bind<OmvGoogleMatrixRepository>() with singleton { instance<Retrofit>("retrofit2").create(OmvGoogleMatrixRepository::class.java) }
    // As a provider, each retrieval gives a new Observable of reward categories.
    bind<Observable<List<RewardCategory>>>() with provider(RewardCategoriesBinding)
    // Only the exact tag string "DONATIONS_TAG" reaches this binding. A mistyped tag in a caller
    // fails at lookup time, not at compile time.
    bind<RewardContract.RewardTabs>("DONATIONS_TAG") with provider(RewardTabsBinding)
    // One SocialDelegatesManager serves the container, so every caller shares its state.
    bind<SocialContract.SocialDelegatesManager>() with singleton(SocialDelegatesManagerFactory)
    bind<OmvSplashContract.OmvSplashConsentPresenter>() with factory(SplashConsentPresenterFactory)
    bind<OmvSplashContract.OmvSplashConsentViewModel>() with factory(SplashConsentViewModelFactory)
    // Like toolbar styles, switch styles are rebuilt on each retrieval.
    bind<CLMStyleContainer<CLMSwitch.Style>>() with provider(SwitchStylesFactory)
    // A new UriHandler is built on each call from the argument the caller passes.
    bind<UriHandler>() with factory(UriHandlerFactory)
    // The confirmation and tutorial screens have no state of their own: their presenters get the
    // placeholder view model.
    bind<Architecture.ViewModel<Any>>() with provider { StubViewModel() }
}
