package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * Holds a screen's state and publishes every new state to the observing presenter. One-shot
 * results (success, error, progress) go through a separate event stream.
 */
abstract class BaseViewModel<VIEW_STATE>(app: Application) : AndroidViewModel(app),
    Architecture.ViewModel<VIEW_STATE> {

    /**
     * State every screen state carries: the network and synchronization states as text.
     */
    interface ApplicationViewState {
        val stateNetwork: String?
        val stateSync: String?
    }

    interface ClmObserver<VIEW_STATE> : Observer<VIEW_STATE> {
        fun onViewStateChanged(state: VIEW_STATE)

        override fun onChanged(t: VIEW_STATE) {
            onViewStateChanged(t)
        }
    }

    interface FilterChangeListener {
        fun onFilterChanged()
    }

    /**
     * Filters chosen on a filter screen, kept per list type for the whole process, so the list
     * screen reads them back after the filter screen is gone.
     */
    object FilterSingleton {
        val filters: MutableMap<FilterType, FilterData> = mutableMapOf()

        @JvmName("filtersMap")
        fun getFilters(): MutableMap<FilterType, FilterData> = filters
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    private val stateLiveData = MutableLiveData<VIEW_STATE>()
    private val events = MutableLiveData<ViewStateEvent<ResultEventData>>()
    private var currentState: VIEW_STATE? = null

    private val predicateFactory: PredicateFactory by lazy { injector(getApplication<Application>()).instance<PredicateFactory>() }

    override var sort: CLMSortPredicate = CLMSortPredicate()

    /**
     * Built on first use rather than in the constructor, because subclasses build it from their
     * own fields.
     */
    abstract fun getDefaultViewState(): VIEW_STATE

    var state: VIEW_STATE
        @JvmName("viewState") get() = currentState ?: getDefaultViewState().also { currentState = it }
        @JvmName("viewState") set(value) {
            currentState = value
            if (isMainThread()) stateLiveData.value = value else stateLiveData.postValue(value)
        }

    override fun getState(): VIEW_STATE = state

    fun setState(newState: VIEW_STATE) {
        state = newState
    }

    // The new state built from the current one.
    fun setState(update: VIEW_STATE.() -> VIEW_STATE) {
        state = state.update()
    }

    val filterSingleton: FilterSingleton
        get() = FilterSingleton

    @JvmName("filterSingletonInstance")
    fun getFilterSingleton(): FilterSingleton = FilterSingleton

    override fun observe(lifecycleOwner: LifecycleOwner, observer: ClmObserver<VIEW_STATE>) {
        // The first observer gets the default state even when nothing has set one yet.
        if (stateLiveData.value == null) stateLiveData.value = state
        stateLiveData.observe(lifecycleOwner, observer)
    }

    override fun stopObserving(observer: Observer<VIEW_STATE>) {
        stateLiveData.removeObserver(observer)
    }

    override fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<ViewStateEvent<ResultEventData>>) {
        events.observe(lifecycleOwner, observer)
    }

    fun postEvent(event: ResultEventData) {
        val wrapped = ViewStateEvent(event)
        if (isMainThread()) events.value = wrapped else Handler(Looper.getMainLooper()).post { events.value = wrapped }
    }

    override fun callErrorAction(errorCause: Throwable) {
        postEvent(ErrorResult(errorCause))
    }

    fun addToDisposables(disposable: Disposable) {
        disposable.addTo(disposables)
    }

    @JvmName("addDisposable")
    fun Disposable.addToDisposables() {
        addTo(disposables)
    }

    // Completes on the main thread, then runs onComplete; disposed with the view model.
    fun Completable.subscribeOnMainScheduler(onComplete: () -> Unit) {
        observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete).addTo(disposables)
    }

    fun addFilterListener(type: FilterType, listener: FilterChangeListener) {
        FilterSingleton.filters.getOrPut(type) { FilterData() }.observers.add(listener)
    }

    fun removeFilterListener(type: FilterType, listener: FilterChangeListener) {
        FilterSingleton.filters[type]?.observers?.remove(listener)
    }

    /**
     * Stores the filter items of a list type and its predicate, then tells the list screens.
     * Active items on the same field are alternatives (OR); different fields must all match
     * (AND). Without items the filters of that type are cleared.
     */
    fun setFilterPredicates(type: FilterType, filterItems: List<FilterItem> = emptyList()) {
        val data = FilterSingleton.filters.getOrPut(type) { FilterData() }
        val active = filterItems.filter { it.isActive }
        val fieldPredicates: List<Predicate> = active.groupBy { it.field }.values.map { items ->
            if (items.size == 1) items[0].predicate else predicateFactory.or(items.map { it.predicate })
        }
        data.filterData = filterItems
        data.activeFilterCount = active.size
        data.predicate = when (fieldPredicates.size) {
            0 -> null
            1 -> fieldPredicates[0]
            else -> predicateFactory.and(fieldPredicates)
        }
        data.observers.toList().forEach { it.onFilterChanged() }
    }

    /**
     * Drops the subscriptions. Subclasses that hold more resources release them here too.
     */
    open fun clear() {
        disposables.clear()
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    private fun isMainThread() = Looper.getMainLooper()?.thread == Thread.currentThread()
}
