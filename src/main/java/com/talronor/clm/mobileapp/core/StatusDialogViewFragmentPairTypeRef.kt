package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [StatusDialogViewFragmentPairTypeRef] is the Kodein type token for [Pair]<[StatusDialogContract.StatusDialogView], [Fragment]>.
 */
class StatusDialogViewFragmentPairTypeRef : TypeReference<Pair<StatusDialogContract.StatusDialogView, Fragment>>()
