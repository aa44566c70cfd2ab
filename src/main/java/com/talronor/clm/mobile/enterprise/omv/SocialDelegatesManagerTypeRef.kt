/*
 * Kodein type token keying SocialContract.SocialDelegatesManager, which OmvSocialUseCaseFactory
 * resolves as its first argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class SocialDelegatesManagerTypeRef: TypeReference<SocialContract.SocialDelegatesManager>()
