/*
 * Kodein no-argument provider that creates a SocialDelegatesManager and registers two social
 * delegates, each taken from a tagged container binding, before returning it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SocialDelegatesManagerFactory: (NoArgBindingKodein) -> SocialDelegatesManager {
    override fun invoke(kodein: NoArgBindingKodein): SocialDelegatesManager {
        val instance = SocialDelegatesManager()

        // Both lookups share one type token but use different tags, so each tag needs its own
        // SocialDelegate binding.
        instance.registerDelegate(kodein.kodein.Instance(SocialDelegateTypeRef(), FacebookSocialDelegate.DOMAIN))
        instance.registerDelegate(kodein.kodein.Instance(SocialDelegateTypeRef(), "A"))

        return instance
    }
}
