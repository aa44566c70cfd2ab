/*
 * Declares one shared instance of MemberHeaderRoute named VIRTUAL_ROUTE.
 */
package com.talronor.clm.mobile.enterprise.omv.member

object VIRTUAL_ROUTE : MemberHeaderRoute()
