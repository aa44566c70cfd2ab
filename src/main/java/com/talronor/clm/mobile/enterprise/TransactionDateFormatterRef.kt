/*
 * A Kodein TypeReference for ClmDateFormatter, fetched untagged by TransactionRenderableProvider.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class TransactionDateFormatterRef : TypeReference<ClmDateFormatter>()
