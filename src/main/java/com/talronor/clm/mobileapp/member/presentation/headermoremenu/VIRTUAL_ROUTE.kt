/*
 * Single stateless instance of MemberHeaderRoute, so every use refers to the same object.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

object VIRTUAL_ROUTE: MemberHeaderRoute()
