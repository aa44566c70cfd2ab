/*
 * Kodein type token keying SocialRemoteRepository, which OmvSocialRepositoryFactory resolves as
 * its fifth argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class SocialRemoteRepositoryTypeRef: TypeReference<SocialRemoteRepository>()
