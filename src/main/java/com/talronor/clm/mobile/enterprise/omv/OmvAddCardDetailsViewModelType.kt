/*
 * Kodein type token for the add-card details view model, resolved with the fragment as the
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsViewModelType : TypeReference<OmvWalletContract.OmvAddCardDetailsViewModel>()
