/*
 * Persists the order request's extra fields, the coupon list and a comment, as one Realm row whose
 * id defaults to SINGLETON_ID.
 */
package com.talronor.clm.mobileapp.redemption.basket.data.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.data.BasketOrderRequestExtendField

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BasketOrderRequestExtendFieldImpl constructor(
    @PrimaryKey var id: Long = SINGLETON_ID,
    var _coupons: RealmList<String> = RealmList(),
    override var comment: String? = null
) : RealmObject(), BasketOrderRequestExtendField {

    override var coupons: List<String>
        get() = _coupons
        set(value) {
            val set = value.filterIsInstance<String>()
            require(set.size == value.size)
            // A new RealmList is built rather than storing the given list, because the backing
            // field must hold a RealmList.
            _coupons = RealmList<String>().apply { addAll(set) }
        }
}
