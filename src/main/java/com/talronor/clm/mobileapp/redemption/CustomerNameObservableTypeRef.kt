/*
 * Captures Observable of RewardContract.CustomerName, so the element type is preserved past
 * erasure for Kodein.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class CustomerNameObservableTypeRef : TypeReference<Observable<RewardContract.CustomerName>>()
