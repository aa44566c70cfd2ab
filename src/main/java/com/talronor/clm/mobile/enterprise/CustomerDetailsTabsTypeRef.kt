/*
 * Kodein type token for MemberContract.CustomerDetailsTabs, used to key its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

class CustomerDetailsTabsTypeRef : TypeReference<MemberContract.CustomerDetailsTabs>() {
}
