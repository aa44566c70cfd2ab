package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [StatusDialogViewModelTypeRef] is the Kodein type token for [StatusDialogViewModel].
 */
class StatusDialogViewModelTypeRef : TypeReference<StatusDialogViewModel>()
