/*
 * Captures Observable<List<RewardContract.Renderable>> with both nested type arguments, so Kodein
 * keys on the full generic type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class RenderableListObservableTypeRef1 : TypeReference<Observable<List<RewardContract.Renderable>>>()
