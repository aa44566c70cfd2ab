/*
 * Declares the household data shapes as interfaces: accounts, members with their point balances,
 * and invitations, plus data classes for updating or inviting a member. Most properties are
 * read-only, and a few are var so they can be changed in place. Companion objects hold strings
 * matching property names, plus a few fixed values.
 */
package com.talronor.clm.mobileapp.household.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

interface HouseholdDataContract {

    interface Account {
        val anonymized: Boolean
        val attributes: List<Attribute>
        val charity: Boolean
        val clearedData: Boolean
        val enrollmentChannel: String?
        val enrollmentDate: String?
        val hhCreationDate: String
        val id: Long
        val lastModify: String
        val mainPointsBalance: Long
        val maxHouseholdSize: Long
        val ownerCustomerId: Long
        val pointExpirationDisabled: Boolean
        val status: String
        val statusName: String
        val type: String
        val typeName: String

        companion object {
            const val ID_FIELD = "id"
        }
    }

    interface HouseholdCustomer {
        /**
         * These three privileges and the relationship type are var, matching the four fields of
         * Request.SendHouseholdCustomer.
         */
        var householdRelationshipType: String?
        var redemptionPrivilege: Boolean
        var takeLoanPrivilege: Boolean
        var childEnrolmentPrivilege: Boolean
        val customerId: Long
        val firstName: String
        val id: Long
        val language: String
        val lastName: String
        val loanEnabled: Boolean
        val mainIdentifier: String
        val mainPointContribution: Long
        /**
         * May be null, unlike the non-null Long in Account.mainPointsBalance.
         */
        val mainPointsBalance: Long?
        val pointTypesBalance: List<HouseholdBalance>
        val pointTypesContribution: List<HouseholdBalance>
        val redemptionEnabled: Boolean
        val status: String
        val statusName: String
        val title: String?
        val guardianId: Long?

        companion object {
            val ID_FIELD = "id"
            val FIELD_FIRST_NAME = "firstName"
            val FIELD_LAST_NAME = "lastName"
            // Unlike the other constants here, this string is not the name of a property of this
            // interface.
            val HOUSEHOLD_RELATIONSHIP_TYPES = "HOUSEHOLD_RELATIONSHIP_TYPES"
        }
    }

    interface HouseholdInvitationDetails {
        val auditCD: String
        var expirationDateLong: Long
        val customerId: Long
        val targetCustomerId: Long
        val firstName: String
        val id: Long
        val inviterFirstName: String
        val inviterLastName: String
        val lastName: String
        val relationshipType: String
        val relationshipTypeName: String
        val expirationDate: String
        val status: String
        val statusName: String
        val targetEmail: String
        /**
         * isSent is var, so it can be flagged locally; FIELD_IS_SENT names it.
         */
        var isSent: Boolean

        companion object {
            const val FIELD_EXPIRATION_DATE_LONG = "expirationDateLong"
            const val ID_FIELD = "id"
            val FIELD_CUSTOMER_ID = "customerId"
            val FIELD_TARGET_CUSTOMER_ID = "targetCustomerId"
            val FIELD_IS_SENT = "isSent"
            /**
             * "S" is a value for the property named by FIELD_STATUS, not a field name.
             */
            val SENT_STATUS = "S"
            val FIELD_STATUS = "status"
        }
    }


    /**
     * Pairs a point type with its point count; HouseholdCustomer uses it for both balances and
     * contributions.
     */
    interface HouseholdBalance {
        val pointType: String
        val points: Long
    }


    interface Request {

        /**
         * Carries the same four editable values that HouseholdCustomer declares as var.
         */
        data class SendHouseholdCustomer(
            var redemptionPrivilege: Boolean,
            var takeLoanPrivilege: Boolean,
            var childEnrolmentPrivilege: Boolean,
            var householdRelationshipType: String?
        )


        /**
         * targetEmail, login and identifierNo default to null, so an invite can be built from only
         * relationshipType, firstName and lastName.
         */
        data class SendInviteMember(
            var targetEmail: String? = null,
            var relationshipType: String,
            var firstName: String,
            var lastName: String,
            var login: String? = null,
            var identifierNo: String? = null
        )
    }
}
