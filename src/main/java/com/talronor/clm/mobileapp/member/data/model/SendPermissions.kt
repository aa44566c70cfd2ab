/*
 * Carries consent flags that implement Permissions. Each channel flag defaults to false, so an
 * omitted flag counts as not granted.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.talronor.clm.mobileapp.core.data.model.Permissions

/**
 * Open, with every flag a var, so callers can change flags after construction.
 */
open class SendPermissions(

    override var adverts: Boolean = false,
    override var email: Boolean = false,
    override var facebook: Boolean = false,
    override var info: Boolean = false,
    override var post: Boolean = false,
    override var sms: Boolean = false,
    override var phone: Boolean = false,
    override var push: Boolean = false,

    // Nullable: null means no segmentation consent was given either way
    override var segmentation: Boolean? = null,

    ) : Permissions
