/*
 * Kodein type token for DataBundleProvider, keying its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.iot.DataBundleProvider
import com.github.salomonbrys.kodein.TypeReference

class DataBundleProviderTypeRef : TypeReference<DataBundleProvider>() {
}
