/*
 * Defines the contracts and data types for a filter screen. It covers the presenter, view and view
 * model interfaces, a provider that emits an Int amount for a class and its list of filter
 * entries, and state objects kept per filter item. FilterRoute is written to an Android Parcel
 * only through FilterOptions' own parcel code, so the two must write and read fields in the same
 * order. Numeric constants tell the filter row kinds apart.
 */
package com.talronor.clm.mobileapp.core

import android.os.Parcel
import android.os.Parcelable
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable

interface FilterContract {

    interface FilterPresenter : Architecture.Presenter {
        fun resetCurrentFilter()
        fun refreshAmountButton()
        fun showFilter()
        fun dismiss()
    }

    interface FilterView : Architecture.Screen<FilterPresenter>, BaseView {
        fun render(state: FilterViewState)
    }

    interface FilterViewModel: Architecture.ViewModel<FilterViewState> {
        val filterOptionsTag: String
        fun resetFilter()
        fun saveCurrentState(filterDataViewInterface: CLMFilterPredicate.FilterDataViewInterface, index: Int)
        fun refreshAmountButton()
        fun setPredicate()
        fun restoreCurrentFilters()
    }

    interface FilterProvider {
        /**
         * The returned Observable is nullable, so callers must handle a null result.
         */
        fun observeAmount(type: Class<*>, filter: List<CLMFilterPredicate.FilterDataViewInterface>): Observable<Int>?
    }

    /**
     * The amount and isReset fields are var, so they can change on an existing state object, while
     * the filter entries and language code stay fixed; amount starts as null.
     */
    data class FilterViewState (
            var amount: Int? = null,
            var isReset: Boolean = false,
            val filterDataViews: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList(),
            val langCode: String? = null)

    class FilterRoute(val filterOptions: FilterOptions): Serializable, Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nothing of FilterRoute's own is written, so the parcel holds exactly the fields of
         * FilterOptions, and createFromParcel reads them back through FilterOptions.CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            filterOptions.writeToParcel(out, flags)
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field that Android looks up to
         * rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<FilterRoute> {
            override fun createFromParcel(parcel: Parcel): FilterRoute {
                return FilterRoute(FilterOptions.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FilterRoute?> {
                // The array is filled with nulls, and the caller fills its slots.
                return Array(size){null}
            }
        }
    }

   data class FilterOptions(val nameViewModel: String,
                            val componentTag: String,
                            val type: Class<*>): Serializable, Parcelable{

       override fun describeContents(): Int {
           return 0
       }

       /**
        * The write order is nameViewModel, componentTag and then the class as a Serializable, and
        * createFromParcel must read them in that same order.
        */
       override fun writeToParcel(out: Parcel, flags: Int) {
           out.writeString(nameViewModel)
           out.writeString(componentTag)
           out.writeSerializable(type)
       }

       companion object CREATOR : Parcelable.Creator<FilterOptions> {
           override fun createFromParcel(parcel: Parcel): FilterOptions {
               // The !! throws if either string was read back as null, and the cast fails if the
               // serialized value is not a Class.
               return FilterOptions(parcel.readString()!!,parcel.readString()!!, parcel.readSerializable() as Class<*>)
           }

           override fun newArray(size: Int): Array<FilterOptions?> {
               return Array(size){null}
           }
       }
    }

    interface CreateFilterView {
        var filter: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>
        val disposables: CompositeDisposable
        fun initFilters(): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>
        fun clearDisposable()
    }


    data class CurrentStateRange<T>(
            var startNumberValue : T,
            var endNumberValue: T,
            var isActive: Boolean)

    data class CurrentStateMultiRange(var isChecked : Boolean,
                                      var rangeList : List<CurrentStateRange<*>>
    )

    /**
     * Each entry may hold nested child entries, empty by default, so the checked states form a
     * tree.
     */
    data class CurrentStateMultiChoiceExpand (val isChecked: Boolean,
                                               var subList: List<CurrentStateMultiChoiceExpand> = emptyList()
                     )

    companion object{
        /**
         * The row kinds take the distinct values 1 to 7.
         */
        val ITEM_TYPE_SORT = 1
        val ITEM_TYPE_FILTER_RANGE = 2
        val ITEM_TYPE_FILTER_SINGLE_CHOICE = 3
        val ITEM_TYPE_FILTER_MULTI_CHOICE = 4
        val ITEM_TYPE_LABEL_EQUAL_LIST_VIEW = 5
        val ITEM_TYPE_FILTER_DATE_RANGE = 6
        val ITEM_TYPE_FILTER_MULTI_RANGE = 7


        val REWARD_COMPONENT_TAG = "RewardSearchComponentModel"

    }
}
