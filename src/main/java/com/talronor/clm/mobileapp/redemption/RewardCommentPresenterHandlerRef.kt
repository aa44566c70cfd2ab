/*
 * Kodein type token for the UiEventHandler that the comment presenter factory resolves.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentPresenterHandlerRef : TypeReference<Architecture.UiEventHandler>()
