/*
 * Kodein type token for the message board use case, resolved when the menu parameter source is
 * built.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.github.salomonbrys.kodein.TypeReference

class MessageBoardUseCaseType : TypeReference<MessageBoardContract.UseCase>()
