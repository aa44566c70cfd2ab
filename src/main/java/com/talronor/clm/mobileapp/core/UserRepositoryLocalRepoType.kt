/*
 * Type token for the argument-free LocalRepository lookup in UserRepositoryBinding.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryLocalRepoType : TypeReference<Architecture.LocalRepository>()
