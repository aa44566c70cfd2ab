/*
 * A LinearLayout that serves as the delete-account screen. Inject gets the presenter from the
 * injector, using this view and the hosting fragment. Init then sets up the toolbar and makes its
 * close icon call the presenter. The presenter may call initScreen to set the title and message.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.delete

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class DeleteAccountScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), Architecture.CLMCallback, DeleteAccountContract.Screen {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_delete_account)
    }

    /**
     * Set only in inject; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: DeleteAccountContract.Presenter

    override fun init() {
        // The qualified super call runs the Screen interface's default init, not another
        // supertype's.
        super<DeleteAccountContract.Screen>.init()
        val toolbar = findViewById<CLMToolbarBig>(R.id.toolbar)
        toolbar.hideBackgroundImage()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The presenter is read only when the icon is tapped, so inject may finish after init as
        // long as it is done before the tap.
        toolbar.setOnFirstRightIconClick {
            presenter.close()
        }

        toolbar.setFirstRightCustomIcon(
                drawable = resources.getDrawable(R.drawable.close_button_3)
        )
    }

    override fun inject(fragment: BaseFragment) {
        // The injector binding must accept a Pair of this screen and the fragment to build the
        // presenter.
        presenter = injector(context).with<Pair<DeleteAccountContract.Screen, Fragment>>(this to fragment).instance()
    }

    override fun initScreen(titleResId: Int, messageResId: Int) {
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(titleResId)
        findViewById<CLMLabel>(R.id.textMessage).setText(messageResId)
    }

}
