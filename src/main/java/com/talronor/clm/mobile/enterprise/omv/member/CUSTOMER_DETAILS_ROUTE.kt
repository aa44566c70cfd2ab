/*
 * A single route value in the sealed MemberHeaderRoute hierarchy.
 */
package com.talronor.clm.mobile.enterprise.omv.member

object CUSTOMER_DETAILS_ROUTE : MemberHeaderRoute()
