/*
 * Builds a row or column of OmvRadioButton views and keeps at most one of them marked as selected.
 * The constructor inflates the layout and reads XML attributes; when the labels array is
 * non-empty, the buttons are created, labelled and pre-checked in that order, because labelling
 * and checking need the filled buttons list. Selection is tracked in lastSelectedButton, which
 * each button's check callback updates before reporting to listener. Callers can also build
 * buttons in code through initRadioButtons and initLabels, then read or change the selection by
 * index.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R

class OmvRadioGroup : LinearLayout {

    /**
     * Same inflated view as parent, used only to switch orientation.
     */
    private val root: LinearLayout
    /**
     * Every generated button and divider is added to this view, not to the group itself.
     */
    lateinit var parent: LinearLayout
    var buttons: MutableList<OmvRadioButton> = mutableListOf()
    /**
     * Makes button generation run once; later initRadioButtons calls do nothing.
     */
    private var isRendered = false

    /**
     * Single source of truth for the current selection; null until something is checked.
     */
    private var lastSelectedButton: OmvRadioButton? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.view_radio_group_omv, this)
        // Animates size changes of children within this layout.
        layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
        parent = findViewById(R.id.view_radio_group_q8_root)
        root = findViewById(R.id.view_radio_group_q8_root)
        getAttr(attrs, defStyle)

    }


    /**
     * Reads the XML attributes, then builds the buttons only if the labels array has entries. With
     * no labels attribute it falls back to R.array.empty_array, so no buttons are made from XML.
     */
    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OmvRadioGroup, defStyle, 0)
        val checkedButton = typedArray.getInt(R.styleable.OmvRadioGroup_qCheckedButton, 0)
        val labelsRes = typedArray.getResourceId(R.styleable.OmvRadioGroup_labels, 0)
        val itemRes = typedArray.getResourceId(R.styleable.OmvRadioGroup_itemRes, 0)
        val asList = typedArray.getBoolean(R.styleable.OmvRadioGroup_asList,false)
        val buttonsCount = resources.getStringArray(typedArray.getResourceId(R.styleable.OmvRadioGroup_labels, R.array.empty_array)).size
        if (buttonsCount > 0) {
            initLayout(asList)
            initRadioButtons(buttonsCount,asList,itemRes)
            initLabels(labelsRes)
            initCheckedButton(checkedButton)
        }
        typedArray.recycle()
    }

    private fun initLayout(asList : Boolean) {
        if (asList) root.orientation = VERTICAL
    }

    /**
     * Appends buttons numbered 1 to numberOfRadioButtons, so 3 buttons get ids 1001, 1002 and
     * 1003. With isDivider, a divider follows each button, and the last one uses a different
     * layout. With isSurvey, an extra divider precedes the first button.
     */
    fun initRadioButtons(numberOfRadioButtons: Int,asList : Boolean, itemRes: Int = 0, isDivider: Boolean = false, isSurvey: Boolean = false) {
        if (!isRendered) {
            initLayout(asList)
            for (index in 1..numberOfRadioButtons) {
                val prefixId = 1000
                val radioButton = OmvRadioButton(context).apply {
                    id = prefixId + index
                }
                if (isSurvey && index == 1) {
                    val firstDivider = LayoutInflater.from(context)
                        .inflate(R.layout.divider_radiogroup_survey_first_item_omv, null)
                    parent.addView(firstDivider)
                }
                parent.addView(radioButton)
                if (isDivider) {
                    val divider = if (index != numberOfRadioButtons) {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_q8, null)
                    } else if (isSurvey && index == numberOfRadioButtons) {
                        LayoutInflater.from(context)
                            .inflate(R.layout.divider_radiogroup_survey_last_item_omv, null)
                    } else {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_last_item_q8, null)
                    }
                    parent.addView(divider)
                }
                if (asList){
                    radioButton.setAsListItem()
                    if (itemRes!= 0){
                        radioButton.background = ContextCompat.getDrawable(context, itemRes)
                    }
                }

                buttons.add(radioButton)

                // Buttons are matched by label rather than identity, so two buttons with equal
                // labels count as the same one. On a check, a different previous button is
                // unchecked; on an uncheck of a different button, the previous one is re-checked.
                // Either way, the touched button becomes lastSelectedButton and listener is told.
                radioButton.checkListener = { button, isChecked ->
                    if (isChecked) {
                        if (lastSelectedButton?.getLabel() != button.getLabel()) {
                            lastSelectedButton?.setUnchecked()
                        } else {
                            lastSelectedButton?.setChecked()
                        }
                        lastSelectedButton = button
                        listener?.onCheckedChanged(lastSelectedButton)
                    } else if (!isChecked) {
                        if (lastSelectedButton?.getLabel() != button.getLabel()) {
                            lastSelectedButton?.setChecked()
                        }else{
                            lastSelectedButton?.setUnchecked()
                        }
                        lastSelectedButton = button
                        listener?.onCheckedChanged(lastSelectedButton)
                    } else if (isSurvey) {
                        for (i in 0 until buttons.size) {
                            if (lastSelectedButton?.id != button.id) {
                                button.setUnchecked()
                            } else {
                                button.setChecked()
                            }
                        }
                    }
                }
            }
            isRendered = true
        }
    }

    /**
     * Labels are applied in button order only when the array length equals the button count;
     * otherwise every button keeps its old label.
     */
    private fun initLabels(labels: Int) {
        val labelsArray = resources.getStringArray(labels)

        if (labelsArray.size == buttons.size) {
            var index = 0

            buttons.forEach {
                it.setLabel(labelsArray[index])
                index++

            }
        }
    }

    fun initLabels(labelsArray: Array<String>) {

        if (labelsArray.size == buttons.size) {
            var index = 0

            buttons.forEach {
                it.setLabel(labelsArray[index])
                index++
            }
        }
    }

    /**
     * The attribute defaults to 0, so the first button starts checked unless the index is out of
     * range, for example -1.
     */
    private fun initCheckedButton(checkedButton: Int) {
        if (checkedButton >= 0 && checkedButton < buttons.size) {
            buttons[checkedButton].setChecked()
            lastSelectedButton = buttons[checkedButton]
        }
    }

    /**
     * Returns the position of lastSelectedButton in buttons, or null if nothing is selected.
     */
    fun getCheckedButton(): Int? {
        buttons.forEachIndexed { index, button ->
            if (button == lastSelectedButton) return index
        }
        return null
    }

    fun getCheckedButtonLabel():String?{
        return lastSelectedButton?.getLabel()
    }

    /**
     * Clears all buttons before checking one, without calling listener; out-of-range indexes are
     * ignored.
     */
    fun setCheckedButton(checkedButton: Int) {
        if (checkedButton >= 0 && checkedButton < buttons.size) {
            buttons.forEach { it.setUnchecked() }
            buttons[checkedButton].setChecked()
            lastSelectedButton = buttons[checkedButton]
        }
    }

    /**
     * Unlike setCheckedButton, there is no range check, so a bad index throws
     * IndexOutOfBoundsException. lastSelectedButton is left as it is.
     */
    fun setUncheckedButton(unCheckedButton: Int){
        buttons[unCheckedButton].setUnchecked()
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(radioButton: OmvRadioButton?)
    }

    /**
     * Receives the new lastSelectedButton after each user check change; null means nobody is
     * notified.
     */
    var listener: CheckedChangeListener? = null
}
