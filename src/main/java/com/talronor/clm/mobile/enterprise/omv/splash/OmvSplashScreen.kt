/*
 * Splash screen view that picks its background and foreground drawables from the build flavor and
 * gets its presenter from the Kodein injector. inject resolves the presenter with this view and
 * the hosting fragment as the factory argument, and keeps the fragment. init does only the
 * flavor-based styling. render ignores every state, so anything the splash shows is fixed at init.
 * ENTRY ties the navigator to the layout this view inflates from.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_splash_omv.view.*
import kotlin.Pair

class OmvSplashScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr),
    OmvSplashContract.OmvSplashScreenView {

    /**
     * Null until inject runs, then holds the hosting fragment.
     */
    private var baseFragment: BaseFragment? = null
    override lateinit var presenter: OmvSplashContract.OmvSplashScreenPresenter

    override fun init(){
        // The flavor string is read from the injected build config on each call; only the listed
        // exact values get their own artwork.
        when(injector(context).instance<OmvBuildConfig>().flavor) {
            "omvAt" -> {
                splash_background.setBackgroundResource(R.drawable.splash_omv)
                splash_image.setBackgroundResource(R.drawable.splash_omv_at)
            }
            "omvBg" -> {
                splash_background.setBackgroundResource(R.drawable.splash_background_blue)
                splash_image.setBackgroundResource(R.drawable.splash_omv_bg_image)
            }
            "omvCz" -> {
                // Only the background is set here, so splash_image keeps whatever the layout gives
                // it.
                splash_background.setBackgroundResource(R.drawable.splash_omv_cz)
            }
            "omvRo" -> {
                splash_background.setBackgroundResource(R.drawable.splash_omv)
                splash_image.setBackgroundResource(R.drawable.splash_omv_ro)
            }
            "omvSi" -> {
                splash_background.setBackgroundResource(R.drawable.splash_omv)
                splash_image.setBackgroundResource(R.drawable.splash_omv_si)
            }
            "omvSk" -> {
                splash_background.setBackgroundResource(R.drawable.splash_omv)
                splash_image.setBackgroundResource(R.drawable.splash_omv_sk)
            }
            else -> {
                // Unknown flavors get the shared background and leave splash_image as the layout
                // sets it.
                splash_background.setBackgroundResource(R.drawable.splash_omv)
            }
        }
    }

    /**
     * Left empty; no view state changes what is shown.
     */
    override fun render(state: OmvSplashContract.OmvSplashScreenViewState) {
    }

    companion object {
        /**
         * Navigation point keyed by the splash layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_splash_omv)
    }


    override fun inject(fragment: BaseFragment){
        super.inject(fragment)
        // The Pair type arguments must match the binding's argument type, or Kodein finds no
        // matching factory.
        presenter = injector(context).with(Pair<OmvSplashContract.OmvSplashScreenView, Fragment>(this, fragment)).instance()
        baseFragment = fragment
    }
}
