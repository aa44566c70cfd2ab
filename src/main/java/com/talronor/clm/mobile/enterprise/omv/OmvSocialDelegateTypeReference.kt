/*
 * Type token that keeps the generic SocialContract.SocialDelegate type for Kodein lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class OmvSocialDelegateTypeReference: TypeReference<SocialContract.SocialDelegate>()
