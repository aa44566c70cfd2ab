/*
 * Kodein type token for SocialContract.SocialDelegatesManager, used as a binding key.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class SocialDelegatesManagerTypeRef : TypeReference<SocialContract.SocialDelegatesManager>()
