/*
 * Kodein type token keying OmvSocialRestRepository, which OmvSocialRepositoryFactory resolves as
 * its second constructor argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.social.data.OmvSocialRestRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvSocialRestRepositoryTypeRef: TypeReference<OmvSocialRestRepository>()
