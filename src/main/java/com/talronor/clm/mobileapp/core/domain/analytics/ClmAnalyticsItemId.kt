/*
 * Defines a closed set of stateless singleton identifiers, one per screen or UI element, that
 * analytics code can pass around and match on. Because the class is sealed, every subtype lives in
 * this file, so a `when` expression over it can cover all cases without an else branch. None of
 * the objects carries data, so each identifier is a single instance and references to it compare
 * equal by identity. The region comments only group the objects for reading, and their order has
 * no effect on behaviour.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

/**
 * Adding or removing an object here stops any exhaustive `when` expression over this type from
 * compiling until that branch is handled, which keeps callers in step. These are plain objects
 * rather than data objects, so their default toString is the class name plus a hash code, not a
 * stable name. Anything that needs a readable label must map the objects itself.
 */
sealed class ClmAnalyticsItemId {
    //region Registration

    object WalkthroughScreen : ClmAnalyticsItemId()

    /**
     * ChatScreen and StartChatScreen are declared in the Registration region, not with the More
     * screens.
     */
    object ChatScreen : ClmAnalyticsItemId()

    object StartChatScreen : ClmAnalyticsItemId()

    object LoginScreen : ClmAnalyticsItemId()

    object ForgotPasswordScreen : ClmAnalyticsItemId()

    object ConfirmationForgotPasswordScreen : ClmAnalyticsItemId()

    object ResendVerificationScreen : ClmAnalyticsItemId()

    object ConfirmationResendVerificationScreen : ClmAnalyticsItemId()

    object EnrollmentScreen : ClmAnalyticsItemId()

    object ConfirmationEnrollmentScreen : ClmAnalyticsItemId()

    object ConfirmationChangePasswordScreen : ClmAnalyticsItemId()

    /**
     * Confirmation screens have their own identifiers, separate from the screens they pair with,
     * so a flow such as forgot password reports two distinct items.
     */
    object PasswordChangeLinkScreen : ClmAnalyticsItemId()

    //endregion
    //------------------------------------------------------------------------------------------------------
    //region Wallet

    //Wallet: Stamps
    object StampsScreen : ClmAnalyticsItemId()

    //Wallet: Stamp details
    object StampDetailsScreen : ClmAnalyticsItemId()

    //endregion Wallet
    //------------------------------------------------------------------------------------------------------
    //region My Account screens

    object MyAccountScreen : ClmAnalyticsItemId()

    //My Account: Edit Details screen
    object MyAccountEditDetailsScreen : ClmAnalyticsItemId()

    object MyAccountPermissionScreen : ClmAnalyticsItemId()

    object MyAccountBiometricPermissionScreen : ClmAnalyticsItemId()

    object MyAccountChangePasswordScreen : ClmAnalyticsItemId()

    object AddressDeleteScreen : ClmAnalyticsItemId()

    object AddressDetailsScreen : ClmAnalyticsItemId()

    object AddressSelectScreen : ClmAnalyticsItemId()

    //endregion My Account screens
    //------------------------------------------------------------------------------------------------------
    //region Home

    //Home screen
    object HomeScreen : ClmAnalyticsItemId()

    /**
     * TiersScreen is grouped under Home, not with the Rewards identifiers.
     */
    object TiersScreen : ClmAnalyticsItemId()

    //endregion Home
    //------------------------------------------------------------------------------------------------------
    //region Wallet

    object SpecialPromoScreen : ClmAnalyticsItemId()

    /**
     * This is the second Wallet region. The stamp identifiers above are declared apart from it, so
     * a search that looks only at one region misses the others.
     */
    object ConfirmationSpecialPromoScreen : ClmAnalyticsItemId()

    object WalletScreen : ClmAnalyticsItemId()

    object WalletCustomerCardDetailsScreen : ClmAnalyticsItemId()

    object WalletCardDetailsScreen : ClmAnalyticsItemId()

    object WalletEditCardDetailsScreen : ClmAnalyticsItemId()

    object WalletAddCardDetailsScreen : ClmAnalyticsItemId()

    object WalletCardScannerScreen : ClmAnalyticsItemId()

    object OffersListScreen : ClmAnalyticsItemId()

    object OfferDetailsScreen : ClmAnalyticsItemId()

    object CouponsScreen : ClmAnalyticsItemId()

    object CouponDetailsScreen : ClmAnalyticsItemId()

    //endregion Wallet
    //------------------------------------------------------------------------------------------------------
    //region Rewards

    //Rewards
    object RewardsScreen : ClmAnalyticsItemId()

    /**
     * Filter, search and details each get their own identifier rather than a parameter on
     * RewardsScreen, since these objects take no arguments.
     */
    object RewardsFilterScreen : ClmAnalyticsItemId()

    object RewardsSearchScreen : ClmAnalyticsItemId()

    object RewardsDetailsScreen : ClmAnalyticsItemId()

    //endregion Rewards
    //------------------------------------------------------------------------------------------------------
    //region More

    object MoreScreen : ClmAnalyticsItemId()

    //Message board
    object MessageBoardScreen : ClmAnalyticsItemId()

    object MessageBoardDetailsScreen : ClmAnalyticsItemId()

    object MessageSearchScreen : ClmAnalyticsItemId()

    /**
     * The basket, survey, family, contact and location identifiers all sit in the More region, so
     * most secondary screens are found here.
     */
    object BasketCheckoutScreen : ClmAnalyticsItemId()

    object BasketConfirmationScreen : ClmAnalyticsItemId()

    object BasketSummaryScreen : ClmAnalyticsItemId()

    object BasketPromoCodeScreen : ClmAnalyticsItemId()

    object BasketCommentScreen : ClmAnalyticsItemId()

    object TransactionsFiltersScreen : ClmAnalyticsItemId()

    object SurveysScreen : ClmAnalyticsItemId()

    object SurveyDetailsScreen : ClmAnalyticsItemId()

    object FamilyListScreen : ClmAnalyticsItemId()

    object FamilyMemberListScreen : ClmAnalyticsItemId()

    object FamilyInviteMemberListScreen : ClmAnalyticsItemId()

    object LeaveFamilyScreen : ClmAnalyticsItemId()

    object FamilyMemberDetailsScreen : ClmAnalyticsItemId()

    object SentInvitationDetailsScreen : ClmAnalyticsItemId()

    object ReceivedInvitationDetailsScreen : ClmAnalyticsItemId()

    object InvitationMemberDetailsScreen : ClmAnalyticsItemId()

    object MemberTransactionScreen : ClmAnalyticsItemId()

    object MemberTransactionDetailsScreen : ClmAnalyticsItemId()

    object MemberTransactionFilterScreen : ClmAnalyticsItemId()

    object ContactScreen : ClmAnalyticsItemId()

    object LocationsScreen : ClmAnalyticsItemId()

    object LocationDetailsScreen : ClmAnalyticsItemId()

    object LocationsFilterScreen : ClmAnalyticsItemId()

    object LocationsSearchScreen : ClmAnalyticsItemId()

    object LocationsJourneyPlannerScreen : ClmAnalyticsItemId()

    object LocationsJourneyPlannerSearchScreen : ClmAnalyticsItemId()

    object LocationsJourneyPlannerFilterScreen : ClmAnalyticsItemId()

    object InviteFriendsScreen : ClmAnalyticsItemId()

    object AboutApplicationScreen : ClmAnalyticsItemId()

    object PolicyScreen : ClmAnalyticsItemId()

    object TermsScreen : ClmAnalyticsItemId()

    object QAScreen : ClmAnalyticsItemId()

    object PartnersScreen : ClmAnalyticsItemId()

    object FeedbackScreen : ClmAnalyticsItemId()

    object DataProtectionScreen : ClmAnalyticsItemId()

    object ConsentScreen : ClmAnalyticsItemId()

    //endregion More
    //------------------------------------------------------------------------------------------------------

    object ATEnrollmentScreen : ClmAnalyticsItemId()

    /**
     * These AT-prefixed identifiers are outside every region and are distinct objects from
     * EnrollmentScreen and LoginScreen in Registration, so they never compare equal to them.
     */
    object ATLoginScreen : ClmAnalyticsItemId()

    //------------------------------------------------------------------------------------------------------

    object BottomMenu : ClmAnalyticsItemId()

    /**
     * BottomMenu, just above, names a navigation element rather than a screen, so the type covers
     * more than screens. The objects from here to the end have no grouping comment.
     */
    object InitialLoadingScreen : ClmAnalyticsItemId()
    object OnBoardingScreen : ClmAnalyticsItemId()
    object QRCodeGeneratorScreen : ClmAnalyticsItemId()
}
