/*
 * Builds a social delegates manager and fills it with delegates that Kodein resolves by tag, one
 * registration per supported social domain.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Requests different instances of [SocialContract.SocialDelegate] from Kodein and
 * registers them to [SocialDelegatesManager]
 * */
internal object SocialDelegatesProvider : (NoArgBindingKodein) -> SocialDelegatesManager {
    override fun invoke(context: NoArgBindingKodein): SocialDelegatesManager {
        return SocialDelegatesManager().apply {
            // The Facebook delegate is looked up under its DOMAIN constant. The other two use
            // literal tags, and each of the three tags needs a SocialDelegate binding under that
            // exact tag.
            registerDelegate(context.instance<SocialContract.SocialDelegate>(FacebookSocialDelegate.DOMAIN))
            registerDelegate(context.instance<SocialContract.SocialDelegate>("A"))
            registerDelegate(context.instance<SocialContract.SocialDelegate>("T"))
        }
    }
}
