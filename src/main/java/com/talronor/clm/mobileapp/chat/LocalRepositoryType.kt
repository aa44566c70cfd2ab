/*
 * Kodein token for Architecture.LocalRepository, which ChatRepositoryProvider resolves untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class LocalRepositoryType: TypeReference<Architecture.LocalRepository>()
