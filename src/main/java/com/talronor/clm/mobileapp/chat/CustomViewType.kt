/*
 * Kodein token for Architecture.CustomView; ChatPresenterFactory passes the chat view under it.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewType: TypeReference<Architecture.CustomView>()
