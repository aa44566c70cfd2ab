/*
 * Kodein token for Architecture.TokenRepository, the same type SocketTokenRepositoryType captures.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ChatTokenRepositoryType: TypeReference<Architecture.TokenRepository>()
