/*
 * Builds the sort and filter sections for the location list and publishes them through a
 * BehaviorSubject. initFilters creates the sort section once, then combines the partner attributes
 * with the partner location stream. Each combined emission builds a new list (sort section, then
 * the partner multi-choice section, then the category multi-choice section) and pushes it to
 * filter. The subscription is held in disposables, so after clearDisposable no further lists
 * arrive unless initFilters subscribes again.
 */
package com.talronor.clm.mobileapp.location.main

import android.content.Context

import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.data.model.Location

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

open class LocationFilters(val context: Context, val predicateFactory: PredicateFactory, val useCase: LocationContract.LocationUseCase):FilterContract.CreateFilterView {

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts with an empty list, so a subscriber to the subject returned by initFilters gets an
     * empty list until both sources have emitted.
     */
    override var filter: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = BehaviorSubject.createDefault(emptyList<CLMFilterPredicate.FilterDataViewInterface>())

    override fun initFilters(): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {

        // Built once per initFilters call and added to every emitted list as the same instance;
        // the distance ascending item is the only one passed true.
        val sortFilter = CLMFilterPredicate.SortDataView("", Location.DISTANCE,
                listOf(
                    CLMFilterPredicate.SortFilterDataViewSingleItem(
                        true,
                        context.resources.getString(R.string.labels_cma_core_sort_distance_ascending),
                        Location.DISTANCE,
                        Order.ASCENDING
                    ),
                    CLMFilterPredicate.SortFilterDataViewSingleItem(
                        false,
                        context.resources.getString(R.string.labels_cma_core_sort_name_ascending),
                        Location.FIELD_NAME,
                        Order.ASCENDING
                    ),
                    CLMFilterPredicate.SortFilterDataViewSingleItem(
                        false,
                        context.resources.getString(R.string.labels_cma_core_sort_name_descending),
                        Location.FIELD_NAME,
                        Order.DESCENDING
                    ),
                ), 0)

        // combineLatest waits until each source has emitted once, then rebuilds the whole list on
        // any new emission from either, using the latest value of the other. The empty onError
        // ends the subscription without emitting, so the subject keeps its last list.
        Observable.combineLatest(
            useCase.getPartnerAttributes().toObservable(),
            useCase.observePartnerLocation(),
            BiFunction { t1: List<Attribute>, t2: List<LocationContract.PartnerLocation> ->
                Pair(t1, t2)
            }
        ).subscribeBy(onError = { }) {
            val list = mutableListOf<CLMFilterPredicate.FilterDataViewInterface>()
            val partnerList = setupPartnerListFilter(it.second)

            list.add(sortFilter)

            // Positions 1 and 2 put the partner section before the category section; the partner
            // items come from setupPartnerListFilter, which a subclass may override.
            list.add(addSingleFilterLocation(partnerList, Location.PARTNER_CODE, LocationContract.LOCATION_PARTNER,1,
                    context.getString(R.string.labels_cma_location_partner)
            ))

            val attributeList = setupAttributeListFilter(it.first)
            list.add(addSingleFilterLocation(attributeList, Location.ATTRIBUTE_FILTER, LocationContract.LOCATION_ATTRIBUTE,2,
                context.getString(R.string.labels_cma_location_category)))

            this.filter.onNext(list)
        }.addTo(disposables)

        return filter

    }

    override fun clearDisposable() {
        disposables.clear()
    }

    /**
     * Wraps any prepared item list, partner or attribute, into one multi-choice section, passing
     * nameField and packagePredicate through unchanged.
     */
    private fun addSingleFilterLocation(
        partnerFilterList: ArrayList<CLMFilterPredicate.FilterDataViewSingleItem>,
        nameField: String,
        packagePredicate:String,
        position:Int,
        labelText:String
    ): CLMFilterPredicate.FilterDataViewInterface =
        CLMFilterPredicate.MultiChoiceFilterAndDataView(
            labelText = labelText,
            packagePredicate = packagePredicate,
            nameField = nameField,
            itemList = partnerFilterList,
            position = position
        )


    /**
     * Each partner location becomes one unselected item labelled with partnerName, whose predicate
     * tests PARTNER_CODE for equality with partnerCode; an empty input gives an empty list, and
     * the section is still added.
     */
    open fun setupPartnerListFilter(it: List<LocationContract.PartnerLocation>): ArrayList<CLMFilterPredicate.FilterDataViewSingleItem> {
        val partnerFilterList = arrayListOf<CLMFilterPredicate.FilterDataViewSingleItem>()

        it.forEach {
            partnerFilterList.add(
                CLMFilterPredicate.FilterDataViewSingleItem(
                    false,
                    it.partnerName,
                    predicateFactory.equal(Location.PARTNER_CODE, it.partnerCode)
                )
            )
        }

        return partnerFilterList
    }

    /**
     * The label falls back to an empty string when name is null, and the predicate compares
     * ATTRIBUTE_FILTER with the code followed by "1", so code "A" is matched against "A1".
     */
    private fun setupAttributeListFilter(it: List<Attribute>): ArrayList<CLMFilterPredicate.FilterDataViewSingleItem> {
        val attributeFilterList = arrayListOf<CLMFilterPredicate.FilterDataViewSingleItem>()

        it.forEach {
            attributeFilterList.add(
                CLMFilterPredicate.FilterDataViewSingleItem(
                    false,
                    it.name.orEmpty(),
                    predicateFactory.equal(Location.ATTRIBUTE_FILTER, it.code +"1")
                )
            )
        }

        return attributeFilterList
    }

}
