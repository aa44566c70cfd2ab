/*
 * Kodein type token for ApplicationContract.ApplicationState, which ChatUseCaseProvider resolves
 * untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateType: TypeReference<ApplicationContract.ApplicationState>()
