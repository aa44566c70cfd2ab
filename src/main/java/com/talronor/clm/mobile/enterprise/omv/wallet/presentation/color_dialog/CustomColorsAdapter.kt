/*
 * Adapter for the colour grid. Each cell is a rounded swatch filled with a left-to-right gradient
 * between its pair's two colours. A selection marker is shown only on the cell whose index equals
 * selectedColor.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.color_dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.talronor.clm.mobile.enterprise.omv.enterprise.R

class CustomColorsAdapter(var context: Context, var colors: List<Pair<String, String?>>, var selectedColor: Int) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new view is inflated on every call and convertView is ignored, so no state from an
        // earlier cell carries over.
        val layoutInflater = LayoutInflater.from(context).inflate(R.layout.item_card_color_choice_omv, null)
        // A null or blank second colour makes the gradient run from the first colour to itself, so
        // a pair (A, null) gives stops [A, A], a solid swatch. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        val colorArray : IntArray = if(!colors[position].second.isNullOrBlank()) intArrayOf(Color.parseColor(colors[position].first), Color.parseColor(colors[position].second!!)) else intArrayOf(Color.parseColor(colors[position].first), Color.parseColor(colors[position].first))
        val color = layoutInflater.findViewById<View>(R.id.item_card_view_color)
        val selected = layoutInflater.findViewById<View>(R.id.item_card_color_choice_omv_selected)
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray)
        // The radius is in pixels, not dp.
        gd.cornerRadius = 45f

        color.background = gd

        // With selectedColor -1, or any index outside the list, no cell shows the marker.
        if(position == selectedColor) selected.visibility = View.VISIBLE
        else selected.visibility = View.GONE

        return layoutInflater
    }

    override fun getItem(position: Int): Any {
        return colors[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0.
        return 0
    }

    override fun getCount(): Int {
        return colors.size
    }
}
