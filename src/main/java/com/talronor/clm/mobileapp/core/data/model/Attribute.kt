/*
 * Declares a configurable attribute with its value, allowed and blacklisted values, order, and
 * visibility, mandatory and editable flags; the companion holds keys for its domain and code.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Attribute {

    companion object {
        const val DOMAIN_FIELD_NAME = "domain"
        const val CODE = "code"
    }

    var defaultValue: String?
    var filterValue: String?
    var type: String?
    var blackListValues: String?
    var visible: Boolean
    var description: String?
    var mandatory: Boolean
    var editable: Boolean
    var name: String?
    var code: String?
    var domain: String?
    var valuesList: List<String>?
    var value: String?
    var order: Int
    var valueType: String?
}
