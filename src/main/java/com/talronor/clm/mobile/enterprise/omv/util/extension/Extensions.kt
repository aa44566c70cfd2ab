package com.talronor.clm.mobile.enterprise.omv.util.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import java.text.Normalizer

/**
 * The customer's initials: the first letter of the first and of the last name, upper-cased, so
 * "Anna Novak" gives "AN"; a missing name adds nothing.
 */
fun OmvMemberDataContract.OmvCustomerDetails.getCustomerInitials(): String =
    listOf(firstName, lastName.orEmpty()).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")

@JvmName("customerInitialsOf")
fun getCustomerInitials(customerDetails: OmvMemberDataContract.OmvCustomerDetails): String = customerDetails.getCustomerInitials()

/**
 * The text without its diacritics, so searches match whatever the user types: "Šiška" gives
 * "Siska".
 */
fun String.removeAccents(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

@JvmName("removeAccentsOf")
fun removeAccents(text: String): String = text.removeAccents()

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Tints the image with the colour resource.
 */
fun ImageView.setColor(@ColorRes colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes))
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses the view and opens the keyboard for it, even when the user has not touched the field.
 */
fun View.showKeyboardForce() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_FORCED)
}
