/*
 * Kodein type token keying the OmvSocialContract.OmvSocialRepository interface, which
 * OmvSocialUseCaseFactory resolves as its second argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.social.OmvSocialContract
import com.github.salomonbrys.kodein.TypeReference

class OmvSocialRepositoryTypeRef: TypeReference<OmvSocialContract.OmvSocialRepository>()
