package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * Bindings of the same type stay apart only by tag, so the untagged and COMPONENT_TAG versions of
 * Validator, Mapper and ChangeStatus are separate. The tagged ChangeStatus singleton is a
 * different object from the untagged one, and the tagged Validator and Mapper differ by
 * startFromKms = true and a trailing true. A second binding with the same type and tag is rejected
 * unless overriding is allowed. Each inSet entry resolves the untagged Supplier singleton instead
 * of constructing one, so the set holds the same object that direct lookups return. Dropping the
 * untagged binding would break the set entry, and constructing there would create a second
 * instance. OfferSearchRepo looks up its dependency under type.component, so every qualifier used
 * needs a matching tagged binding. Factory bindings build a new object per call from the argument
 * passed at lookup, and filter ids may be null. Provider bindings build a new object on every
 * lookup. Lookups of "NEW_FILTER_OFFER" must use this exact tag.
 */
internal val offerDependency: Kodein.Builder.() -> Unit = {
    bind<OfferSearchContract.Repo>() with factory { type: OfferSearchQualifier -> OfferSearchRepo(instance(), instance(), instance(tag = type.component), type) }
    bind<OfferListContract.Repo>() with factory { qualifier: OfferListPageQualifier -> OfferListRepo(instance(), instance(), instance(), instance(), qualifier) }
    bind<OfferListContract.ItemFactory>() with factory { pageQuery: OfferListPageQuery -> OfferListItemFactory(instance(), pageQuery, instance()) }
    bind<OfferProductCategoryContract.ItemLinker>() with factory { component: OfferListContract.Supplier -> OfferCategoryItemLinker(instance(tag = OfferSearchComponentModel.COMPONENT_TAG), component) }
    bind<OfferCodeContract.ItemLinker>() with factory { component: OfferListContract.Supplier -> OfferCodeItemLinker(component) }

    bind<OfferContract.Mapper>() with provider { OfferMapper(instance(), instance(), instance()) }
    bind<OfferListContract.ChangeStatus>() with singleton { OfferListChangeStatus(instance()) }
    bind<OfferDetailsContract.Detailer>() with provider { OfferDetailsDetailer(instance()) }
    bind<OfferSearchContract.Validator>() with provider { OfferSearchValidator() }
    bind<OfferListContract.StateDataCollector>() with provider { OfferListState(instance()) }

    bind<OfferListContract.FilterFactoryCategortList>() with factory { id: String? -> OfferListFilterFactoryCategoryList(id, instance(tag = OfferSearchComponentModel.COMPONENT_TAG), instance(tag = OfferSearchComponentModel.COMPONENT_TAG)) }
    bind<OfferCodeContract.Presenter>() with factory { view: OfferCodeContract.View -> OfferCodePresenter(view) }
    bind<OfferProductCategoryContract.Presenter>() with factory { view: OfferProductCategoryContract.View -> OfferProductCategoryPresenter(view, instance()) }
    bind<OfferExpiringContract.Presenter>() with factory { view: OfferExpiringContract.View -> OfferExpiringPresenter(view) }
    bind<OfferCodeContract.VF>() with provider { OfferCodeVF(instance()) }
    bind<OfferCodeContract.ErrorMapper>() with provider { OfferCodeErrorMapper(instance()) }
    bind<OfferProductCategoryContract.VF>() with provider { OfferProductCategoryVF(instance()) }
    bind<OfferListContract.ItemLinker>() with factory { component: OfferListContract.Supplier -> OfferListItemLinker(component) }
    bind<OfferListContract.Adapter>() with factory { itemLinker: OfferListContract.ItemLinker -> OfferListAdapter(itemLinker, instance(), instance()) }

    bind<OfferListContract.FilterFactoryBrandList>(tag = OfferSearchComponentModel.COMPONENT_TAG) with factory { id: String? -> OfferListFilterFactoryBrandList(id, instance(tag = OfferSearchComponentModel.COMPONENT_TAG), catalogFilter = instance(tag = OfferSearchComponentModel.COMPONENT_TAG)) }
    bind<OfferListContract.FilterFactoryLocationList>(tag = OfferSearchComponentModel.COMPONENT_TAG) with factory { id: String? -> OfferListFilterFactoryLocationList(id, instance(tag = OfferSearchComponentModel.COMPONENT_TAG), catalogFilter = instance(tag = OfferSearchComponentModel.COMPONENT_TAG)) }
    bind<OfferSearchContract.Validator>(tag = OfferSearchComponentModel.COMPONENT_TAG) with provider { OfferSearchValidator(startFromKms = true) }
    bind<OfferSearchContract.Mapper>(tag = OfferSearchComponentModel.COMPONENT_TAG) with provider { OfferSearchMapper(instance(), instance(), this.instance(tag = OfferSearchComponentModel.COMPONENT_TAG), true) }
    bind<OfferSearchContract.Mapper>() with provider { OfferSearchMapper(instance(), instance(), this.instance(tag = OfferSearchComponentModel.COMPONENT_TAG)) }

    // Each supplier is a singleton that is also registered in the set of its type
    bind<OfferListContract.Supplier>() with singleton { OfferListSupplier() }
    bind<OfferListContract.Supplier>().inSet() with singleton { instance<OfferListContract.Supplier>() }
    bind<OfferCodeContract.Supplier>() with singleton { OfferCodeSupplier(instance()) }
    bind<OfferCodeContract.Supplier>().inSet() with singleton { instance<OfferCodeContract.Supplier>() }
    bind<OfferProductCategoryContract.Supplier>() with singleton { OfferProductCategorySupplier(instance()) }
    bind<OfferProductCategoryContract.Supplier>().inSet() with singleton { instance<OfferProductCategoryContract.Supplier>() }
    bind<OfferExpiringContract.Supplier>() with singleton { OfferExpiringSupplier(instance()) }
    bind<OfferExpiringContract.Supplier>().inSet() with singleton { instance<OfferExpiringContract.Supplier>() }

    bind<OfferListContract.Linker>() with factory { component: OfferListContract.Supplier -> OfferListLinker(component) }
    bind<OfferListContract.RadiusOfferBounder>() with provider { RadiusOfferBounder(instance()) }
    bind<OfferListContract.FilterFactory>(tag = "NEW_FILTER_OFFER") with factory { id: String? -> OfferListFilterFactory(id, instance(tag = OfferSearchComponentModel.COMPONENT_TAG)) }

    bind<OfferSearchContract.StateCollector>(tag = OfferSearchComponentModel.COMPONENT_TAG) with provider { OfferSearchState(instance()) }
    bind<OfferListContract.ChangeStatus>(tag = OfferSearchComponentModel.COMPONENT_TAG) with singleton { OfferListChangeStatus(instance()) }

    bind<RadiusOfferForOncePartner>() with provider { RadiusOfferForOncePartner(instance()) }
    bind<OfferListContract.API>() with singleton { OfferListAPI(instance()) }
}
