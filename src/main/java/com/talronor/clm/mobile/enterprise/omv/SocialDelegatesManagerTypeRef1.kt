/*
 * Kodein type token that keeps SocialDelegatesManager readable at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.SocialDelegatesManager
import com.github.salomonbrys.kodein.TypeReference

class SocialDelegatesManagerTypeRef1 : TypeReference<SocialDelegatesManager>()
