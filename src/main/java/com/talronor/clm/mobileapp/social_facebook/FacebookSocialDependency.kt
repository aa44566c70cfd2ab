/*
 * Binds the Facebook delegate in Kodein as a singleton SocialDelegate tagged with its DOMAIN,
 * built from the injected callbacks handler and activity wrapper.
 */
package com.talronor.clm.mobileapp.social_facebook

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val facebookSocialDependency = Kodein.Module {
    bind<SocialContract.SocialDelegate>(tag = FacebookSocialDelegate.DOMAIN) with singleton {
        FacebookSocialDelegate(
            clmCallbacksHandler = instance(),
            activityWrapper = instance()
        )
    }
}
