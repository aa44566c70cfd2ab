/*
 * Registers the Twitter delegate as a singleton SocialDelegate under the name
 * TwitterSocialDelegate.DOMAIN, taking the callbacks handler and activity wrapper from the
 * container.
 */
package com.talronor.clm.mobileapp.social_twitter

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val twitterSocialDependency = Kodein.Module {
    bind<SocialContract.SocialDelegate>(TwitterSocialDelegate.DOMAIN) with singleton {
        TwitterSocialDelegate(
            instance(),
            instance()

        )
    }
}
