/*
 * A stateless singleton subtype of MemberHeaderRoute that adds no members.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

object CUSTOMER_DETAILS_ROUTE : MemberHeaderRoute()
