/*
 * Route to a reward, optionally carrying the id of that reward.
 */
package com.talronor.clm.mobileapp.core

class URI_REWARD_ROUTE(val rewardId: String? = null) : UriRoutes()
