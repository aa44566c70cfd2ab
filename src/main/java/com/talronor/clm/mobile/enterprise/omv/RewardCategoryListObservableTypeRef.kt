/*
 * Kodein type token that keeps Observable<List<RewardCategory>> with both type arguments, which
 * erasure would otherwise drop.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class RewardCategoryListObservableTypeRef : TypeReference<Observable<List<RewardCategory>>>()
