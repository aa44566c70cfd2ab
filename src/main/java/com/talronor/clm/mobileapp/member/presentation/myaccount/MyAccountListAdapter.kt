/*
 * Shows a list of MyAccountDetailsRecordData records in a RecyclerView, drawing each record as one
 * of the view-type constants in the companion object. getItemViewType turns a record's type into a
 * constant, and for filled details it also checks whether a value is present. onCreateViewHolder
 * inflates the layout and holder for that constant, and onBindViewHolder works out the constant
 * again so its casts match the holder RecyclerView hands back. Row taps and switch toggles go to
 * the optional Listener with the record's tag and code. Holders are recycled, so binding resets
 * any state a previous record may have left, such as alpha and switch listeners.
 */
package com.talronor.clm.mobileapp.member.presentation.myaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.MyAccountDetailsRecordData
import com.talronor.clm.mobileapp.member.data.MyAccountRecordType

/**
 * Open, so a subclass can override detailsFilled. context is used only to resolve the card tint
 * colour; layouts are inflated from the parent's context. list is read again on every call, so
 * after assigning a new list the RecyclerView must be told through a notify call.
 */
open class MyAccountListAdapter(
    private val context: Context,
    var list : List<MyAccountDetailsRecordData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every callback is invoked with ?., so while no listener is set, taps and toggles are
     * dropped.
     */
    var listener : Listener? = null

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // ITEM_TYPE_EMPTY (6) and the 0 that getItemViewType returns for unmapped types both fall
        // through to the else branch.
        when(viewType){
            ITEM_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_header, parent, false)
                return ViewHolderHeader(view)
            }
            ITEM_TYPE_DETAIL_FILLED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_detail_filled, parent, false)
                return ViewHolderDetailFilled(view)
            }
            ITEM_TYPE_LABEL_ADD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_label_add, parent, false)
                return ViewHolderLabelAdd(view)
            }
            ITEM_TYPE_LABEL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_label, parent, false)
                return ViewHolderLabel(view)
            }
            ITEM_TYPE_LOGOUT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_logout, parent, false)
                return ViewHolderLogout(view)
            }
            ITEM_TYPE_SWITCH -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_item_switch, parent, false)
                return ViewHolderSwitch(view)
            }
            // Both constants share one layout and holder but stay separate view types, so
            // RecyclerView keeps their recycled holders in separate pools.
            ITEM_TYPE_CARD,
            ITEM_TYPE_CARD_MASKED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_item_card, parent, false)
                return ViewHolderCard(view)
            }
            ITEM_TYPE_LABEL_EXTEND -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_label_extend, parent, false)
                return ViewHolderLabelExtend(view)
            }
            ITEM_TYPE_SWITCH_EXTEND -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_item_switch_extend, parent, false)
                return ViewHolderSwitchExtend(view)
            }
            else -> {
                // This row has no fields and shows no record data.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_account_list_item_empty, parent, false)
                return ViewHolderEmpty(view)
            }
        }

    }

    /**
     * An empty or null value turns a filled detail into an add row. For example, DETAIL_FILLED
     * with value "" gives 5, and with value "abc" gives 1. Any record type not listed gives 0.
     */
    override fun getItemViewType(position: Int) : Int {
        return when (list[position].type) {
            MyAccountRecordType.HEADER -> ITEM_TYPE_HEADER
            MyAccountRecordType.LABEL -> ITEM_TYPE_LABEL
            MyAccountRecordType.EMPTY -> ITEM_TYPE_EMPTY
            MyAccountRecordType.LABEL_ADD -> ITEM_TYPE_LABEL_ADD
            MyAccountRecordType.DETAIL_FILLED -> {
                // A detail without a value is shown as an "add" label
                return if(list[position].value.isNullOrEmpty()){
                    ITEM_TYPE_LABEL_ADD
                } else {
                    ITEM_TYPE_DETAIL_FILLED
                }
            }
            MyAccountRecordType.SWITCH -> ITEM_TYPE_SWITCH
            MyAccountRecordType.CARD -> ITEM_TYPE_CARD
            MyAccountRecordType.LOGOUT -> ITEM_TYPE_LOGOUT
            MyAccountRecordType.CREDIT_CARD -> ITEM_TYPE_CARD_MASKED
            MyAccountRecordType.LABEL_EXTEND -> ITEM_TYPE_LABEL_EXTEND
            MyAccountRecordType.SWITCH_EXTEND -> ITEM_TYPE_SWITCH_EXTEND
            else -> 0
        }
    }

    /**
     * The casts below depend on this constant matching the one the holder was created with, so
     * both methods must map records the same way.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        val item = list[position]
        when(itemType){
            ITEM_TYPE_HEADER -> {
                (holder as ViewHolderHeader).myAccountRecordHeader.setText(item.label)
            }
            ITEM_TYPE_DETAIL_FILLED -> {
                detailsFilled(item, holder, position)
            }
            ITEM_TYPE_LABEL_ADD -> {
                val vhd = holder as ViewHolderLabelAdd
                vhd.myAccountRecordLabel.setText(item.labelAdd)
                // The lambda captures position and item as they were at bind time, so the listener
                // gets the position from the last bind.
                vhd.itemView.setOnClickListener { listener?.onItemClicked(position, item.tag, item.code) }
            }
            ITEM_TYPE_LABEL -> {
                (holder as ViewHolderLabel).myAccountRecordLabel.setText(item.label)
                holder.itemView.setOnClickListener { listener?.onItemClicked(position, item.tag, item.code) }
            }
            ITEM_TYPE_LOGOUT -> {
                holder as ViewHolderLogout
                holder.myAccountRecordLabel.setText(item.label)
                holder.itemView.setOnClickListener { listener?.onItemClicked(position, item.tag, item.code) }
            }
            ITEM_TYPE_SWITCH -> {
                val vhs = holder as ViewHolderSwitch
                vhs.myAccountRecordSwitch.clmSwitchsText.setText(item.label)
                // Only the exact string "T" checks this switch; "true" leaves it off, unlike
                // getConsent.
                vhs.myAccountRecordSwitch.setChecked(item.value == "T")
                // Only the new state is reported; the record's code is not passed on.
                vhs.myAccountRecordSwitch.setOnCheckedChangeListener { v, isChecked ->
                    listener?.onSwitchBiometricChanged(isChecked)
                }
            }
            ITEM_TYPE_CARD -> {
                val card = holder as ViewHolderCard
                card.myAccountRecordLabel.setText(item.value)
                // The !! throws NullPointerException when imageResource is null, so CARD and
                // CREDIT_CARD records must carry an image.
                card.myAccountRecordImage.setImageResource(item.imageResource!!)
                // Plain cards are tinted with black_12 and masked cards are not. Because the two
                // are separate view types, a masked row never reuses a holder that already has
                // this filter.
                card.myAccountRecordImage.setColorFilter(ContextCompat.getColor(context, R.color.black_12))
            }
            ITEM_TYPE_CARD_MASKED -> {
                val card = holder as ViewHolderCard
                card.myAccountRecordLabel.setText(item.value)
                card.myAccountRecordImage.setImageResource(item.imageResource!!)
            }
            ITEM_TYPE_LABEL_EXTEND -> {
                val vhl = holder as ViewHolderLabelExtend
                vhl.myAccountRecordLabel.setText(item.label)
                vhl.itemView.setOnClickListener { listener?.onItemClicked(position, item.tag, item.code) }
            }
            ITEM_TYPE_SWITCH_EXTEND -> {
                val vhs = holder as ViewHolderSwitchExtend
                vhs.myAccountRecordLabel.setText(item.label)
                vhs.myAccountRecordLabelExtend.setText(item.labelAdd)
                // A dimmed (isEditable) consent row shows its state but cannot be toggled.
                vhs.myAccountRecordSwitch.isEnabled = !item.isEditable
                // Clearing the listener first stops setChecked from firing the previous record's
                // onSwitchChanged on a recycled holder.
                vhs.myAccountRecordSwitch.setOnCheckedChangeListener(null)
                vhs.myAccountRecordSwitch.setChecked(getConsent(item.value))
                // The record's code is passed as the name argument.
                vhs.myAccountRecordSwitch.setOnCheckedChangeListener { view, isChecked ->
                    listener?.onSwitchChanged(isChecked, item.code)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Only the exact string "true" counts as consent; null, "True" and "T" all give false.
     */
    private fun getConsent(consent: String?) : Boolean {
        return "true" == consent
    }

    /**
     * From onBindViewHolder this runs only for ITEM_TYPE_DETAIL_FILLED, which already means the
     * value is non-empty. The else branch binds the add-label holder that getItemViewType picks
     * for an empty value.
     */
    open fun detailsFilled(item: MyAccountDetailsRecordData, holder: RecyclerView.ViewHolder, position: Int) {
        if(!item.value.isNullOrEmpty()){
            val vhd = holder as ViewHolderDetailFilled
            vhd.itemView.setOnClickListener { listener?.onItemClicked(position, item.tag, item.code) }
            vhd.myAccountRecordLabel.setText(item.label)
            vhd.myAccountRecordValue.setText(item.value)

            // An editable record is dimmed to half alpha. The else branch resets alpha to 1
            // because a recycled holder may still be dimmed.
            if(item.isEditable){
                vhd.myAccountRecordLabel.alpha = 0.5f
                vhd.myAccountRecordValue.alpha = 0.5f
            } else {
                vhd.myAccountRecordLabel.alpha = 1f
                vhd.myAccountRecordValue.alpha = 1f
            }
        } else {
            holder as ViewHolderLabelAdd
            holder.myAccountRecordLabel.setText(item.labelAdd)
        }
    }

    /**
     * The header text is found under the myAccountRecordLabel id, the same id the label rows use.
     */
    private inner class ViewHolderHeader(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordHeader: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    /**
     * Unlike most holders, this one is not private, so an override of detailsFilled can cast to
     * it.
     */
    inner class ViewHolderDetailFilled(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
        val myAccountRecordValue: TextView = itemView.findViewById(R.id.myAccountRecordValue)
    }

    private inner class ViewHolderLogout(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    private inner class ViewHolderLabel(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    /**
     * Not private, so an override of detailsFilled can cast to it as well.
     */
    inner class ViewHolderLabelAdd(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    private inner class ViewHolderLabelExtend(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    /**
     * Binding writes the row text through the switch component's clmSwitchsText.
     */
    private inner class ViewHolderSwitch(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordSwitch: CLMSwitch = itemView.findViewById(R.id.recordSwitch)
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.recordLabel)
    }

    /**
     * The toggle and its main text both come from inside the CLMSwitch with id recordSwitch; the
     * second line of text comes from recordExtendLabel.
     */
    private inner class ViewHolderSwitchExtend(itemView : View) : RecyclerView.ViewHolder(itemView)  {
        val myAccoundRecordCLMSwitch : CLMSwitch = itemView.findViewById(R.id.recordSwitch)
        val myAccountRecordSwitch = myAccoundRecordCLMSwitch.clmSwitchs
        val myAccountRecordLabel = myAccoundRecordCLMSwitch.clmSwitchsText as TextView
        val myAccountRecordLabelExtend: TextView = itemView.findViewById(R.id.recordExtendLabel)
    }

    /**
     * Has no fields, and onBindViewHolder binds nothing to it.
     */
    private inner class ViewHolderEmpty(itemView : View) : RecyclerView.ViewHolder(itemView)

    /**
     * The card text is a CLMLabel rather than a plain TextView.
     */
    private inner class ViewHolderCard(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: CLMLabel = itemView.findViewById(R.id.recordLabel)
        val myAccountRecordImage: ImageView = itemView.findViewById(R.id.recordImage)
    }

    /**
     * onItemClicked gets the position from bind time plus the record's tag and code.
     * onSwitchChanged gets the new state and the record's code. onSwitchBiometricChanged gets only
     * the state.
     */
    interface Listener{
        fun onItemClicked(position: Int, tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?)
        fun onSwitchChanged(isChecked: Boolean, name: String?)
        fun onSwitchBiometricChanged(isChecked: Boolean)
    }

    /**
     * The constants run from 1 to 11. 0 is not among them, and onCreateViewHolder shows it with
     * the empty layout.
     */
    companion object {
        const val ITEM_TYPE_DETAIL_FILLED = 1
        const val ITEM_TYPE_HEADER = 2
        const val ITEM_TYPE_LOGOUT = 3
        const val ITEM_TYPE_LABEL = 4
        const val ITEM_TYPE_LABEL_ADD = 5
        const val ITEM_TYPE_EMPTY = 6
        const val ITEM_TYPE_SWITCH = 7
        const val ITEM_TYPE_CARD = 8
        const val ITEM_TYPE_CARD_MASKED = 9
        const val ITEM_TYPE_LABEL_EXTEND = 10
        const val ITEM_TYPE_SWITCH_EXTEND = 11
    }
}
