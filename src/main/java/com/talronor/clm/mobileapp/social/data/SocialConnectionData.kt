/*
 * Carries an optional social token plus the channel it belongs to.
 */
package com.talronor.clm.mobileapp.social.data

open class SocialConnectionData(override val token: String?, override val channel: String) :
    CLMSocialConnectionData
