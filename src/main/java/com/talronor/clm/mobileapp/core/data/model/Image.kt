package com.talronor.clm.mobileapp.core.data.model

/**
 * Image metadata of a model (reward, product...): the file id to request, its name and its type
 * code (for example "S" or "L"). Glide loads it as an image through the id.
 */
interface Image {
    val imageId: String?
    val name: String?
    val type: String?
}
