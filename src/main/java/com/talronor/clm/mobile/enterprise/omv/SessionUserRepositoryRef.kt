/*
 * Captures the UserContract.UserRepository type as a Kodein type reference via subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

private class SessionUserRepositoryRef : TypeReference<UserContract.UserRepository>()
