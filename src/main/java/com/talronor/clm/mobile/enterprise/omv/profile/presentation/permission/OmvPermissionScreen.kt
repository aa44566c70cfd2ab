/*
 * A custom ConstraintLayout shows a profile's permission and consent switches and passes every
 * user change to a presenter obtained from the Kodein injector. The host must call inject first:
 * it stores the fragment, resolves the presenter for this view and fragment pair, and takes focus
 * so the back key reaches this view. init then sets up the toolbar. render redraws the whole
 * screen from one OmvPermissionViewState, shows or hides rows by build flavor, biometric support
 * and login, and attaches the listeners that report switch changes back to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.util.ClickableSpanUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_permission.view.*

class OmvPermissionScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OmvProfileContract.OmvPermissionView {
  companion object {
    /**
     * Navigation target identified by the screen_permission layout, which supplies every switch
     * this class looks up.
     */
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_permission)
  }

  override lateinit var presenter: OmvProfileContract.OmvPermissionPresenter

  lateinit var fragment: BaseFragment

  override fun inject(fragment: BaseFragment) {
    super<OmvProfileContract.OmvPermissionView>.inject(fragment)
    this.fragment = fragment
    // The presenter is resolved with the (view, fragment) pair as its argument, so each inject
    // call creates a presenter bound to this view instance.
    this.presenter = injector(context).with(Pair<OmvProfileContract.OmvPermissionView, Fragment>(this, fragment)).instance()
    // The view must be focusable in touch mode, or requestFocus fails on touch devices and the key
    // listener below receives nothing.
    isFocusableInTouchMode = true
    requestFocus()
    // The listener returns true for every key, so it consumes all key events. Back is handled only
    // on ACTION_UP, so one press calls onBackClick once instead of on both down and up.
    setOnKeyListener { _, keyCode, keyEvent ->
      if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
        presenter.onBackClick()
      }
      true
    }
  }

  override fun init() {
    super<OmvProfileContract.OmvPermissionView>.init()
    findViewById<CLMToolbar>(R.id.toolbar).setTitle(resources.getString(R.string.permission_title))
    findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.DEFAULT)
    findViewById<CLMToolbar>(R.id.toolbar).setOnLeftIconClick {
      presenter.onBackClick()
    }
    findViewById<CLMToolbar>(R.id.toolbar).setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_back))
  }

  override fun render(state: OmvProfileContract.OmvPermissionViewState) {
    if (state.showProgress) {
      permissionProgressBar.visibility = View.VISIBLE
    } else {
      permissionProgressBar.visibility = View.GONE
    }

    // The flavor is read from the injected build config on every render. A flavor other than these
    // two leaves the post, consent and profiling rows as the layout declares them.
    val flavor = injector(context).kodein.instance<OmvBuildConfig>().flavor
    when (flavor) {
      "omvRo" -> {
        permissionPostSwitch.visibility = View.GONE

        permissionConsentText.visibility = View.VISIBLE
        permissionProfilingSwitch.visibility = View.VISIBLE
        // Tapping the clickable span built from the two link strings asks the presenter to show
        // the consent.
        ClickableSpanUtils.makeTextClickable(permissionConsentText, context.getString(R.string.permission_consent_link_start),
          context.getString(R.string.permission_consent_link_end)) {
          presenter.showConsent()
        }
      }
      "omvBg" -> {
        permissionPostSwitch.visibility = View.GONE
        permissionProfilingSwitch.visibility = View.VISIBLE
      }
    }

    if (state.supportBiometric) {
      // The biometric row needs both device support and a non-empty login. A null userLoginDetails
      // counts as empty, so the row stays hidden.
      if (!state.userLoginDetails?.login.isNullOrEmpty()) {
        permissionSecurityLabel.visibility = View.VISIBLE
        permissionBiometricSwitch.visibility = View.VISIBLE
        // A null biometric permission leaves the switch in its current checked state.
        state.userBiometricPermission?.let {
          permissionBiometricSwitch.setChecked(it)
        }
        permissionBiometricSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
          presenter.onBiometricPermissionSwitched(isChecked)
        }
      } else {
        permissionSecurityLabel.visibility = View.GONE
        permissionBiometricSwitch.visibility = View.GONE
      }
    } else {
      permissionSecurityLabel.visibility = View.GONE
      permissionBiometricSwitch.visibility = View.GONE
    }

    // A null value shows as off. This row uses a click listener, so the presenter learns only that
    // the switch was tapped and gets no new value.
    findViewById<CLMSwitch>(R.id.permissionSystemPushSwitch).setChecked(state.pushPermission ?: false)
    findViewById<CLMSwitch>(R.id.permissionSystemPushSwitch).clmSwitchs.setOnClickListener {
      presenter.onNotificationPermissionSwitched()
    }

    findViewById<CLMSwitch>(R.id.permissionGpsSwitch).setChecked(state.geoPermission ?: false)
    findViewById<CLMSwitch>(R.id.permissionGpsSwitch).clmSwitchs.setOnClickListener {
      presenter.onGeolocationPermissionSwitched()
    }

    findViewById<CLMSwitch>(R.id.permissionCameraSwitch).setChecked(state.cameraPermission ?: false)
    findViewById<CLMSwitch>(R.id.permissionCameraSwitch).clmSwitchs.setOnClickListener {
      presenter.onCameraPermissionSwitched()
    }

    // The comparison == true treats a null customer, null permissions or a null field as
    // unchecked.
    permissionNewsletterSwitch.setChecked(state.customerDetails?.permissions?.adverts == true)
    // The listener is removed before setChecked, so this programmatic update does not report a
    // profiling change back to the presenter.
    permissionProfilingSwitch.clmSwitchs.setOnCheckedChangeListener(null)
    permissionProfilingSwitch.setChecked(state.customerDetails?.permissions?.segmentation == true)

    permissionProfilingSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onProfilingPermissionSwitched(isChecked)
    }
    permissionNewsletterSwitch.clmSwitchs.setOnClickListener {
      presenter.onNewsletterPermissionSwitched(true)
    }
    // The email, SMS, post and Facebook switches follow one pattern: each is checked only when its
    // field is true, and each change sends the new value to the presenter.
    permissionEmailSwitch.setChecked(state.customerDetails?.permissions?.email == true)
    permissionEmailSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onEmailPermissionSwitched(isChecked)
    }
    permissionSmsSwitch.setChecked(state.customerDetails?.permissions?.sms == true)
    permissionSmsSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onSmsPermissionSwitched(isChecked)
    }
    permissionPostSwitch.setChecked(state.customerDetails?.permissions?.post == true)
    permissionPostSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onPostPermissionSwitched(isChecked)
    }
    permissionFacebookSwitch.setChecked(state.customerDetails?.permissions?.facebook == true)
    permissionFacebookSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onFacebookPermissionSwitched(isChecked)
    }
    // This switch reflects the customer's push permission. permissionSystemPushSwitch above reads
    // state.pushPermission instead.
    permissionPushSwitch.setChecked(state.customerDetails?.permissions?.push == true)
    permissionPushSwitch.clmSwitchs.setOnCheckedChangeListener { buttonView, isChecked ->
      presenter.onClmNotificationPermissionSwitched(isChecked)
    }
  }
}
