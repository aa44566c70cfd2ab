/*
 * Type token for the LocalRepository resolved with a Context argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryFactoryLocalRepoType : TypeReference<Architecture.LocalRepository>()
