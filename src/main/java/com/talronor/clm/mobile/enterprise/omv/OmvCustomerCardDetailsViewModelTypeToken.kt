/*
 * Type token that lets Kodein resolve OmvCustomerCardDetailsViewModel bindings by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCustomerCardDetailsViewModelTypeToken : TypeReference<OmvWalletContract.OmvCustomerCardDetailsViewModel>()
