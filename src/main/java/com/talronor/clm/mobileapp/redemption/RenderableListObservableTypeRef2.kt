/*
 * Captures Observable<List<RewardContract.Renderable>>, the same type as
 * RenderableListObservableTypeRef1, as a separate Kodein token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class RenderableListObservableTypeRef2 : TypeReference<Observable<List<RewardContract.Renderable>>>()
