/*
 * Body of the news list response, from which fetchNews reads only msgList.
 */
package com.talronor.clm.mobileapp.news.data.model.realm

class NewsResponse(val msgList: List<News>)
