// Stand-in for the models of the augmented-reality module, which is not in this project (an AR
// engine on a device camera): only the fields ArUseCase fills.
package com.talronor.clm.mobile.ar

class ClmAddress {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}

class ClmLocation {
    var id: Long = 0
    var name: String? = null
    var partner: String? = null
    var partnerId: String? = null
    var partnerImageCode: String? = null
    var address: ClmAddress? = null
}

class MultiLangString(val text: String?)

class Offer {
    var name: MultiLangString? = null
    var smallImageId: Long? = null
}
