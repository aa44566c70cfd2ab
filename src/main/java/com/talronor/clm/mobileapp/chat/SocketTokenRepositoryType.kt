/*
 * Kodein token for Architecture.TokenRepository, the same type ChatTokenRepositoryType captures.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SocketTokenRepositoryType: TypeReference<Architecture.TokenRepository>()
