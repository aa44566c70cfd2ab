/*
 * Realm-persisted personal offer that implements the PersonalOffer interface while storing its
 * parameters and products as RealmLists of the concrete Realm classes. The getters return the
 * backing RealmLists directly. The setters accept only lists made entirely of those concrete
 * classes and copy their elements into new RealmLists.
 */
package com.talronor.clm.mobileapp.offer.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.realm.ParameterImpl
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class PersonalOfferImpl(
    @PrimaryKey
    override var id: Long = SINGLETON_ID,
    override var name: String = "",
    override var startDate: Date = Date(),
    override var endDate: Date = Date(),
    override var partner: String = "",
    @field:Json(name = "parameters") private var _parameters: RealmList<ParameterImpl> = RealmList(),
    private var _products: RealmList<OfferProductImpl> = RealmList(),
    override var offerId: String? = ""
) : RealmObject(), PersonalOffer {
    override var parameters: List<Parameter>
        get() = _parameters
        set(value) {
            // Throws IllegalArgumentException if any element is not a ParameterImpl, because only
            // that class can go into the RealmList; for example, 2 ParameterImpl items in a list
            // of 3 fails, since 2 != 3.
            require(value.filterIsInstance<ParameterImpl>().size == value.size)

            // The backing field is replaced by a new RealmList holding the same elements, so later
            // changes to the caller's list do not reach the stored field.
            val newList = RealmList<ParameterImpl>()
            newList.addAll(value.filterIsInstance<ParameterImpl>())
            _parameters = newList
        }

    override var products: List<OfferProduct>
        get() = _products
        set(value) {
            // Same rule as for parameters: one element of another OfferProduct type makes the
            // setter throw instead of dropping that element.
            require(value.filterIsInstance<OfferProductImpl>().size == value.size)

            val newList = RealmList<OfferProductImpl>()
            newList.addAll(value.filterIsInstance<OfferProductImpl>())
            _products = newList
        }

}
