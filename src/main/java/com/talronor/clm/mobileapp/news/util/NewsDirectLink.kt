/*
 * Wraps a link string as its own Glide model type.
 */
package com.talronor.clm.mobileapp.news.util

data class NewsDirectLink(val link: String)
