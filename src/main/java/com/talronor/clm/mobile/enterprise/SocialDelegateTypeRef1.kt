/*
 * Kodein type token keying bindings of SocialContract.SocialDelegate by exact type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class SocialDelegateTypeRef1 : TypeReference<SocialContract.SocialDelegate>()
