/*
 * Connects the Image interface with ImageImpl. The methods create instances and report the mapping
 * for a ModelHandler, and the annotated pair lets Moshi serialize and deserialize Image through
 * ImageImpl.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.ImageImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ImageModelHandler : ModelHandler<Image>{

    /**
     * Delegates to ModelHandler without Image-specific changes.
     */
    override fun rewriteDetailsAttributes(image: Image, other: Image) {
        super.rewriteDetailsAttributes(image, other)
    }

    override fun rewriteLocalAttributes(image: Image, other: Image) {
        super.rewriteLocalAttributes(image, other)
    }

    /**
     * Returns a fresh, empty ImageImpl on every call.
     */
    override fun instantiate(): Image = ImageImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Image::class.java, ImageImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: ImageImpl): Image = modelImpl

    @ToJson
    fun toImplementation(modelIf: Image): ImageImpl = modelIf as ImageImpl
}
