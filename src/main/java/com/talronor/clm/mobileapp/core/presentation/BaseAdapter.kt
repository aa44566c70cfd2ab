/*
 * Keeps a RecyclerView adapter's item list and redraws the whole list on every assignment.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<ITEM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(){
    var items: List<ITEM> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
