/*
 * Kodein token for a pair of an enterprise transaction screen and its Fragment.
 */
package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionScreenFragmentPairTypeRef :
    TypeReference<Pair<EnterpriseContract.EnterpriseTransactionScreen, Fragment>>() {
}
