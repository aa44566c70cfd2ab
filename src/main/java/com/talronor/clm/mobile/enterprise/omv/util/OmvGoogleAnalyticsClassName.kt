/*
 * Holds a fixed catalogue of screen identifiers, each a Kotlin Pair whose first value is a
 * readable label and whose second value is a class-style name. Nothing here computes anything:
 * callers read a property and take .first or .second, or destructure it as val (label, cls).
 * Because the holder is a Kotlin object, all properties are built together on first access, and
 * every caller shares the same Pair instances. The pairs are plain vals rather than const, so Java
 * code reaches them through INSTANCE getters. Neither half is unique across entries, so a lookup
 * on one half alone can match more than one entry.
 */
package com.talronor.clm.mobile.enterprise.omv.util

/**
 * Contains view names with a pair of screen name and class name
 */
object OmvGoogleAnalyticsClassName {

    /**
     * Onboarding
     */
    val ONBOARDING = Pair("Onboarding", "OmvWalkthroughScreen")

    /**
     * Onboarding steps
     */
    val ONBOARDING_STEP_1 = Pair("Onboarding step 1", "OmvWalkthroughStep1Screen")
    /**
     * Steps 1 to 5 follow one pattern: the label "Onboarding step N" with the class
     * OmvWalkthroughStepNScreen. Nothing derives these from the step number, so a new step needs
     * its own pair written here.
     */
    val ONBOARDING_STEP_2 = Pair("Onboarding step 2", "OmvWalkthroughStep2Screen")
    val ONBOARDING_STEP_3 = Pair("Onboarding step 3", "OmvWalkthroughStep3Screen")
    val ONBOARDING_STEP_4 = Pair("Onboarding step 4", "OmvWalkthroughStep4Screen")
    val ONBOARDING_STEP_5 = Pair("Onboarding step 5", "OmvWalkthroughStep5Screen")

    /**
     * Login screens
     */
    val AUTHENTICATE = Pair("Authenticate", "OmvSignUpScreen")
    val LOGIN = Pair("Login", "OmvLoginScreen")
    /**
     * This link entry and CUSTOMER_PROFILE_CHANGE_PASSWORD further down have different labels and
     * class names, so either half tells them apart.
     */
    val URI_CHANGE_PASSWORD = Pair("Change password from link", "OmvChangePasswordLinkScreen")

    /**
     * Enrollment screens
     */
    val ENROLL = Pair("Enrollment", "OmvEnrollScreen")
    /**
     * Each enrollment sub-step keeps the "Enrollment " label prefix and the OmvEnroll class
     * prefix, so filtering on either prefix selects the whole group.
     */
    val ENROLL_CREDENTIALS = Pair("Enrollment credentials", "OmvEnrollCredentialsScreen")
    val ENROLL_PERSONAL_DATA = Pair("Enrollment personal enrollData", "OmvEnrollPersonalDataScreen")
    val ENROLL_LOYALTY = Pair("Enrollment loyalty", "OmvEnrollLoyaltyScreen")
    val ENROLL_PERMISSIONS = Pair("Enrollment permissions", "OmvEnrollPermissionsScreen")
    val ENROLL_COMPLETED = Pair("Enrollment completed", "OmvEnrollCompletedScreen")

    /**
     * Each flow here pairs a form with a success entry. The success label adds " success", and the
     * class name inserts Success before Screen.
     */
    val FORGOT_PASSWORD = Pair("Forgot password", "OmvForgotPasswordScreen")
    val FORGOT_PASSWORD_SUCCESS = Pair("Forgot password success", "OmvForgotPasswordSuccessScreen")

    val RESEND_ACTIVATION = Pair("Resend activation", "OmvResendActivationScreen")
    val RESEND_ACTIVATION_SUCCESS = Pair("Resend activation success", "OmvResendActivationSuccessScreen")

    /**
     * A label prefix match on "Loyalty card" also catches this list entry, because "Loyalty cards"
     * starts with "Loyalty card".
     */
    val LOYALTY_CARDS = Pair("Loyalty cards", "OmvLoyaltyCardsScreen")
    val LOYALTY_CARDS_PHYSICAL = Pair("Loyalty card physical", "OmvLoyaltyCardsPhysicalScreen")
    val LOYALTY_CARDS_VIRTUAL = Pair("Loyalty card virtual", "OmvLoyaltyCardsVirtualScreen")
    val LOYALTY_CARDS_VIRTUAL_SIMPLE =
        Pair("Loyalty card virtual quick preview", "OmvLoyaltyCardsVirtualSimpleScreen")
    val LOYALTY_CARDS_LINK = Pair("Loyalty card link", "OmvLoyaltyCardsLinkScreen")
    val LOYALTY_CARDS_LINK_SUCCESS =
        Pair("Loyalty card link success", "OmvLoyaltyCardsLinkSuccessScreen")
    /**
     * Request and scanner class names start with OmvLoyalty, not OmvLoyaltyCards, so a
     * class-prefix match on OmvLoyaltyCards finds only the list, physical, virtual and link
     * entries.
     */
    val LOYALTY_CARDS_REQUEST = Pair("Loyalty card request", "OmvLoyaltyRequestScreen")
    val LOYALTY_CARDS_REQUEST_SUCCESS =
        Pair("Loyalty card request success", "OmvLoyaltyRequestSuccessScreen")
    val LOYALTY_CARDS_SCANNER = Pair("Loyalty card scanner", "OmvLoyaltyScannerScreen")

    val CONTACT_FORM = Pair("Contact form", "OmvContactFormScreen")
    val CONTACT_FORM_SUCCESS = Pair("Contact form success", "OmvContactFormSuccessScreen")

    val COUPONS_LIST = Pair("Coupons list", "OmvCouponsListScreen")
    val COUPONS_DETAILS = Pair("Coupon details", "OmvCouponDetailsScreen")

    val VOUCHERS_LIST = Pair("Vouchers list", "OmvVouchersListScreen")
    val VOUCHERS_DETAILS = Pair("Voucher details", "OmvVoucherDetailsScreen")

    val HOME_SCREEN = Pair("Home screen", "OmvHomeScreen")

    val INITIAL_LOADING = Pair("Initial loading", "OmvInitialLoadingScreen")

    val MEMBER_GET_MEMBER = Pair("Invitation share", "OmvMemberGetMemberScreen")

    val LANGUAGE_SELECTION = Pair("Language selection", "OmvLanguageSelectionScreen")

    /**
     * All three menu entries share the "Menu " label prefix and the OmvMenu class prefix.
     */
    val MENU_MAIN = Pair("Menu main", "OmvMenuMainScreen")
    val MENU_LOYALTY = Pair("Menu loyalty", "OmvMenuLoyaltyScreen")
    val MENU_MORE = Pair("Menu more", "OmvMenuMoreScreen")

    /**
     * The variant class names don't follow one word order (OmvOffersListAllScreen versus
     * OmvOffersMyListScreen), so names built from parts would not reproduce them.
     */
    val OFFERS_LIST = Pair("Offers list", "OmvOffersListScreen")
    val OFFERS_LIST_ALL = Pair("Offers all list", "OmvOffersListAllScreen")
    val OFFERS_LIST_MY = Pair("Offers my list", "OmvOffersMyListScreen")
    val OFFERS_LIST_NEARBY = Pair("Offers nearby list", "OmvOffersNearbyListScreen")
    val OFFERS_DETAILS = Pair("Offer deatils", "OmvOfferDetailsScreen")

    /**
     * Customer profile screens
     */
    val CUSTOMER_PROFILE_EDIT = Pair("Customer profile edit", "OmvCustomerProfileEditScreen")
    val CUSTOMER_PROFILE_CHANGE_EMAIL =
        Pair("Customer profile change email", "OmvCustomerProfileChangeEmailScreen")
    val CUSTOMER_PROFILE_CHANGE_EMAIL_SUCCESS =
        Pair("Customer profile change email success", "OmvCustomerProfileChangeEmailSuccessScreen")
    val CUSTOMER_PROFILE_CHANGE_PASSWORD =
        Pair("Customer profile change password", "OmvCustomerProfileChangePasswordScreen")
    val CUSTOMER_PROFILE_CHANGE_PASSWORD_SUCCESS =
        Pair("Customer profile change password success", "OmvCustomerProfileChangePasswordSuccessScreen")
    val CUSTOMER_PROFILE_BIOMETRIC_PERMISSION =
        Pair("Customer profile biometric persmission", "OmvCustomerProfileBiometricPermissionScreen")

    val REWARDS_LIST = Pair("Rewards list", "OmvRewardListScreen")
    val REWARDS_DETAILS = Pair("Reward details", "OmvRewardDetailsScreen")
    val REWARDS_REDEMPTION_SUCCESS = Pair("Reward redemption success", "OmvRewardRedemptionSuccess")

    val TRANSACTIONS_LIST = Pair("Transactions list", "OmvTransactionsListScreen")
    val TRANSACTIONS_FILTERS = Pair("Transactions filters", "OmvTransactionsFiltersScreen")
    /**
     * This entry, TRANSACTIONS_DETAILS_REDEMPTION and TRANSACTIONS_DETAILS_SALE all carry the
     * label "Transactions details". Only the second value tells them apart, so a label-only lookup
     * returns whichever of the three it reaches first.
     */
    val TRANSACTIONS_DETAILS = Pair("Transactions details", "OmvTransactionDetailsScreen")
    /**
     * Unlike the three detail entries, this label is unique, so a label lookup finds only this
     * entry.
     */
    val TRANSACTIONS_PAYMENT_DETAILS =
        Pair("Transactions payment details", "OmvPaymentTransactionDetailsScreen")
    val TRANSACTIONS_DETAILS_REDEMPTION =
        Pair("Transactions details", "OmvTransactionDetailsRedemptionScreen")
    val TRANSACTIONS_DETAILS_SALE = Pair("Transactions details", "OmvTransactionDetailsSaleScreen")

    val TRANSFER_POINTS = Pair("Transfer points", "OmvTransferPointsScreen")
    val TRANSFER_POINTS_SUCCESS =
        Pair("Transfer points success", "OmvTransferPointsSuccessScreen")

    /**
     * The B2C and B2B class names append the suffix after Screen, so both start with
     * OmvTermsAndConditionsScreen. A class-prefix match on that base name therefore catches all
     * three entries.
     */
    val TERMS_AND_CONDITIONS = Pair("Terms and conditions", "OmvTermsAndConditionsScreen")
    val TERMS_AND_CONDITIONS_B2C = Pair("Payment B2C terms and conditions", "OmvTermsAndConditionsScreenB2C")
    val TERMS_AND_CONDITIONS_B2B = Pair("Payment B2B terms and conditions", "OmvTermsAndConditionsScreenB2B")

    val PRIVACY_POLICY = Pair("Privacy policy", "OmvPrivacyPolicyScreen")

    val FEEDBACK_FORM = Pair("Feedback form", "OmvFeedbackFormScreen")

    /**
     * The property names end in WEB_COMPONENT, but neither half of either pair contains that text.
     */
    val QA_WEB_COMPONENT = Pair("Questions and Answers", "OmvQuestionsAndAnswersScreen")
    val PARTNERS_WEB_COMPONENT = Pair("Partners", "OmvPartnersScreen")

    val HELP_LIST_CATEGORIES = Pair("Help list of categories", "OmvHelpListCategoriesScreen")
    val HELP_LIST_ARTICLES = Pair("Help list of articles", "OmvHelpListArticlesScreen")
    val HELP_ARTICLE = Pair("Help article", "OmvHelpArticleScreen")
    val HELP_SEARCH = Pair("Help search", "OmvHelpSearchScreen")

    val LOCATIONS_MAP = Pair("Locations map", "OmvLocationsMapScreen")
    val LOCATIONS_SEARCH = Pair("Locations search", "OmvLocationsSearchScreen")
    val LOCATIONS_DETAILS = Pair("Location details", "OmvLocationDetailsScreen")
    val LOCATIONS_DETECTION = Pair("Location detection", "OmvLocationDetectionScreen")
    val LOCATIONS_PICKER = Pair("Location picker", "OmvLocationPickerScreen")

    val JOURNEY_PLANNER = Pair("Journey planner", "OmvJourneyPlannerScreen")
    val JOURNEY_PLANNER_PICKER =
        Pair("Journey planner place picker", "OmvJourneyPlannerPickerScreen")
    val JOURNEY_PLANNER_MAP = Pair("Joruney planner map", "OmvJourneyPlannerMapScreen")

    /**
     * The four station-detection entries share the "Station detection " label prefix and the
     * OmvStationDetection class prefix.
     */
    val STATION_DETECTION_CHECKING_POSITION =
        Pair("Station detection checking position", "OmvStationDetectionCheckingPositionScreen")
    val STATION_DETECTION_SELECT_STATION =
        Pair("Station detection select your station", "OmvStationDetectionSelectStationScreen")
    val STATION_DETECTION_NOT_AT_STATION =
        Pair("Station detection not at station", "OmvStationDetectionNotAtStationScreen")
    val STATION_DETECTION_FAILED = Pair("Station detection failed", "OmvStationDetectionFailedScreen")

    /**
     * Success and fail outcomes are separate entries with distinct classes:
     * OmvVirtualPotSuccessScreen and OmvVirtualPotFailScreen.
     */
    val VIRTUAL_POT = Pair("Virtual POT", "OmvVirtualPotScreen")
    val VIRTUAL_POT_DETAILS = Pair("Virtual POT details", "OmvVirtualPotDetailsScreen")
    val VIRTUAL_POT_SUCCESS = Pair("Virtual POT success", "OmvVirtualPotSuccessScreen")
    val VIRTUAL_POT_FAIL = Pair("Virtual POT failed", "OmvVirtualPotFailScreen")

    /**
     * Outdoor payment
     */
    val PAYMENT = Pair("Outdoor payment", "OmvPaymentScreen")
    /**
     * Every outdoor payment entry uses the "Outdoor payment " label prefix. The class prefix
     * OmvPayment also matches PAYMENT_METHODS, PAYMENT_METHODS_CREDIT_CARD_CONFIRMATION and
     * PAYMENT_METHODS_FLEET_CARD_CONFIRMATION, so only the label prefix isolates this group.
     */
    val PAYMENT_CHECK_TRANSACTION = Pair("Outdoor payment check transaction", "OmvPaymentCheckTransactionScreen")
    val PAYMENT_STATUS = Pair("Outdoor payment status", "OmvPaymentStatusScreen")
    val PAYMENT_FINISHED = Pair("Outdoor payment success", "OmvPaymentFinishedScreen")
    val PAYMENT_PENDING = Pair("Outdoor payment pending", "OmvPaymentPendingScreen")
    val PAYMENT_AUTHORIZED = Pair("Outdoor payment authorized", "OmvPaymentAuthorizedScreen")
    val PAYMENT_UNCOMPLETED = Pair("Outdoor payment uncompleted", "OmvPaymentUncompletedScreen")
    val PAYMENT_FAILED = Pair("Outdoor payment failed", "OmvPaymentFailedScreen")
    val PAYMENT_ABORTED = Pair("Outdoor payment aborted", "OmvPaymentAbortedScreen")
    val PAYMENT_METHODS = Pair("Payment method details", "OmvPaymentMethodsScreen")
    /**
     * A label prefix match on "Payment" selects this entry and also the two "Payment B2C/B2B terms
     * and conditions" entries.
     */
    val PAYMENT_METHODS_SELECT = Pair("Payment", "OmvSelectPaymentMethodScreen")

    /**
     * Labels split cards by B2C or B2B. Debit and credit differ only in the words debit and credit
     * and in their class names.
     */
    val PAYMENT_METHODS_DEBIT_CARD =
        Pair("Add B2C debit payment method", "OmvAddDebitCardScreen")
    val PAYMENT_METHODS_CREDIT_CARD =
        Pair("Add B2C credit payment method", "OmvAddCreditCardScreen")
    val PAYMENT_METHODS_FLEET_CARD =
        Pair("Add B2B payment method", "OmvAddFleetCardScreen")

    /**
     * Both confirmation entries drop the debit and credit distinction from the label, giving "Add
     * B2C payment method success" and "Add B2B payment method success".
     */
    val PAYMENT_METHODS_CREDIT_CARD_CONFIRMATION =
        Pair("Add B2C payment method success", "OmvPaymentMethodsCreditCardConfirmationScreen")
    val PAYMENT_METHODS_FLEET_CARD_CONFIRMATION =
        Pair("Add B2B payment method success", "OmvPaymentMethodsFleetCardConfirmationScreen")

    val ROOTED_DEVICE = Pair("Detected rooted device", "OmvRootedDeviceScreen")
    val WRITE_REVIEW = Pair("Write a review", "OmvRatingScreen")

    /**
     * These three tab entries share OmvBadgesScreen as their second value and differ only by
     * label, the reverse of the transaction-details case. A lookup by class name cannot tell which
     * tab it came from.
     */
    val BADGES_TAB_ALL = Pair("Badges all", "OmvBadgesScreen")
    val BADGES_TAB_ACHIEVED = Pair("Badges achieved", "OmvBadgesScreen")
    val BADGES_TAB_AVAILABLE = Pair("Badges available", "OmvBadgesScreen")
    val BADGE_DETAILS = Pair("Badge details", "OmvBadgeDetailsScreen")
    val BADGES_FILTERS = Pair("Badges filters", "OmvBadgesFiltersScreen")

    val UNLOCKED_DEVICE_SCREEN = Pair("Unlocked device screen", "OmvUnlockedDeviceScreen")

    /**
     * This entry takes the one-word label "Wallet", like WALLET_SCREEN's own name.
     */
    val WALLET_SCREEN = Pair("Wallet","OmvWalletScreen")
}
