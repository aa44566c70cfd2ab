/*
 * Kodein type token for the social use case that finalizes enrollment.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

class SocialUseCaseType : TypeReference<SocialContract.SocialUseCase>()
