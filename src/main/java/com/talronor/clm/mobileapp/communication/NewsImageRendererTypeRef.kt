/*
 * Carries the NewsContract.NewsImageRenderer interface type for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.news.NewsContract
import com.github.salomonbrys.kodein.TypeReference

class NewsImageRendererTypeRef : TypeReference<NewsContract.NewsImageRenderer>()
