/*
 * Spinner adapter that shows items in its own item and drop-down layouts and restyles any row view
 * that is a CLMLabel with a resolved font and color. The resources resolver comes from the
 * context's Kodein injector once, at construction, and is reused for every row.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class CLMSpinnerAdapter<T>(context: Context, resource: Int =R.layout.view_clm_spinner_item , idOfTextView:Int=R.id.spinnerText, list: List<T>) :
    ArrayAdapter<T>(context, resource, idOfTextView, list) {

    /**
     * Reassigning this does not change what is displayed, because ArrayAdapter keeps the list it
     * was constructed with.
     */
    var list  = list

    private val resourcesResolver = (context.injector() as KodeinAwareBase)
        .instance<CLMResourcesResolver>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Only CLMLabel rows are restyled; any other view from the layout is returned as the
        // superclass built it.
        if(view is CLMLabel) {
            resourcesResolver.setCLMFontOnText(R.string.styles_font_input_text, view)
            view.setTextColor(resourcesResolver.resolveColor(R.string.styles_color_onSurface))
        }
        return view
    }
    init {
        setDropDownViewResource(R.layout.view_clm_dropdown)
    }
}
