/*
 * Declares the contracts the app's layers are built against: routing, local persistence, token
 * handling, HTTP headers, screen navigation, view models, screens, list rendering, Rx scheduling
 * and error transformers, and UI feedback events. Many members are abstract, and most default
 * bodies shown are no-ops, constants or pass-through transformers, so an implementer that
 * overrides nothing gets unchanged behaviour. Screens reach analytics through CustomView.init,
 * which looks up ClmAnalytics in the context's Kodein injector and logs the name from viewName.
 * UiEventHandler joins the error, success and progress handlers into one type a view can
 * implement.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.RootState
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent
import com.talronor.clm.mobileapp.core.presentation.error.UiEventAction
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.io.Serializable
import okhttp3.Interceptor

interface Architecture {
    interface Router {
        /**
         * Defaults to false, so a router that does not override this reports every screen as
         * freshly created.
         */
        fun wasScreenRecreated(): Boolean {
            return false
        }

        fun routeToHomeScreen() {}

        fun nextScreen(args: Serializable? = null) {}

        fun previousScreen() {}

        fun uiDestroyed(isConfigChange: Boolean = false) {}

        /**
         * The default menu is built from four empty arrays, so a router that does not override
         * this supplies no bottom menu entries.
         */
        fun getBottomMenu(): MenuContract.ClmMenu {
            return MenuContract.ClmMenu(emptyArray(), emptyArray(), emptyArray(), emptyArray())
        }

        fun routeToLoginScreen() {}

        fun routeToOtpScreen() {}
    }

    /**
     * Passed with idFieldName to deleteNotExistingInAndSave to say whether that field holds Long
     * or String ids; STRING is the default there, paired with the "code" field.
     */
    enum class IdFieldType {
        LONG,
        STRING
    }

    /**
     * Adds no members, so any Repository is used exactly as a LocalRepository.
     */
    interface Repository : LocalRepository

    @Suppress("MemberVisibilityCanBePrivate")
    interface LocalRepository {
        fun <T     > save(obj: T, success: (() -> Unit)? = null)
        fun <T     > getById(type: Class<T>, id: Long): T?
        fun <T     > getById(type: Class<T>, id: String): T?
        fun <T     > get(type: Class<T>): T?
        fun <T     > getObservable(type: Class<T>): Observable<ClmOptional<T>>
        fun <T, T2 > getObservable(type: Class<T>,
                                   fieldName: String? = null,
                                   fieldValue: T2? = null): Observable<ClmOptional<T>>
        fun         executeTransaction(transaction: () -> Unit = {})
        /**
         * The default body is empty, so on an implementation that does not override it the
         * transaction block is never run.
         */
        fun         executeTransactionAsync(transaction: () -> Unit = {}) {}
        fun <T     > getByField(type: Class<T>, code: Long, field: String): T?
        fun <T     > getByField(type: Class<T>, code: String, field: String): T?
        fun <T     > getCopyByCode (type: Class<T>, code: String): T?
        fun <T     > getByCode (type: Class<T>, code: String): T?
        fun <T     > getCopyById(type: Class<T>, id: Long): T?
        fun <T     > getByFieldCopy(type: Class<T>, code: Long, field: String): T?
        fun <T     > getCopyById(type: Class<T>, id: String): T?
        fun <T     > getListCopy  (type: Class<T>, predicate: Predicate? = null) : List<T>
        fun <T     > getList      (type: Class<T>, predicate: Predicate? = null) : List<T>
        fun <T     > getObservableList(type: Class<T>, predicate: Predicate? = null) : Observable<List<T>>
        fun <T     > getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T>
        fun <T     > delete    (type: Class<T>, predicate: Predicate? = null)
        fun <T     > delete    (obj: T)
        fun <T     > deleteAll (type: Class<T>)
        /**
         * The default body is empty: an implementation must override this overload for either
         * deleteNotExistingInAndSave variant to do anything, and onSuccess is otherwise never
         * invoked.
         */
        fun <T,T2  > deleteNotExistingInAndSave(list: List<T>,
                                                type: Class<T>,
                                                idFieldName: String     = "code",
                                                idFieldType: IdFieldType = IdFieldType.STRING,
                                                sharedFieldName : String? = null,
                                                sharedFieldValue: T2?    = null,
                                                onSuccess: (() -> Unit)? = null){}
        /**
         * Forwards with sharedFieldName and sharedFieldValue both null, so calling
         * deleteNotExistingInAndSave(list, type) reaches the seven-argument overload as (list,
         * type, "code", STRING, null, null, null).
         */
        fun <T     > deleteNotExistingInAndSave(list: List<T>,
                                                type: Class<T>,
                                                idFieldName: String     = "code",
                                                idFieldType: IdFieldType = IdFieldType.STRING,
                                                onSuccess: (() -> Unit)? = null){
            deleteNotExistingInAndSave(list, type, idFieldName, idFieldType, null, null, onSuccess)
        }
        fun <T     > deleteAllAsync (type: Class<T>,     success                 : (() -> Unit)? = null)
        fun         removeAllDataExcept(vararg classes: Class<*>)
        fun         deInit()
        fun         init()
        /**
         * Both registerType and removeAllData default to no-ops, unlike removeAllDataExcept,
         * deInit and init, which every implementation must provide.
         */
        fun         registerType(fromType: Class<*>, toType: Class<*>){}
        fun         removeAllData(){}
    }

    interface TokenRepository : RemoteRepository {
        /**
         * Passed to setTokenTracker; VALIDATION_IN_PROGRESS sits between INVALID and VALID as a
         * third, distinct state.
         */
        enum class TokenState {
            INVALID,
            VALID,
            VALIDATION_IN_PROGRESS
        }

        fun setTokenTracker(tokenState: TokenState)
        fun requestUpdate()
        fun isLoggedIn(): Boolean
        fun updateToken(): Observable<Boolean>
        fun getTokenOrGuest(): Single<TokenModel>
        /**
         * Defaults to false, so callers must pass true explicitly to request a forced refresh.
         */
        fun getToken(isForceRefreshToken: Boolean = false): Single<TokenModel>
        fun getTokenForImage(): Single<TokenModel?>
        fun revokeToken(channel: String = "O"): Completable
    }

    interface RemoteRepository

    /**
     * Being an OkHttp Interceptor, an implementation can be installed on a client while still
     * letting callers add, remove or compare headers through this interface.
     */
    interface HeaderInterceptor : Interceptor {
        fun headerLanguageEquals(language: String): Boolean
        fun addHeader(header: Pair<String, String>)
        fun removeHeader(name: String)
    }

    interface RootViewModel : ViewModel<RootState>

    interface RootPresenter {

        fun onRouteIntent(action: BaseRouter.RouteAction)

        fun onBackPressed()

        fun refreshScreen()

    }

    /**
     * Generic over the screen type so currentScreen and navigate work with the app's own
     * NavigationScreen subclass rather than the base class.
     */
    interface Navigator<T : Navigator.NavigationScreen> {

        enum class BackstackOption {
            WITH,
            WITHOUT,
            CLEAR
        }

        enum class TransistionOption {
            DEFAULT,
            DIALOG,
            RIGHT_TO_LEFT
        }

        /**
         * Open so T can subclass it; backstackOption and transistionOption are vars and can be
         * changed on an existing screen, while navigationPoint is fixed at construction.
         */
        open class NavigationScreen(val navigationPoint: NavigationPoint,
                               var backstackOption: BackstackOption,
                               var transistionOption: TransistionOption = TransistionOption.DEFAULT)

        /**
         * Pairs a layout resource id with optional Serializable arguments for that destination.
         */
        class NavigationPoint(val layoutId: Int, val args: Serializable? = null)

        fun currentScreen(): T

        /**
         * Defaults to 0, so a navigator that does not override this always reports an empty back
         * stack.
         */
        fun backstackEntries(): Int {
            return 0
        }

        fun navigate(to: T, argument: Serializable? = null)

        /**
         * Re-navigates to whatever currentScreen() returns with the new argument; whether that
         * recreates the screen depends on the navigate implementation.
         */
        fun navigateToCurrentScreen(argument: Serializable? = null) {
            navigate(currentScreen(), argument)
        }

        fun restart()

        fun popBackstack()

        fun startActivity(clazz: Class<*>, flags: Int? = null, requestCode: Int? = null, bundle: Bundle? = null)

        fun moveTaskToBack()

        fun showCLMDialog(dialog: DialogFragment, tag: String = "", isFullScreen: Boolean = false)
    }

    interface ViewModel<VIEW_STATE> : HasViewState<VIEW_STATE> {
        fun observe(lifecycleOwner: LifecycleOwner, observer: BaseViewModel.ClmObserver<VIEW_STATE>)

        fun stopObserving(observer: Observer<VIEW_STATE>)

        fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<ViewStateEvent<ResultEventData>>)

        /**
         * An abstract property, so every view model must hold a sort predicate.
         */
        var sort: CLMSortPredicate

        fun callErrorAction(errorCause: Throwable)
    }

    interface Presenter

    interface CustomView : HasContext {

        /**
         * Logs only when viewName() is non-null; a plain CustomView returns null and logs nothing,
         * while Screen returns its class simpleName, which Kotlin gives as null for anonymous
         * objects, so those log nothing either.
         */
        fun init() {
            viewName()?.let {
                // Resolves ClmAnalytics from the Kodein injector of this view's context on every
                // call rather than caching it.
                context.injector().kodein.instance<ClmAnalytics>().logView(it)
            }
        }

        fun viewName(): String? = null

        fun showSnackbar(message: String, view: View)

        fun showSnackbar(@StringRes messageRes: Int, view: View)

        fun showToast(message: String)
    }

    interface Screen<P : Presenter> : CustomView {
        val presenter: P

        override fun viewName(): String? {
            return this::class.simpleName
        }

        /**
         * The default body is empty, so a screen needs no injection step unless it overrides this.
         */
        fun inject(fragment: BaseFragment) {}
    }

    interface UseCase {
        fun getSyncState(): Observable<ApplicationContract.ApplicationState.SyncState>

        fun getNetworkState(): Observable<ApplicationContract.ApplicationState.NetworkState>
    }

    interface CLMCallbacksHandler {

        fun addCallback(callback: CLMCallback)

        fun removeCallback(callback: CLMCallback)

        /**
         * Defaults to false, meaning the intent is reported as not handled unless an
         * implementation overrides it.
         */
        fun onNewIntent(intent: Intent): Boolean = false

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

        fun activityResult(requestCode: Int, resultCode: Int, data: Intent?)

    }

    /**
     * Every member has a default body, so a callback overrides only the events it cares about;
     * onNewIntent returns false unless overridden.
     */
    interface CLMCallback {
        fun onNewIntent(intent: Intent): Boolean = false
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}
        fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    /**
     * Each default returns an identity transformer, so compose(startOnBackground()) leaves the
     * stream and its threads untouched until an implementation supplies real schedulers.
     */
    interface SchedulerApplier {
        fun <T> startOnBackground() = ObservableTransformer<T,T> { it }
        fun <T> startOnBackgroundSingle() = SingleTransformer<T,T> { it }
        fun startOnBackgroundCompletable () = CompletableTransformer{ it }
        fun <T> changeToBackgroundSingle() = SingleTransformer<T,T>{ it }
        fun <T> changeToForegroundObservable() = ObservableTransformer<T,T>{it}
        fun <T> changeToForegroundSingle() = SingleTransformer<T,T>{it}
        fun changeToForeground() = CompletableTransformer{it}
    }

    /**
     * Like SchedulerApplier, each default passes the stream through unchanged, so errors propagate
     * as-is unless an implementation overrides these.
     */
    interface ErrorHandler {
        fun <T> handleObservableError   () = ObservableTransformer<T,T> { it }
        fun <T> handleSingleError       () = SingleTransformer<T,T>     { it }
        fun <T> handleFlowableError     () = FlowableTransformer<T,T>   { it }
        fun        handleErrorOnCompletable() = CompletableTransformer  { it }
    }

    interface CLMListView {

        enum class CLMListMode {
            LINEAR, GRID
        }

        fun toggleOrientantionMode()

        fun toggleListMode()

        /**
         * Both layout ids default to -1, matching the defaults of setLayout.
         */
        data class ViewType(val type: Int, val layoutId: Int = -1, val gridLayoutId: Int = -1) {
            companion object {
                /**
                 * Item, header and footer types are 0, -2 and -3, so each is distinct; these are
                 * plain vals, not compile-time constants.
                 */
                val ITEM_TYPE = 0
                val HEADER_TYPE = -2
                val FOOTER_TYPE = -3
            }
        }

        /**
         * Only size and bindView must be implemented; the other members default to no-ops or fixed
         * values.
         */
        interface Renderable {
            val size: Int
            fun bindView(view: View, position: Int)
            fun onCreateView(view: View, viewType: Int) = Unit
            fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) = Unit
            fun onItemClick(item: View, position: Int) = Unit
            /**
             * Defaults to ITEM_TYPE for every position, so a single-type list needs no override.
             */
            fun getViewTypeForPos(position: Int) = ViewType.ITEM_TYPE
            /**
             * Returns -1 by default, the same value as RecyclerView.NO_ID, so items have no stable
             * id unless this is overridden.
             */
            fun getItemId(position: Int): Long = -1
        }

        fun getListMode(): CLMListMode
        fun setGridColumns(columns: Int)
        fun setHasStableIds(stableIds: Boolean)
        fun setLayout(layoutId: Int = -1, gridLayoutId: Int = -1)
        fun setViewTypes(viewTypes: List<ViewType>)
        fun render(renderable: Renderable)
        fun notifyDataSetChanged()
        fun addItemDecorator(decorator: RecyclerView.ItemDecoration)
    }

    interface UiEventResolver {

        enum class Style {
            DEFAULT, SUCCESS, WARNING, ERROR
        }

        enum class Duration {
            SHORT, LONG, PERMANENT
        }

        fun showPopup(title: String, message: String = "", style: Style = Style.DEFAULT, eventAction: UiEventAction? = null)

        /**
         * Both resource ids default to 0, which Android never uses as a valid resource id; a call
         * with no arguments resolves to this overload because the String overload requires a
         * title.
         */
        fun showPopup(@StringRes titleRes: Int = 0 , @StringRes messageRes: Int = 0 , style: Style = Style.DEFAULT , eventAction: UiEventAction? = null)

        /**
         * Defaults give a DEFAULT style, SHORT duration and no action, so only the message is
         * required.
         */
        fun showSnackbar(@StringRes messageRes: Int, style: Style = Style.DEFAULT, duration: Duration = Duration.SHORT, eventAction: UiEventAction? = null)

        fun showSnackbar(message: String, style: Style = Style.DEFAULT, duration: Duration = Duration.SHORT, eventAction: UiEventAction? = null)

        fun showProgress()

        fun hideProgress()
    }

    interface UiErrorHandler {

        fun handleErrorEvent(errorResult: ErrorResult)

    }

    interface UiSuccessHandler {

        fun handleSuccessEvent(successResult: SuccessResult)

    }

    interface UiProgressHandler {

        fun handleProgressEvent(progressResult: ProgressResult)

        fun handleHideProgressEvent(hideProgressResult: HideProgressResult)

    }

    /**
     * A single type a view can implement to handle every ErrorResult, SuccessResult,
     * ProgressResult and HideProgressResult event.
     */
    interface UiEventHandler : UiErrorHandler, UiSuccessHandler, UiProgressHandler
}
