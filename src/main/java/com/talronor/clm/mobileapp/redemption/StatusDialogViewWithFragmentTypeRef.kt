/*
 * Captures the Pair of StatusDialogContract.StatusDialogView and Fragment, so both type arguments
 * survive erasure and this Pair stays distinct for Kodein.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class StatusDialogViewWithFragmentTypeRef : TypeReference<Pair<StatusDialogContract.StatusDialogView, Fragment>>()
