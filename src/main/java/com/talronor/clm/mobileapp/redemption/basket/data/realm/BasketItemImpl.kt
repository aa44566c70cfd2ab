/*
 * Persists one basket entry as a Realm object keyed by id, exposing its RewardImpl field through
 * the BasketItem interface as a Reward.
 */
package com.talronor.clm.mobileapp.redemption.basket.data.realm

import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BasketItemImpl(
    @PrimaryKey override var id: String = "",
    var _reward: RewardImpl? = null,
    override var quantity: Int = 1
) : RealmObject(), BasketItem {

    override var reward: Reward?
        get() = _reward
        set(value) {
            // Null or any non-RewardImpl value throws IllegalArgumentException.
            require(value is RewardImpl)
            _reward = value
        }
}
