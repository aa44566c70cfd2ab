/*
 * Builds a DatePickerDialog that, on API 24 only, swaps the picker's internal delegate for the
 * spinner delegate through reflection, and can recolor the day, month and year spinner dividers.
 * Both constructors run fixSpinner after the framework dialog is built; the themed one also sets a
 * rounded window background. A style key flows through styleContainer to a resource id, then
 * through resourcesResolver to a color written into each NumberPicker's private mSelectionDivider.
 * Both helpers come from the Kodein injector reached through the context, whose result must cast
 * to KodeinAwareBase.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import java.lang.reflect.Field

class CLMDatePickerDialog : DatePickerDialog {

    /**
     * dividerColor is handed to resourcesResolver.resolveColor, so it holds a resource id like
     * R.string.styles_color_surface, not a packed color.
     */
    class Style(key: Int, val dividerColor: Int) : CLMBaseStyle(key)

    /**
     * Fetched during construction, before either constructor body runs fixSpinner.
     */
    private val resourcesResolver: CLMResourcesResolver = (context.injector() as KodeinAwareBase).instance()
    private val styleContainer: CLMStyleContainer<Style> = (context.injector() as KodeinAwareBase).instance()

    constructor(
        context: Context,
        listener: OnDateSetListener,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) : super(context, listener, year, month, dayOfMonth) {
        fixSpinner(context, year, month, dayOfMonth)
    }

    constructor(
        context: Context,
        themeResId: Int,
        listener: OnDateSetListener,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) : super(context, themeResId, listener, year, month, dayOfMonth) {
        fixSpinner(context, year, month, dayOfMonth)
        window?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.dialog_rounded))
    }

    /**
     * Looks up the framework ids day, month and year in the android package; if any of the three
     * views is absent, the null result fails its NumberPicker cast and this throws.
     */
    fun setAllDividerColor(colorDivider: Int = R.string.styles_color_surface) {
        val system = Resources.getSystem()
        val dayId = system.getIdentifier("day", "id", "android")
        val monthId = system.getIdentifier("month", "id", "android")
        val yearId = system.getIdentifier("year", "id", "android")

        val daySpinner = datePicker.findViewById<View>(dayId) as NumberPicker
        val monthSpinner = datePicker.findViewById<View>(monthId) as NumberPicker
        val yearSpinner = datePicker.findViewById<View>(yearId) as NumberPicker

        setDividerColor(daySpinner, colorDivider)
        setDividerColor(monthSpinner, colorDivider)
        setDividerColor(yearSpinner, colorDivider)
    }

    /**
     * Setting this applies the style registered under the key, as setStyle does.
     */
    var style: Int = 0
        /**
         * JvmName keeps this setter's JVM signature from clashing with the setStyle(Int) function
         * below.
         */
        @JvmName("setStyleKey") set(value) {
            field = value
            setStyle(value)
        }

    fun setStyle(styleKey: Int) {
        // Only the style's divider color is applied.
        setAllDividerColor(styleContainer.fromKey(styleKey).dividerColor)
    }

    // On API 24 replaces the DatePicker delegate with a spinner delegate via reflection
    private fun fixSpinner(context: Context, year: Int, month: Int, day: Int) {
        // Other API levels keep whatever delegate the framework chose.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                // Reads the internal DatePicker styleable and obtains the theme's datePickerStyle
                // attributes, recycling the TypedArray afterwards.
                val typedArrayClass: Class<*> = Class.forName("com.android.internal.R\$styleable")
                val typedArray: IntArray = typedArrayClass.getField("DatePicker").get(null) as IntArray
                val attributeSet: TypedArray =
                    context.obtainStyledAttributes(null, typedArray, android.R.attr.datePickerStyle, 0)
                typedArrayClass.getField("DatePicker_datePickerMode").getInt(null)
                attributeSet.recycle()
                // The !! throws if findField finds neither the name nor a DatePicker-typed field;
                // the catch below rethrows it.
                val mDatePickerField =
                    findField(DatePickerDialog::class.java, DatePicker::class.java, "mDatePicker")!!
                val mDatePicker = mDatePickerField.get(this) as DatePicker

                val delegateClass: Class<*> = Class.forName("android.widget.DatePicker\$DatePickerDelegate")
                val mDelegateField = findField(DatePicker::class.java, delegateClass, "mDelegate")!!
                val delegate = mDelegateField.get(mDatePicker)

                val spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate")
                // A picker already using the spinner delegate is left untouched.
                if (delegate.javaClass != spinnerDelegateClass) {
                    // Drops the old delegate and its child views so the replacement starts from an
                    // empty picker.
                    mDelegateField.set(mDatePicker, null)
                    mDatePicker.removeAllViews()

                    // Matches the constructor taking (DatePicker, Context, AttributeSet, int,
                    // int); it gets null attributes, datePickerStyle and a zero style resource.
                    val spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(
                        *arrayOf(
                            DatePicker::class.java,
                            Context::class.java,
                            AttributeSet::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    )
                    spinnerDelegateConstructor.isAccessible = true
                    val updatedSpinnerDelegate = spinnerDelegateConstructor.newInstance(
                        mDatePicker,
                        context,
                        null,
                        android.R.attr.datePickerStyle,
                        0
                    )
                    mDelegateField.set(mDatePicker, updatedSpinnerDelegate)

                    // Re-applies the date given to the dialog's constructor to the new delegate;
                    // month is zero-based as in DatePickerDialog.
                    mDatePicker.updateDate(year, month, day)
                }
            } catch (ex: Exception) {
                // Any reflection failure becomes unchecked, so constructing the dialog on API 24
                // fails instead of continuing.
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * Returns the declared field with the expected name, made accessible; otherwise the first
     * declared field whose type equals fieldClass exactly, or null. Only objectClass's own fields
     * are searched, not its superclasses'.
     */
    private fun findField(objectClass: Class<*>, fieldClass: Class<*>, expectedName: String): Field? {
        try {
            val field = objectClass.getDeclaredField(expectedName)
            field.isAccessible = true
            return field
        } catch (e: NoSuchFieldException) { // Ignore
        }

        return objectClass.declaredFields.firstOrNull {
            if (it.type == fieldClass) {
                it.isAccessible = true
                return@firstOrNull true
            }
            return@firstOrNull false
        }
    }

    /**
     * A null picker is skipped. Each pass writes a ColorDrawable of the resolved color into
     * mSelectionDivider and invalidates; a failure is only logged, leaving the old divider.
     */
    private fun setDividerColor(picker: NumberPicker?, colorStyle: Int = R.string.styles_color_surface) {
        picker?.let {
            val theCount = it.childCount

            for (i in 0..theCount) {
                try {
                    val selectionDivider = it.javaClass.getDeclaredField("mSelectionDivider")
                    selectionDivider.isAccessible = true
                    selectionDivider.set(it, ColorDrawable(resourcesResolver.resolveColor(colorStyle)))
                    it.invalidate()
                } catch (e: Exception) {
                    ClmLogger.log(e.message.toString())
                }
            }
        }
    }
}
