/*
 * Builds a single-choice group of OmvSurveyRadioButton views inside an inflated LinearLayout,
 * either from XML attributes at construction or through public calls. initRadioButtons creates the
 * buttons, any dividers and a shared check callback. Labels and an initial selection are applied
 * afterwards, by index into buttons. lastSelectedButton is the only selection state: the check
 * callback, setCheckedButton and the getters all read or replace it. listener is called only from
 * that callback, when a button becomes checked.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.enterprise.omv.enterprise.R

class OmvSurveyRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    /**
     * Buttons in creation order; the indices used by initLabels, setCheckedButton and
     * getCheckedButton are positions in this list.
     */
    val buttons = mutableListOf<OmvSurveyRadioButton>()
    var listener: CheckedChangeListener? = null
    /**
     * The currently selected button, or null before any selection and after a non-survey
     * deselection.
     */
    private var lastSelectedButton: OmvSurveyRadioButton? = null
    private val root: LinearLayout


    init {
        inflate(context, R.layout.view_radio_group_omv, this)
        // A CHANGING transition animates size changes of this layout, for example when a button
        // switches to list styling.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        root = findViewById(R.id.view_radio_group_q8_root)
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OmvRadioGroup, defStyle, 0)

        // Defaults to 0, so when labels are given and qCheckedButton is not set, the first button
        // starts checked.
        val checkedButton = typedArray.getInt(R.styleable.OmvRadioGroup_qCheckedButton, 0)
        val labelsRes = typedArray.getResourceId(R.styleable.OmvRadioGroup_labels, 0)
        val itemRes = typedArray.getResourceId(R.styleable.OmvRadioGroup_itemRes, 0)
        val isList = typedArray.getBoolean(R.styleable.OmvRadioGroup_asList, false)
        // The button count comes from the labels array; without labels, empty_array gives 0 and no
        // buttons are built.
        val numberOfRadioButtons = resources.getStringArray(
            typedArray.getResourceId(R.styleable.OmvRadioGroup_labels, R.array.empty_array)
        ).size

        if (numberOfRadioButtons > 0) {
            initLayout(isList)
            initRadioButtons(numberOfRadioButtons,isList,itemRes)
            initLabels(labelsRes)
            // Buttons must exist before labels and the initial check are applied, since both index
            // into buttons.
            initCheckedButton(checkedButton)
        }
        typedArray.recycle()
    }

    private fun initLayout(isList: Boolean) {
        if (isList) {
            root.orientation = VERTICAL
        }
    }

    /**
     * Appends buttons to the root and to buttons without removing existing ones, so a second call
     * grows the group.
     */
    fun initRadioButtons(numberOfRadioButtons: Int, isList: Boolean,itemRes:Int = 0,isDivider:Boolean = false,isSurvey:Boolean = false) {
        val layout = findViewById<LinearLayout>(R.id.view_radio_group_q8_root)
        initLayout(isList)

        for (i in 1..numberOfRadioButtons) {
            val radioButton = OmvSurveyRadioButton(context)
            // Ids run from 1001 to 1000+n; for example, three buttons get 1001, 1002 and 1003.
            radioButton.id = i+1000
            if (isSurvey && i == 1) {
                LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_survey_first_item_omv,null).let { layout.addView(it) }
            }
            layout.addView(radioButton)
            // With isDivider and three buttons, a plain divider follows buttons 1 and 2, and a
            // last-item divider (survey or non-survey variant) follows button 3.
            if (isDivider) {
                if (i != numberOfRadioButtons) {
                    LayoutInflater.from(context).inflate(R.layout.divider_survey_radiogroup_omv,null).let { layout.addView(it) }
                } else {
                    if (isSurvey && i == numberOfRadioButtons) {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_survey_last_item_omv,null).let { layout.addView(it) }
                    } else {
                        LayoutInflater.from(context).inflate(R.layout.divider_radiogroup_last_item_q8,null).let { layout.addView(it) }
                    }
                }
            }
            if (isList) {
                radioButton.setAsListItem()

                if (itemRes != 0) {
                    radioButton.background = ContextCompat.getDrawable(context,itemRes)
                }
            }
            buttons.add(radioButton)
            // One callback for every button: r is the button whose state changed and b is its new
            // checked state.
            radioButton.checkListener = { r, b ->
                if (b) {
                    // Unchecking the previous button first keeps at most one button checked.
                    lastSelectedButton?.setUnchecked()
                    lastSelectedButton = r
                    listener?.onCheckedChanged(lastSelectedButton)
                } else {
                    // In survey mode the user cannot clear the selection: if r is the recorded
                    // selection it is checked again, otherwise it stays unchecked.
                    if (isSurvey) {
                        for (j in 1..buttons.size) {
                            if (lastSelectedButton?.id != r.id) {
                                r.setUnchecked()
                            } else {
                                r.setChecked()
                            }
                        }
                    } else if (lastSelectedButton == r) {
                        // Leaves nothing selected and does not call listener.
                        lastSelectedButton = null
                    }
                }
            }

        }
    }

    private fun initLabels(labels: Int) {
        val labelsArray = resources.getStringArray(labels)
        // Labels apply only when the array size equals the button count exactly; on any mismatch
        // every label is left unchanged.
        if (labelsArray.size == buttons.size) {
            var i = 0
            buttons.forEach {
                it.setLabel(labelsArray[i])
                i++
            }
        }
    }

    /**
     * Inits labels according to given array.
     */
    fun initLabels(labelsArray: Array<String>) {
        if (labelsArray.size == buttons.size) {
            var i = 0
            buttons.forEach {
                it.setLabel(labelsArray[i])
                i++
            }
        }
    }

    private fun initCheckedButton(checkedButton: Int) {
        // Out-of-range and negative indices are ignored; the button is recorded as selected here
        // without calling listener.
        if (checkedButton in 0 until buttons.size) {
            val button = buttons[checkedButton]
            button.setChecked()
            lastSelectedButton = button
        }
    }

    /**
     * Returns index of the selected button or null if none of buttons is selected
     */
    fun getCheckedButton(): Int? {
        // Finds the position whose button equals lastSelectedButton.
        buttons.forEachIndexed { index, omvSurveyRadioButton ->
            if (omvSurveyRadioButton == lastSelectedButton) {
                return index
            }
        }
        return null
    }

    /**
     * Returns label of the selected button or null if none of buttons is selected
     */
    fun getCheckedButtonLabel(): String? {
        return lastSelectedButton?.getLabel()
    }

    /**
     * Allows to check button from the outside of the class.
     * Index you provide determines which button will get selected.
     */
    fun setCheckedButton(checkedButton: Int) {
        if (checkedButton in 0 until buttons.size) {
            // Unchecks every button first, so only the requested one ends up checked.
            buttons.forEach { it.setUnchecked() }
            buttons[checkedButton].setChecked()
            lastSelectedButton = buttons[checkedButton]
        }
    }

    /**
     * Allows to get notified about checked button change.
     */
    interface CheckedChangeListener {
        fun onCheckedChanged(radioButton: OmvSurveyRadioButton?)
    }
}
