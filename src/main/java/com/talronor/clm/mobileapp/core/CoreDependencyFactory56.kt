package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory56] is the Kodein type token for [StatusDialogViewModel].
 */
class CoreDependencyFactory56 : TypeReference<StatusDialogViewModel>()
