/*
 * Kodein TypeReference keeping the full type of the walkthrough view model contract.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughContract
import com.github.salomonbrys.kodein.TypeReference

class OmvWalkthroughViewModelTypeRef : TypeReference<OmvWalkthroughContract.OmvWalkthroughViewModel>()
