/*
 * Sealed, Serializable base type, so its subtypes fit wherever a Serializable route is passed.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

import java.io.Serializable

sealed class MemberHeaderRoute: Serializable
