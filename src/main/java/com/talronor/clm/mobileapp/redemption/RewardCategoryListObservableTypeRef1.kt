/*
 * Captures Observable<List<RewardCategory>> with both nested type arguments, so Kodein can key on
 * the full generic type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class RewardCategoryListObservableTypeRef1 : TypeReference<Observable<List<RewardCategory>>>()
