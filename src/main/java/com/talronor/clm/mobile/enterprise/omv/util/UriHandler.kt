/*
 * Routes incoming view deep links to login-flow screens. onNewIntent accepts only ACTION_VIEW
 * intents that carry a hierarchical URI. It compares the URI path against app and web-portal paths
 * built from the configured uriCountryCode. On a match it takes the first "token" query parameter
 * where the route needs one and passes a route to the injected router. Handled intents have their
 * data cleared so the same link is not processed again, and the fixed payment paths are consumed
 * without navigation.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvUriRoutes.OmvUriChangePasswordRoute
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvUriRoutes.OmvUriHouseholdInvitationEnrollmentRoute
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvUriRoutes.OmvUriHouseholdInvitationLoginRoute
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvUriRoutes.OmvUriSplashRegisterRoute
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class UriHandler(val context: Context) : Architecture.CLMCallback {

    /**
     * Resolved once at construction, unlike ProgramConfiguration, which the path getters look up
     * on every call.
     */
    private var router: Architecture.Router =
        context.injector().instance()

    /**
     * Returns false for non-view intents, missing or opaque URIs and the unsupported path. Every
     * other case returns true, including a matched path whose token is missing and a path that
     * matches no branch.
     */
    override fun onNewIntent(intent: Intent): Boolean {
        val action: String? = intent.action
        val data: Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null && data.isHierarchical) {
            val path: String = data.path ?: ""
            when (path) {
                // Each case pairs the app path with its web-portal form, e.g. country code "xx"
                // gives "/xx/customer-activation" and "/xx-webportal/xx/customer-activation".
                getCustomerActivationPath(),
                getWebCustomerActivationPath() -> {
                    val tokens: List<String>? = data.getQueryParameters("token")
                    // Only the first token is used when the query repeats it; with no token the
                    // intent data is kept and the call still returns true.
                    if (!tokens.isNullOrEmpty()) {
                        val activationToken: String = tokens.first()
                        router.nextScreen(OmvUriSplashRegisterRoute(activationToken))
                        // Handle this branch ONLY once
                        intent.data = null
                    }
                }

                getResetPasswordPath(),
                getWebResetPasswordPath() -> {
                    // We won't process nor forward Uri if we can't find a non empty token query parameter.
                    val tokens: List<String>? = data.getQueryParameters("token")
                    if (!tokens.isNullOrEmpty()) {
                        val resetPasswordToken: String = tokens.first()
                        router.nextScreen(OmvUriChangePasswordRoute(resetPasswordToken))
                        // Handle this branch ONLY once
                        intent.data = null
                    }
                }

                // Member invitations need no token, so the data is cleared whatever the query
                // holds.
                getMemberHouseholdInvitationPath(),
                getWebMemberHouseholdInvitationPath() -> {
                    router.nextScreen(OmvUriHouseholdInvitationLoginRoute)
                    intent.data = null
                }

                getNonMemberHouseholdInvitationPath(),
                getWebNonMemberHouseholdInvitationPath() -> {
                    val tokens: List<String>? = data.getQueryParameters("token")
                    if (!tokens.isNullOrEmpty()) {
                        val householdInvitationToken: String = tokens.first()
                        router.nextScreen(OmvUriHouseholdInvitationEnrollmentRoute(householdInvitationToken))
                        intent.data = null
                    }
                }

                getCustomerTerminationPath(),
                getWebCustomerTerminationPath() -> {
                    val tokens: List<String>? = data.getQueryParameters("token")
                    if (!tokens.isNullOrEmpty()) {
                        // Termination reuses the splash-register route with the token prefixed, so
                        // "abc" is sent as "termination_:abc".
                        val token: String = TERMINATION_PREFIX + tokens.first()
                        router.nextScreen(OmvUriSplashRegisterRoute(token))
                        intent.data = null
                    }
                }

                // Payment authorization and card enrollment links are only consumed, with no
                // screen routed; their paths are fixed and carry no country code.
                UriPathType.PATH_PAYMENT_CREDIT_AUTHORIZATION.path -> {
                    intent.data = null
                }

                UriPathType.PATH_PAYMENT_DEBIT_AUTHORIZATION.path -> {
                    intent.data = null
                }

                UriPathType.PATH_PAYMENT_ENROLL_CARD.path -> {
                    intent.data = null
                }

                // This is the only matched branch that reports the link as not handled.
                UriPathType.PATH_TYPE_UNSUPPORTED.path -> return false
            }
            // Reached after any matched branch and also when no branch matched.
            return true
        }
        return false
    }

    companion object {
        /**
         * Prepended to termination tokens so they can travel through the same route as activation
         * tokens.
         */
        const val TERMINATION_PREFIX = "termination_:"
    }

    /**
     * Fixed paths compared verbatim with the URI path, independent of the country code.
     */
    enum class UriPathType(val path: String) {
        PATH_PAYMENT_CREDIT_AUTHORIZATION("/payment/B2C/Credit"),
        PATH_PAYMENT_DEBIT_AUTHORIZATION("/payment/B2C/Debit"),
        PATH_PAYMENT_ENROLL_CARD("/payment-methods/add/B2C"),
        PATH_TYPE_UNSUPPORTED("")
    }

    /**
     * Built from the ProgramConfiguration looked up through the injector on each call rather than
     * cached.
     */
    private fun getCustomerActivationPath(): String =
        "/" + context.injector().instance<ProgramConfiguration>().uriCountryCode + "/customer-activation"

    /**
     * The web-portal form repeats the country code, once suffixed with "-webportal" and once as
     * its own segment.
     */
    private fun getWebCustomerActivationPath(): String {
        val uriCountryCode = context.injector().instance<ProgramConfiguration>().uriCountryCode
        return "/$uriCountryCode-webportal/$uriCountryCode/customer-activation"
    }

    private fun getResetPasswordPath(): String =
        "/" + context.injector().instance<ProgramConfiguration>().uriCountryCode + "/reset-password"

    private fun getWebResetPasswordPath(): String {
        val uriCountryCode = context.injector().instance<ProgramConfiguration>().uriCountryCode
        return "/$uriCountryCode-webportal/$uriCountryCode/reset-password"
    }

    private fun getNonMemberHouseholdInvitationPath(): String =
        "/" + context.injector().instance<ProgramConfiguration>().uriCountryCode + "/dispatcher"

    private fun getWebNonMemberHouseholdInvitationPath(): String {
        val uriCountryCode = context.injector().instance<ProgramConfiguration>().uriCountryCode
        return "/$uriCountryCode-webportal/$uriCountryCode/dispatcher"
    }

    private fun getMemberHouseholdInvitationPath(): String =
        "/" + context.injector().instance<ProgramConfiguration>().uriCountryCode + "/household"

    private fun getWebMemberHouseholdInvitationPath(): String {
        val uriCountryCode = context.injector().instance<ProgramConfiguration>().uriCountryCode
        return "/$uriCountryCode-webportal/$uriCountryCode/household"
    }

    private fun getCustomerTerminationPath(): String =
        "/" + context.injector().instance<ProgramConfiguration>().uriCountryCode + "/customer-termination"

    private fun getWebCustomerTerminationPath(): String {
        val uriCountryCode = context.injector().instance<ProgramConfiguration>().uriCountryCode
        return "/$uriCountryCode-webportal/$uriCountryCode/customer-termination"
    }

}
