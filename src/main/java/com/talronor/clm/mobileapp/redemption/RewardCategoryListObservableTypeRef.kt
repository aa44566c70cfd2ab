/*
 * Captures Observable of List of RewardCategory, keeping both nested type arguments that erasure
 * would otherwise remove.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class RewardCategoryListObservableTypeRef : TypeReference<Observable<List<RewardCategory>>>()
