/*
 * Kodein token for String; ChatSocketHandlerProvider resolves it under the "SOCKET_URL" tag.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference

class SocketUrlType: TypeReference<String>()
