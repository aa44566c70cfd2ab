package com.talronor.clm.mobileapp.core.data.model

interface Image {
    var imageId: String
    var name: String
    var type: String
}
