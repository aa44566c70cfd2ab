/*
 * Same Observable of reward category lists as RewardCategoryListObservableTypeRef1, in a separate
 * class.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class RewardCategoryListObservableTypeRef2 : TypeReference<Observable<List<RewardCategory>>>()
