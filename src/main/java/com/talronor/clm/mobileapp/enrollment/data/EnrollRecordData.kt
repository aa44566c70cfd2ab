package com.talronor.clm.mobileapp.enrollment.data

/**
 * One field of an enrollment page: the view of the given id (an id resource name), what it shows
 * (label, or hint where the label isn't given), the value entered into it and how it is checked.
 * Switches hold "T" or "F". The values are the choices of a list field, or a password's policies.
 */
class EnrollRecordData(
    id: String?,
    hint: String? = "",
    value: String? = "",
    type: EnrollRecordType,
    val inputType: String? = null,
    val regex: Regex = Regex(".+"),
    val enabled: Boolean = true,
    values: List<Any>? = null,
    valueType: String? = null,
    label: String? = hint,
    required: Boolean = true,
    val mandatoryErrorMessage: String = "",
    val overrideOnClick: Boolean = false
) {
    val id: String = id.orEmpty()
    val label: String = label.orEmpty()
    var value: String = value.orEmpty()
    val recordType: EnrollRecordType = type
    val listValues: List<Any>? = values
    val attributeType: String? = valueType
    val mandatory: Boolean = required
}
