/*
 * Module-internal Kodein type token that keeps UserContract.UserRepository readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryTypeRef : TypeReference<UserContract.UserRepository>()
