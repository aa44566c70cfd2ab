/*
 * Type token for the LocalRepository passed second to ThemingRepository.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ThemingRepositoryLocalRepoType : TypeReference<Architecture.LocalRepository>()
