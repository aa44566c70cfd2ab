/*
 * Keeps the editable state of a filter screen and lets edits be either committed or rolled back.
 * The view model subscribes to a BehaviorSubject of filter views looked up by the component tag.
 * Each emission is sorted by position, snapshotted per index into the five state maps, and stored
 * in the view state. setPredicate recomputes the isActive flags and pushes the edited list back
 * into the subject, so the subscription takes a new snapshot. restoreCurrentFilters writes the
 * last snapshot back onto the views. Snapshot keys are positions in the sorted list, so saving and
 * restoring both rely on that list keeping its order and size.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.app.Application
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.FilterContract.CurrentStateMultiChoiceExpand
import com.talronor.clm.mobileapp.core.FilterContract.CurrentStateMultiRange
import com.talronor.clm.mobileapp.core.FilterContract.CurrentStateRange
import com.talronor.clm.mobileapp.core.FilterContract.FilterOptions
import com.talronor.clm.mobileapp.core.FilterContract.FilterProvider
import com.talronor.clm.mobileapp.core.FilterContract.FilterViewState
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataExpandViewSingleItem
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceExpandFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterAndDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiChoiceFilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.MultiRangeFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeDateFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.RangeFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SingleChoiceFilterDataView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.SortDataView
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

open class FilterViewModel(val app: Application, filterOptions: FilterOptions) : BaseViewModel<FilterViewState>(app), FilterContract.FilterViewModel {

    var multiChoiceFilterCurrentValue = HashMap<Int,List<Boolean>>()//zapisujemy stan kazdego z filtrow typu multichoice
    var rangeFilterCurrentValue =  HashMap<Int, CurrentStateRange<*>>()// zapisujemy current min max value w polach
    /**
     * Per filter index, a tree of checked flags that mirrors the nested item structure of an
     * expandable multi-choice filter.
     */
    var multiChoiceExpandFilterCurrent =  HashMap<Int, List<CurrentStateMultiChoiceExpand>>()
    /**
     * Per filter index, the saved min and max dates of a date-range filter, stored in the start
     * and end slots of CurrentStateRange.
     */
    var rangeDateFilterCurrentValue =  HashMap<Int, CurrentStateRange<*>>()
    /**
     * Per filter index, one entry per option: whether the option was checked, plus the start, end
     * and active flag of each of its sub-ranges.
     */
    var multiRangeFilterCurrentValue = HashMap<Int, List<CurrentStateMultiRange>>()
    private val filterOptions: FilterOptions = filterOptions
    /**
     * The provider is resolved by the same component tag as the subject below, so the counted
     * amount and the filter list belong to the same component.
     */
    val filterProvider: FilterProvider = injector(app).instance<FilterProvider>(filterOptions.componentTag)

    val filterDataViews: BehaviorSubject<List<FilterDataViewInterface>> =
            injector(app).instance<BehaviorSubject<List<FilterDataViewInterface>>>(filterOptions.componentTag)
    /**
     * Used here only to read the stored language code.
     */
    private val parameterUseChoiceFilterDataView: ParametersUseCase = injector(app).instance<ParametersUseCase>()

    init {
        // Runs before the subscription below has filled the state, so the first amount request is
        // sent with the default view state's filter list.
        refreshAmountButton()
        var languageCode = parameterUseChoiceFilterDataView.getLocalPreference("LANGUAGE_CODE")
        this.setState(state.copy(langCode = languageCode))

        // Every emission, including the one setPredicate sends, replaces all saved snapshots. That
        // makes the latest emitted list the point that restoreCurrentFilters returns to.
        this.filterDataViews
                .subscribeWith(ViewModelObserver(this) { filterDataViewInterfaces: List<FilterDataViewInterface> ->
                    val sorted = filterDataViewInterfaces.sortedBy { it.position }

                    // Indices come from the sorted list, so index 0 is the filter with the lowest
                    // position. The same index is used later against state.filterDataViews.
                    for ((index, filterDataView) in sorted.withIndex()){
                        saveCurrentState(filterDataView, index)
                    }

                    this.setState(state.copy(filterDataViews = sorted))
                })
                .addTo(this.disposables)
    }

    override fun getDefaultViewState(): FilterViewState {
        return FilterViewState()
    }

    /**
     * Copies only plain values (flags, bounds) out of the view objects. The snapshot therefore
     * survives later in-place edits of the same objects. A type that matches no branch saves
     * nothing, and a later restore leaves that filter untouched.
     */
    override fun saveCurrentState(filterDataViewInterface : FilterDataViewInterface, index : Int){
        if(filterDataViewInterface is SortDataView){
            val filterList = ArrayList<Boolean>()
            for(option in filterDataViewInterface.optionTabs){
                filterList.add(option.isChecked)
            }
            multiChoiceFilterCurrentValue[index] = filterList
        }else if(filterDataViewInterface is MultiChoiceFilterDataView){
            val filterList = ArrayList<Boolean>()
            for(option in filterDataViewInterface.itemList){
                filterList.add(option.isChecked)
            }
            multiChoiceFilterCurrentValue[index] = filterList
        }else if(filterDataViewInterface is MultiChoiceFilterAndDataView){
            val filterList = ArrayList<Boolean>()
            for(option in filterDataViewInterface.itemList){
                filterList.add(option.isChecked)
            }
            multiChoiceFilterCurrentValue[index] = filterList
        } else if(filterDataViewInterface is SingleChoiceFilterDataView){
            val filterList = ArrayList<Boolean>()
            for(option in filterDataViewInterface.itemList){
                filterList.add(option.isChecked)
            }
            multiChoiceFilterCurrentValue[index] = filterList
        } else if(filterDataViewInterface is RangeFilterDataView<*>){
            // Stores the current start and end values, not the configured min and max, together
            // with the active flag.
            rangeFilterCurrentValue[index] = CurrentStateRange(filterDataViewInterface.startNumberValue, filterDataViewInterface.endNumberValue, filterDataViewInterface.isActive)
        }else if(filterDataViewInterface is MultiChoiceExpandFilterDataView){
            val currentStateTree = ArrayList<CurrentStateMultiChoiceExpand>()
            for (filterSingle in filterDataViewInterface.itemList){
                currentStateTree.add(saveCurrentStateMultiChoiceExpand(filterSingle))
            }
            multiChoiceExpandFilterCurrent[index] = currentStateTree
        }else if(filterDataViewInterface is RangeDateFilterDataView){
            rangeDateFilterCurrentValue[index] = CurrentStateRange(filterDataViewInterface.minValue, filterDataViewInterface.maxValue, filterDataViewInterface.isActive)
        } else if(filterDataViewInterface is MultiRangeFilterDataView){
            val filterList = ArrayList<CurrentStateMultiRange>()
            for(option in filterDataViewInterface.itemList){
                val rangeFilterList = ArrayList<CurrentStateRange<*>>()
                for(range in option.rangeFilterList){
                    rangeFilterList.add(CurrentStateRange(range.startNumberValue, range.endNumberValue, range.isActive))
                }
                filterList.add(CurrentStateMultiRange(option.isChecked, rangeFilterList))
            }
            multiRangeFilterCurrentValue[index] = filterList
        }
    }

    /**
     * Walks the item tree depth-first and returns a parallel tree of checked flags. A leaf gets an
     * empty subList instead of null, which restoreCurrentValue then skips.
     */
    protected fun saveCurrentStateMultiChoiceExpand(filterSingle : FilterDataExpandViewSingleItem): CurrentStateMultiChoiceExpand {
        val currentMultiChoiceExpand = CurrentStateMultiChoiceExpand(filterSingle.isChecked)
        val currentStateTree = ArrayList<CurrentStateMultiChoiceExpand>()
        if(!filterSingle.subList.isEmpty()){
            for (subFilterSingle in filterSingle.subList){
                currentStateTree.add(saveCurrentStateMultiChoiceExpand(subFilterSingle))
            }
        }
        currentMultiChoiceExpand.subList = currentStateTree
        return currentMultiChoiceExpand
    }

    override val filterOptionsTag: String
        get() = filterOptions.componentTag

    /**
     * Applying works by re-emitting the edited list. The subscription in init then stores it and
     * takes a fresh snapshot, so a later restore returns to this applied state.
     */
    override fun setPredicate() {
        checkActiveFilters()
        this.filterDataViews.onNext(this.state.filterDataViews)
    }

    override fun resetFilter() {

        // The view list comes back with its values reset, but the snapshot maps are not touched,
        // so restoreCurrentFilters can still undo a reset that was never applied.
        val resettedFilterDataViews = CLMFilterPredicate.resetListFilter(state.filterDataViews)

        // keeps the amount, marks the state as reset and stores the sorted filters
        this.setState(state.copy(state.amount, true, resettedFilterDataViews.sortedBy { it.position }))
    }

    override fun refreshAmountButton() {
        // observeAmount may return null, in which case nothing subscribes. Each call adds another
        // subscription to disposables, and only non-null counts update the amount.
        filterProvider.observeAmount(filterOptions.type, state.filterDataViews)
                ?.subscribeWith(ViewModelObserver(this) { t: Int? ->
                    if (t != null) {
                        this.setState(state.copy(amount = t))
                    }
                })
                ?.addTo(this.disposables)
    }

    override fun restoreCurrentFilters(){
        // The two lists are passed to restoreCurrentFilter in swapped order relative to its
        // parameter names. As a result, newFilters receives the live range views and oldFilters
        // receives the rebuilt copies holding the saved values.
        val oldFilters = ArrayList<RangeFilterDataView<*>>()
        val newFilters = ArrayList<RangeFilterDataView<*>>()
        for ((index, filterDataView) in state.filterDataViews.withIndex()){
            restoreCurrentFilter(filterDataView, index, newFilters, oldFilters)
        }

        var filtersList = state.filterDataViews.toMutableList()

        if(!newFilters.isEmpty()){
            // Drops the live range views and appends their rebuilt copies at the end of the list.
            // The sort on emit puts the copies back in position order.
            filtersList.removeAll(newFilters)
            filtersList.addAll(oldFilters)
        }

        // Runs on the list still held in state, which at this point holds the replaced range
        // views. The rebuilt range copies therefore keep the isActive value saved in the snapshot.
        checkActiveFilters()
        this.setState(state.copy(filterDataViews = filtersList))
        this.filterDataViews.onNext(filtersList.sortedBy { it.position })
    }

    open fun checkActiveFilters(){
        for (filterSingle in state.filterDataViews){
            // Each filter starts inactive, and any type matching no branch below stays inactive.
            filterSingle.isActive = false
            if(filterSingle is  MultiChoiceFilterDataViewInterface){
                filterSingle.itemList.forEach {
                    if(it.isChecked) filterSingle.isActive = true
                }
            } else if(filterSingle is SingleChoiceFilterDataView){
                filterSingle.itemList.forEach {
                    if(it.isChecked) filterSingle.isActive = true
                }
            } else if(filterSingle is RangeFilterDataView<*>){
                // Since && binds tighter than ||, a range counts as active when its end is set and
                // differs from the max, or its start differs from the min. Example: with min 0 and
                // max 100, start 0 and end 100 is inactive, start 10 is active, and a null end
                // with start 0 is inactive.
                filterSingle.isActive = (filterSingle.endNumberValue != null && filterSingle.endNumberValue != filterSingle.maxNumberValue
                                || filterSingle.startNumberValue != filterSingle.minNumberValue)
            }else if(filterSingle is MultiChoiceExpandFilterDataView){
                filterSingle.isActive = false
                filterSingle.itemList.forEach {
                    if ((it.isChecked)) filterSingle.isActive = true
                }
            }else if(filterSingle is RangeDateFilterDataView){
                // A date range is active as soon as either bound is set.
                filterSingle.isActive = (filterSingle.maxValue != null || filterSingle.minValue != null)
            } else if(filterSingle is MultiRangeFilterDataView){
                filterSingle.itemList.forEach {
                    // A checked option makes the whole filter active whatever its ranges hold.
                    // Only the ranges of checked options get their isActive recalculated;
                    // unchecked options keep their old flags.
                    if(it.isChecked){
                        it.rangeFilterList.forEach {
                            it.isActive = (it.endNumberValue != null && it.endNumberValue != it.maxNumberValue
                                    || it.startNumberValue != it.minNumberValue)
                        }
                        filterSingle.isActive = true
                    }
                }
            }

        }
    }

    /**
     * Restores the snapshot taken at the same index. The view at that index must be of the same
     * type and have the same option count as when it was saved.
     */
    protected fun restoreCurrentFilter(filterSingle : FilterDataViewInterface, index : Int, oldRangeFilters: ArrayList<RangeFilterDataView<*>>, newRangeFilters: ArrayList<RangeFilterDataView<*>>){
        if(filterSingle is SortDataView){
            for ((index2 , option) in filterSingle.optionTabs.withIndex()){
                // With no snapshot for this index the option becomes unchecked. If there are more
                // options than saved flags, get throws IndexOutOfBoundsException.
                option.isChecked = multiChoiceFilterCurrentValue[index]?.get(index2) ?: false
            }
        }else if(filterSingle is MultiChoiceFilterDataView){
            for ((index2 , option) in filterSingle.itemList.withIndex()){
                option.isChecked = multiChoiceFilterCurrentValue[index]?.get(index2) ?: false
            }
        }else if(filterSingle is MultiChoiceFilterAndDataView){
            for ((index2 , option) in filterSingle.itemList.withIndex()){
                option.isChecked = multiChoiceFilterCurrentValue[index]?.get(index2) ?: false
            }
        } else if(filterSingle is SingleChoiceFilterDataView){
            for ((index2 , option) in filterSingle.itemList.withIndex()){
                option.isChecked = multiChoiceFilterCurrentValue[index]?.get(index2) ?: false
            }
        }else if(filterSingle is RangeFilterDataView<*>){
            oldRangeFilters.add(filterSingle)
            // Range views are rebuilt rather than edited: saved start, end and active flag are
            // combined with the view's own label, bounds, default and display settings. The !!
            // throws if no range snapshot exists for this index.
            newRangeFilters.add(RangeFilterDataView(filterSingle.labelText, filterSingle.nameField, filterSingle.position,
                    rangeFilterCurrentValue[index]!!.isActive, filterSingle.packagePredicate, rangeFilterCurrentValue[index]!!.startNumberValue,
                    rangeFilterCurrentValue[index]!!.endNumberValue, filterSingle.maxNumberValue, filterSingle.minNumberValue,
                    filterSingle.defaultNumberValue, filterSingle.labelResourceId, filterSingle.showBalance, filterSingle.showLabelText))
        }else if(filterSingle is MultiChoiceExpandFilterDataView){
            restoreCurrentValue(filterSingle.itemList,multiChoiceExpandFilterCurrent[index])
        } else if(filterSingle is RangeDateFilterDataView){
            filterSingle.isActive = rangeDateFilterCurrentValue[index]!!.isActive
            // The dates were saved as CurrentStateRange values of an unknown type, so they are
            // cast back to Date? here.
            filterSingle.maxValue = rangeDateFilterCurrentValue[index]!!.endNumberValue as Date?
            filterSingle.minValue = rangeDateFilterCurrentValue[index]!!.startNumberValue as Date?
        }else if(filterSingle is MultiRangeFilterDataView){
            for ((index2 , option) in filterSingle.itemList.withIndex()){
                option.isChecked = multiRangeFilterCurrentValue[index]?.get(index2)?.isChecked ?: false
                val rangeFilterList = ArrayList<RangeFilterDataView<*>>()
                for ((index3, range) in option.rangeFilterList.withIndex()){
                    // Each sub-range is rebuilt with its saved start and end. Missing snapshot
                    // entries give null bounds, and isActive is taken from the current range
                    // rather than from the snapshot.
                    rangeFilterList.add(RangeFilterDataView(range.labelText, range.nameField, range.position,
                            range.isActive, range.packagePredicate, multiRangeFilterCurrentValue[index]?.get(index2)?.rangeList?.get(index3)?.startNumberValue,
                            multiRangeFilterCurrentValue[index]?.get(index2)?.rangeList?.get(index3)?.endNumberValue, range.maxNumberValue,
                            range.minNumberValue, range.defaultNumberValue, range.labelResourceId, range.showBalance, range.showLabelText))
                }
                option.rangeFilterList = rangeFilterList
            }
        }
    }

    /**
     * Recursively copies saved checked flags onto the item tree. A level is skipped when either
     * side is empty or the saved list is null. The saved list must be at least as long as itemList
     * at every level, or indexing throws.
     */
    private fun restoreCurrentValue(itemList : List<FilterDataExpandViewSingleItem>, currentState: List<CurrentStateMultiChoiceExpand>?){
        if(!itemList.isEmpty() && (currentState != null) && !currentState.isEmpty()){
            for ((index, item) in itemList.withIndex()){
                itemList[index].isChecked = currentState[index].isChecked
                restoreCurrentValue(item.subList, currentState[index].subList)
            }
        }
    }
}
