/*
 * Typed Kodein key for the UiEventResolver binding that the summary presenter factory uses.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BasketSummaryPresenterResolverToken : TypeReference<Architecture.UiEventResolver>()
