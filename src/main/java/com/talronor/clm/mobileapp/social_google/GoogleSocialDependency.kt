/*
 * Registers the Google delegate as a singleton SocialDelegate under the name
 * GoogleSocialDelegate.DOMAIN, taking the callbacks handler and activity wrapper from the
 * container.
 */
package com.talronor.clm.mobileapp.social_google

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val googleSocialDependency = Kodein.Module {
    bind<SocialContract.SocialDelegate>(GoogleSocialDelegate.DOMAIN) with singleton {
        GoogleSocialDelegate(
            instance(), instance()
        )
    }
}
