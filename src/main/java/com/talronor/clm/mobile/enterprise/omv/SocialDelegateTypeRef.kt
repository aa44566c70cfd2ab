/*
 * Kodein type token keying SocialContract.SocialDelegate lookups made by
 * SocialDelegatesManagerFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class SocialDelegateTypeRef: TypeReference<SocialContract.SocialDelegate>()
