/*
 * Hosts a layout-driven screen: it inflates the layout id from its arguments, lets a custom root
 * view initialise itself, and injects this fragment into that view. Each fragment callback
 * forwards the matching event to a ViewLifecycleOwner created in onViewCreated. The root view's
 * presenter therefore follows that view's lifetime and receives ON_DESTROY in onDestroyView. The
 * fragment also switches the app language: it can store the code through the parameters use case,
 * apply the locale to the resources, clear sync timestamps, set the Accept-Language header and
 * recreate the activity.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single
import java.io.Serializable
import java.util.Locale

class BaseFragment: Fragment() {

    companion object {
        /**
         * Argument key for the layout resource id read in onCreateView; OBJECT_ID holds the
         * optional tab object.
         */
        val VIEW_ID = "id"
        val OBJECT_ID = "idn"
        val ARG_KEY = "KEY_FOR_ARGUMENTS"
        val ARG_ADAPTER = "ARG_FOR_ADAPTER"

        /**
         * Builds a fragment showing the given layout; the adapter argument is stored under
         * ARG_ADAPTER only when it is not null.
         */
        fun newInstance(layoutId: Int, argumentForAdapter: Int? = null): Fragment {
            val fragment = BaseFragment()
            val arguments = Bundle()
            arguments.putInt(VIEW_ID, layoutId)
            argumentForAdapter?.let { arguments.putInt(ARG_ADAPTER, it) }
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Tab variant: the layout id is stored as a Serializable under the same VIEW_ID key, and
         * the optional object goes under OBJECT_ID.
         */
        fun newInstanceForTab(layoutId: Int, argument: Serializable? = null): Fragment {
            val fragment = BaseFragment()
            val arguments = Bundle()
            arguments.putSerializable(VIEW_ID, layoutId)
            argument?.let {
                arguments.putSerializable(OBJECT_ID, it)
            }
            fragment.arguments = arguments
            return fragment
        }

    }

    /**
     * Replaced by a new owner in each onViewCreated; it is null until the first view exists, so
     * events forwarded before then are dropped by the safe calls.
     */
    private var lifecycleOwner: ViewLifecycleOwner? = null

    internal lateinit var synchronizationRepository: DataSynchronizationContract.DataSynchronizationManager
    internal lateinit var headerInterceptor: Architecture.HeaderInterceptor
    private lateinit var parametersUseCase: ParametersContract.ParametersUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, such as the activity
        // recreation triggered by the language methods.
        retainInstance = true
        // Dependencies are resolved only while attached; if activity is null the lateinit fields
        // stay unset, and any later use of them throws UninitializedPropertyAccessException.
        if (activity != null) {
            synchronizationRepository =
                requireActivity().application.injector().instance()
            headerInterceptor =
                requireActivity().application.injector().instance()
            parametersUseCase =
                requireActivity().application.injector().instance()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireArguments throws if the fragment was built without arguments; a missing VIEW_ID
        // yields 0, which inflate cannot resolve.
        val viewId = requireArguments().getInt(VIEW_ID)
        // Reuses the fragment's current view when it has one; a freshly inflated view is
        // initialised before it is injected with this fragment.
        return view ?: inflater.inflate(
            viewId,
            container,
            false
        ).also {
            if(it is Architecture.CustomView) {
                it.init()
            }
            if (it is Architecture.Screen<*>) {
                it.inject(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new owner per view keeps the old view's observers from receiving the new view's
        // events; it reaches CREATED before the presenter is attached.
        lifecycleOwner = ViewLifecycleOwner()
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        setLifecycleObserver()
    }

    override fun onStart() {
        super.onStart()
        // Forwarded after super, so the presenter sees START and RESUME only once the fragment
        // itself has reached them.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
    override fun onPause() {
        // Teardown events are forwarded before super, mirroring the order used on the way up.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        // ON_DESTROY reaches BasePresenter.unsubscribe, clearing its disposables and view model
        // observation, before the observer is removed and the view goes away.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        removeLifecycleObserver()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(activity != null) {
            if (requireActivity().applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                BaseApplication.isRunningTest
            }
        }
    }

    /**
     * Wiring happens only when the root view is an Architecture.Screen whose presenter is a
     * BasePresenter; other layouts get no lifecycle observer.
     */
    private fun setLifecycleObserver() {
        val view = view
        if(view is Architecture.Screen<*>) {
            val presenter = view.presenter
            if(presenter is BasePresenter<*, *>) {
                lifecycleOwner?.let {
                    it.lifecycle.addObserver(presenter)
                    // The presenter is registered with its view model against this owner only
                    // after it has become a lifecycle observer.
                    presenter.observe(it)
                }
            }
        }
    }

    /**
     * Runs after ON_DESTROY has been dispatched, so the presenter has already unsubscribed; this
     * step only drops the registry's reference to it.
     */
    private fun removeLifecycleObserver() {
        val view = view
        if(view is Architecture.Screen<*>) {
            val presenter = view.presenter
            if(presenter is BasePresenter<*, *>) {
                lifecycleOwner?.let {
                    it.lifecycle.removeObserver(presenter)
                }
            }
        }
    }

    /**
     * Starts the work at once through a subscription whose result is not kept; the block given to
     * setLocalPreference applies the locale, resets sync timestamps, sets the header and recreates
     * the activity.
     */
    fun changeLanguage(lang: String) {
        Single.fromCallable {
            parametersUseCase.setLocalPreference("LANGUAGE_CODE", lang) {
                updateResources(lang)
                synchronizationRepository.clearSyncTimestamps()
                headerInterceptor.addHeader("Accept-Language" to lang)
                activity?.recreate()
            }
        }.subscribe()
    }

    /**
     * Same steps as changeLanguage with the header set first, but nothing runs until the caller
     * subscribes to the returned Single.
     */
    fun changeLanguageSingle(lang: String): Single<Unit> {
        return Single.fromCallable {
            parametersUseCase.setLocalPreference("LANGUAGE_CODE", lang) {
                headerInterceptor.addHeader("Accept-Language" to lang)
                updateResources(lang)
                synchronizationRepository.clearSyncTimestamps()
                activity?.recreate()
            }
        }
    }

    /**
     * Reapplies the stored LANGUAGE_CODE when the returned Single is subscribed; with no stored
     * code, the resources, timestamps and header are left unchanged.
     */
    fun updateLanguageHeader(): Single<Unit> {
        return Single.fromCallable {
            val language = parametersUseCase.getLocalPreference("LANGUAGE_CODE")
            language?.let {
                updateResources(it)
                synchronizationRepository.clearSyncTimestamps()
                headerInterceptor.addHeader("Accept-Language" to language)
                activity?.recreate()
            }
        }
    }

    /**
     * Runs immediately on the calling thread and, unlike updateLanguageHeader, does not recreate
     * the activity.
     */
    fun updateLanguageHeaderSingle() {
        val language = parametersUseCase.getLocalPreference("LANGUAGE_CODE")
        language?.let {
            updateResources(it)
            synchronizationRepository.clearSyncTimestamps()
            headerInterceptor.addHeader("Accept-Language" to language)
        }
    }

    /**
     * Applies a language for the current session only: nothing is stored and the activity is not
     * recreated.
     */
    fun changeLanguageWithoutRefresh(lang: String) {
        synchronizationRepository.clearSyncTimestamps()
        updateResources(lang)
        headerInterceptor.addHeader("Accept-Language" to lang)
    }

    /**
     * Like changeLanguageWithoutRefresh, but the sync timestamps are kept.
     */
    fun changeLanguageWithoutRefreshAndClean(lang: String) {
        updateResources(lang)
        headerInterceptor.addHeader("Accept-Language" to lang)
    }

    /**
     * Does nothing when the fragment has no context; otherwise it sets the locale and its layout
     * direction on the resources' configuration, so a right-to-left code such as "ar" also flips
     * the layout direction.
     */
    internal fun updateResources(language: String) {
        val locale = Locale(language)
        val res = context?.resources ?: return
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        conf.setLayoutDirection(locale)
        res.updateConfiguration(conf, dm)
    }

    private val language: String
        get() = resources.configuration.locale.language


    /**
     * A lifecycle whose state moves only when the fragment callbacks above call
     * handleLifecycleEvent.
     */
    inner class ViewLifecycleOwner: LifecycleOwner {

        private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

        override fun getLifecycle(): LifecycleRegistry {
            return lifecycleRegistry
        }
    }
}
