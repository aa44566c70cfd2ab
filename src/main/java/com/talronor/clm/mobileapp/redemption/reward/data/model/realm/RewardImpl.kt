/*
 * Holds a reward as a Realm object that Moshi can also fill from JSON, and exposes it through the
 * Reward interface. Each constructor argument seeds a mutable property, and because every argument
 * has a default, a no-argument constructor exists. Images, price plans and attributes live in
 * private RealmLists of concrete types, keyed by their JSON names. Public properties expose these
 * lists as interface-typed lists and convert back on assignment.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl
import com.talronor.clm.mobileapp.core.data.model.realm.ImageImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Must stay open so Realm can generate a proxy subclass that intercepts property access.
 */
open class RewardImpl(
    isInWishlist: Boolean = false,
    catalogPosition: Long = 0L,
    category: String = "",
    categoryName: String = "",
    categoryDisplayCode: String = "",
    categoryDisplayName: String = "",
    code: String = "",
    deliveryMethod: String = "",
    description: String = "",
    name: String = "",
    endDate: Date? = null,
    startDate: Date? = null,
    status: String = "",
    statusName: String = "",
    advertProbability: Long? = Long.MAX_VALUE,
    type: String = "",
    typeName: String = "",
    rankingValue: Float? = 0.0.toFloat(),
    votesCount: Long = 0L,

    @field:Json(name = "images")
    private var _images: RealmList<ImageImpl> = RealmList(),

    @field:Json(name = "pricePlans")
    private var _pricePlansImpl: RealmList<PricePlanImpl> = RealmList(),
    customerAvailablePricePlans: List<PricePlan> = emptyList(),

    deliveryMethodName: String = "",

    @field:Json(name = "attributes")
    private var _attributes: RealmList<AttributeImpl> = RealmList(),

    forCharity: Boolean = false,
    orderForRegisteredOnly: Boolean = false,
    orderRequiresApproval: Boolean = false,
    orderSingleOnly: Boolean = false,
    partner: String = "",
    mobileVisible: Boolean = true,
    rewardPriority: Long? = Long.MAX_VALUE,
    globalPriority: String? = null,

) : RealmObject(), Reward {

    override var isInWishlist: Boolean = isInWishlist

    override var catalogPosition: Long = catalogPosition

    override var category: String = category

    override var categoryName: String = categoryName

    override var categoryDisplayCode: String = categoryDisplayCode

    override var categoryDisplayName: String = categoryDisplayName
    /**
     * As the primary key, each code identifies at most one stored reward in Realm.
     */
    @PrimaryKey
    override var code: String = code
    override var deliveryMethod: String = deliveryMethod

    override var description: String = description

    override var name: String = name
    override var endDate: Date? = endDate

    override var startDate: Date? = startDate
    override var status: String = status

    override var statusName: String = statusName

    override var advertProbability: Long? = advertProbability

    override var type: String = type

    override var typeName: String = typeName

    override var rankingValue: Float? = rankingValue

    override var votesCount: Long = votesCount

    /**
     * Realm and Moshi both skip transient JVM fields, so this list is neither persisted nor read
     * from JSON and must be set in memory.
     */
    @Transient
    override var customerAvailablePricePlans = customerAvailablePricePlans


    override var deliveryMethodName: String = deliveryMethodName

    override var forCharity: Boolean = forCharity

    override var orderForRegisteredOnly: Boolean = orderForRegisteredOnly

    override var orderRequiresApproval: Boolean = orderRequiresApproval

    override var orderSingleOnly: Boolean = orderSingleOnly

    override var partner: String = partner

    override var mobileVisible: Boolean = mobileVisible

    override var rewardPriority: Long? = rewardPriority

    override var globalPriority: String? = globalPriority

    // Only Realm-backed implementations can be stored; any other element fails the requirement.
    override var pricePlans: List<PricePlan>
        get() = _pricePlansImpl
        set(value) {
            // For example, assigning two PricePlanImpl items plus one other PricePlan filters down
            // to two. The size check of 2 against 3 then throws IllegalArgumentException, and the
            // old list stays because the assignment never happens.
            _pricePlansImpl =
                value.filterIsInstance<PricePlanImpl>().also { require(it.size == value.size) }
                    .let { RealmList<PricePlanImpl>().apply { addAll(it) } }

        }

    /**
     * The getter returns the backing RealmList itself, not a copy, so callers see the list Realm
     * manages.
     */
    override var attributes: List<Attribute>
        get() = _attributes
        set(value) {
            // An empty input yields an empty RealmList, and each assignment replaces the list
            // reference instead of mutating the old list.
            _attributes = value.filterIsInstance<AttributeImpl>()
                .also { require(it.size == value.size) }
                .let { RealmList<AttributeImpl>().apply { addAll(it) } }
        }

    override var images: List<Image>
        get() = _images
        set(value) {
            // This uses the same all-or-nothing conversion as the price plans, so every element
            // must already be an ImageImpl.
            _images =
                value.filterIsInstance<ImageImpl>().also { require(it.size == value.size) }
                    .let { RealmList<ImageImpl>().apply { addAll(it) } }
        }

}
