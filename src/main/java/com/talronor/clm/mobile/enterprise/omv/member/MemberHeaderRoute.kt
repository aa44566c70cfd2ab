/*
 * Sealed, serializable root type for member header route values.
 */
package com.talronor.clm.mobile.enterprise.omv.member

import java.io.Serializable

sealed class MemberHeaderRoute: Serializable
