package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [StatusDialogPresenterTypeRef] is the Kodein type token for [StatusDialogPresenter].
 */
class StatusDialogPresenterTypeRef : TypeReference<StatusDialogPresenter>()
