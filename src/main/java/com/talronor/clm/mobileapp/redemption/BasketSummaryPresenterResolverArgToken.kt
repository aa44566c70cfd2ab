/*
 * Typed Kodein key for the CustomView argument used when resolving the summary event resolver.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BasketSummaryPresenterResolverArgToken : TypeReference<Architecture.CustomView>()
