/*
 * Kodein type token naming NewsImageRenderer as a Context factory's product.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.news.util.NewsImageRenderer
import com.github.salomonbrys.kodein.TypeReference

internal class NewsImageRendererToken: TypeReference<NewsImageRenderer>()
