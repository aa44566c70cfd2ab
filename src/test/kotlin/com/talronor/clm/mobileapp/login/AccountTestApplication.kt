/*
 * Defines the Robolectric test application for the account part: the core module followed by
 * splash, login, member, walkthrough, the social module and its Facebook, Google and Twitter
 * modules.
 */
package com.talronor.clm.mobileapp.login

import com.github.salomonbrys.kodein.Kodein
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.member.memberDependency
import com.talronor.clm.mobileapp.social.socialDependency
import com.talronor.clm.mobileapp.social_facebook.facebookSocialDependency
import com.talronor.clm.mobileapp.social_google.googleSocialDependency
import com.talronor.clm.mobileapp.social_twitter.twitterSocialDependency
import com.talronor.clm.mobileapp.splash.splashDependency
import com.talronor.clm.mobileapp.walkthrough.walkThroughDependency

/** The program's start with the account part's modules, in EnterpriseApplication's order. */
class AccountTestApplication : CoreTestApplication() {
    /**
     * The array is rebuilt on each read of modules, always in the order listed here.
     */
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, splashDependency, loginDependency, memberDependency, walkThroughDependency, socialDependency,
            facebookSocialDependency, googleSocialDependency, twitterSocialDependency)
}
