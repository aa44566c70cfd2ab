package com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.partner.data.model.OmvPartnerDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Representation of an OMV Partner
 *
 * @property code String the partner code
 * @property name String the partner name
 * @property status String the partner status
 * @property statusName String the partner status name
 * @property type String the partner type
 * @property typeName String the partner type name
 * @property logoSflId Long the partner logo SFL ID
 */
open class OmvPartner(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var type: String = "",
    override var typeName: String = "",
    override var logoSflId: Long = 0L
) : RealmObject(), OmvPartnerDataContract.OmvPartner
