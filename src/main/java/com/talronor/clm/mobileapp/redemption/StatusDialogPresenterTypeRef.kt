/*
 * Kodein type key for StatusDialogPresenter, read from this subclass's generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.github.salomonbrys.kodein.TypeReference

class StatusDialogPresenterTypeRef : TypeReference<StatusDialogContract.StatusDialogPresenter>()
