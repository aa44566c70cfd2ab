/*
 * Binds the generic CLMDelegatesManager to social delegates under the social manager contract.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.core.domain.CLMDelegatesManager

class SocialDelegatesManager : CLMDelegatesManager<SocialContract.SocialDelegate>(),
        SocialContract.SocialDelegatesManager
