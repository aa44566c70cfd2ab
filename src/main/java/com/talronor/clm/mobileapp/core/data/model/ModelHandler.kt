/*
 * Creates IF models; both rewrite hooks do nothing unless an implementation overrides them.
 */
package com.talronor.clm.mobileapp.core.data.model

interface ModelHandler<IF> : ModelAdapter {
    fun instantiate() : IF
    fun rewriteLocalAttributes(localModel: IF, fetchedModel: IF) {}
    fun rewriteDetailsAttributes(detailsModel: IF, fetchedModel: IF) {}
}
