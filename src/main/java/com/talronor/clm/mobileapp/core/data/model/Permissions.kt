/*
 * Describes per-channel consent flags; only segmentation is nullable, so it can stay unset.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Permissions {
    var phone: Boolean
    var facebook: Boolean
    var info: Boolean
    var email: Boolean
    var sms: Boolean
    var post: Boolean
    var push: Boolean
    var adverts: Boolean
    var segmentation: Boolean?
}
