package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory58] is the Kodein type token for [StatusDialogPresenter].
 */
class CoreDependencyFactory58 : TypeReference<StatusDialogPresenter>()
