/*
 * Kodein token for an Observable of reward category lists; RewardCategoryListObservableTypeRef2 is
 * identical.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class RewardCategoryListObservableTypeRef1 : TypeReference<Observable<List<RewardCategory>>>()
