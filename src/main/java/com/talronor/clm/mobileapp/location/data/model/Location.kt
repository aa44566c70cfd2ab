/*
 * Describes a location record whose id, description and distance can be changed after creation,
 * with string constants naming its fields.
 */
package com.talronor.clm.mobileapp.location.data.model

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.Attribute

interface Location {
    var id: Long
    val code: String
    val name: String
    val status: String
    val statusName: String
    var description: String
    val partnerCode: String
    val partnerName: String
    val address: Address?
    val typeImageId: List<String>
    val automaticRewardSupply: Boolean
    val attributes: List<Attribute>
    var distance: Float

    /**
     * Field names given as paths, such as the nested attributes.filterValue that
     * LocationModelHandler fills in from each attribute.
     */
    companion object {
        val PARTNER_CODE = "partnerCode"
        val ATTRIBUTE_FILTER = "attributes.filterValue"
        val DISTANCE = "distance"
        val FIELD_NAME = "name"
        val ID = "id"
    }
}
