/*
 * Stores a customer's consent flags for each contact channel as a Realm object that implements
 * Permissions. Every flag defaults to false and segmentation defaults to null, and these defaults
 * give Realm the no-argument constructor it requires.
 */
package com.talronor.clm.mobile.enterprise.omv.member.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Permissions

import io.realm.RealmObject

open class OmvCustomerDetailsPermissions(
    override var adverts: Boolean = false,
    override var email: Boolean = false,
    override var facebook: Boolean = false,
    override var info: Boolean = false,
    override var post: Boolean = false,
    override var sms: Boolean = false,
    override var phone: Boolean = false,
    override var push: Boolean = false,
    override var segmentation: Boolean? = null
): RealmObject(), Permissions
