/*
 * Kodein type token for Fragment, the wallet view model's factory argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletFragmentType : TypeReference<Fragment>()
