/*
 * Shows a list of attributes in a RecyclerView, one row per element, with each row's label taken
 * from the attribute's code and its text from the attribute's value. Rows are inflated from
 * item_attributes_value, and each view holder looks up its two text views once, when it is
 * created.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.redemption.R

/**
 * Assigning a new list does not refresh rows by itself, because nothing here calls a notify
 * method, so whoever replaces it must notify the adapter.
 */
class RewardAttributeListAdapter (private val context: Context, var list : List<Attribute>)  :
    RecyclerView.Adapter<RewardAttributeListAdapter.AttributeViewHolder>() {

    inner class AttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attributeLabel = itemView.findViewById(R.id.attributeLabel) as TextView
        val attributeValue = itemView.findViewById(R.id.attributeValue) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        return AttributeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_attributes_value,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        // The position comes from the range set by getItemCount, so it stays below list.size while
        // the list only changes together with a notify call.
        val attribute = list[position]

        holder.attributeLabel.text = attribute.code
        holder.attributeValue.text = attribute.value
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
