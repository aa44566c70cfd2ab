package com.talronor.clm.mobileapp.enrollment.data

/**
 * What a new customer enrolls with, sent as the enrollment request's body (and read from a social
 * registration form). Consents are true or false; the part's own attributes go by their codes.
 */
class EnrollmentData(
    var identifierNo: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var login: String? = null,
    var birthDate: String? = null,
    var password: String = "",
    var address: CLMAddress? = null,
    var marketingAgreement: Boolean? = null,
    var termsAndConditions: Boolean? = null,
    var customerProfiling: Boolean? = null,
    var attributes: MutableMap<String, String>? = null
) {
    /** Takes the entered values of the pages' records, by their ids; labels and buttons hold none. */
    fun make(records: List<EnrollRecordData>) {
        records.forEach { record ->
            val value = record.value.takeIf { it.isNotEmpty() } ?: return@forEach
            when (record.id) {
                "identifierNo" -> identifierNo = value
                "firstName" -> firstName = value
                "lastName" -> lastName = value
                "login" -> login = value
                "birthDate" -> birthDate = value
                "password" -> password = value
                "email" -> address = CLMAddress(value)
                "switch2" -> marketingAgreement = value == "T"
                "termsAndConditions" -> termsAndConditions = value == "T"
                "customerProfiling" -> customerProfiling = value == "T"
                else -> if (record.recordType == EnrollRecordType.FROM_ATTRIBUTE) {
                    attributes = (attributes ?: mutableMapOf()).apply { put(record.id, value) }
                }
            }
        }
    }
}
