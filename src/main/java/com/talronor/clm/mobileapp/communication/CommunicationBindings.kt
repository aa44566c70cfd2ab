package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.InSet
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding

/** Registers the communication module's bindings on a Kodein builder. */
internal object CommunicationBindings : (Kodein.Builder) -> Unit {
  /**
   * Each binding pairs a type (and optional tag) with how instances are made: ProviderBinding
   * makes a new instance per retrieval, FactoryBinding makes one per call from an argument,
   * SingletonBinding makes one and reuses it.
   */
  override fun invoke(kodein: Kodein.Builder): Unit = kodein.run {
    // A null overrides leaves the builder's default override policy in effect for this binding.
    val inst0 = Bind(bindDefault1(), tag = null, overrides = null)
    inst0.with(ProviderBinding(provider1(), communicationDependencyLambda1))

    val inst1 = Bind(bindDefault2(), tag = null, overrides = null)
    inst1.with(ProviderBinding(provider2(), communicationDependencyLambda2))

    val inst2 = Bind(bindDefault3(), tag = null, overrides = null)
    inst2.with(ProviderBinding(provider3(), communicationDependencyLambda3))

    val inst3 = Bind(bindDefault4(), tag = null, overrides = null)
    inst3.with(FactoryBinding(factory1(), factory2(), communicationDependencyLambda4))

    val inst4 = Bind(bindDefault5(), tag = null, overrides = null)
    inst4.with(ProviderBinding(provider4(), communicationDependencyLambda5))

    val inst5 = Bind(bindDefault6(), tag = null, overrides = null)
    inst5.with(FactoryBinding(factory3(), factory4(), communicationDependencyLambda6))

    val inst6 = Bind(bindDefault7(), tag = null, overrides = null)
    inst6.with(FactoryBinding(factory5(), factory6(), communicationDependencyLambda7))

    val inst7 = Bind(bindDefault8(), tag = null, overrides = null)
    inst7.with(FactoryBinding(factory7(), factory8(), communicationDependencyLambda8))

    val inst8 = Bind(bindDefault9(), tag = null, overrides = null)
    inst8.with(FactoryBinding(factory9(), factory10(), communicationDependencyLambda9))

    val inst9 = Bind(bindDefault10(), tag = null, overrides = null)
    inst9.with(FactoryBinding(factory11(), factory12(), communicationDependencyLambda10))

    val inst10 = Bind(bindDefault11(), tag = null, overrides = null)
    inst10.with(ProviderBinding(provider5(), communicationDependencyLambda11))

    val inst11 = Bind(bindDefault12(), tag = null, overrides = null)
    inst11.with(FactoryBinding(factory13(), factory14(), communicationDependencyLambda12))

    val inst12 = Bind(bindDefault13(), tag = null, overrides = null)
    inst12.with(ProviderBinding(provider6(), communicationDependencyLambda13))

    val inst13 = Bind(bindDefault14(), tag = null, overrides = null)
    inst13.with(FactoryBinding(factory15(), factory16(), communicationDependencyLambda14))

    val inst14 = Bind(bindDefault15(), tag = null, overrides = null)
    inst14.with(ProviderBinding(provider7(), communicationDependencyLambda15))

    val inst15 = Bind(bindDefault16(), tag = null, overrides = null)
    inst15.with(ProviderBinding(provider8(), communicationDependencyLambda16))

    // A tagged binding is separate from an untagged one of the same type, so retrieval must pass
    // this same tag.
    val inst16 = Bind(bindDefault17(), tag = MessageBoardContract.EDIT_CUSTOMER, overrides = null)
    inst16.with(ProviderBinding(provider9(), communicationDependencyLambda17))

    // The three "messageBoard" bindings share a tag, so they only stay distinct while their bound
    // types differ.
    val inst17 = Bind(bindDefault18(), tag = "messageBoard", overrides = null)
    inst17.with(FactoryBinding(factory17(), factory18(), communicationDependencyLambda18))

    val inst18 = Bind(bindDefault19(), tag = "messageBoard", overrides = null)
    inst18.with(ProviderBinding(provider10(), communicationDependencyLambda19))

    val inst19 = Bind(bindDefault20(), tag = "messageBoard", overrides = null)
    inst19.with(ProviderBinding(provider11(), communicationDependencyLambda20))

    val inst20 = Bind(bindDefault21(), tag = "MESSAGE_DATE_FORMATTER", overrides = null)
    // Built once and reused, so everything asking for this tag shares one instance.
    inst20.with(SingletonBinding(singleton1(), communicationDependencyLambda21))

    val inst21 = Bind(bindDefault22(), tag = null, overrides = null)
    inst21.with(SingletonBinding(singleton2(), communicationDependencyLambda22))

    val inst22 = Bind(bindDefault23(), tag = null, overrides = null)
    // InSet adds this provider as one element of a set binding instead of a standalone binding, so
    // several contributions can be injected together.
    inst22.InSet(inSet1()).with(ProviderBinding(provider12(), communicationDependencyLambda23))

    val inst23 = Bind(bindDefault24(), tag = null, overrides = null)
    inst23.with(SingletonBinding(singleton3(), communicationDependencyLambda24))

    val inst24 = Bind(bindDefault25(), tag = null, overrides = null)
    inst24.InSet(inSet2()).with(ProviderBinding(provider13(), communicationDependencyLambda25))

    val inst25 = Bind(bindDefault26(), tag = null, overrides = null)
    inst25.with(ProviderBinding(provider14(), communicationDependencyLambda26))

    val inst26 = Bind(bindDefault27(), tag = null, overrides = null)
    inst26.with(ProviderBinding(provider15(), communicationDependencyLambda27))

    val inst27 = Bind(bindDefault28(), tag = null, overrides = null)
    inst27.with(ProviderBinding(provider16(), communicationDependencyLambda28))

    val inst28 = Bind(bindDefault29(), tag = null, overrides = null)
    inst28.with(FactoryBinding(factory19(), factory20(), communicationDependencyLambda29))

    val inst29 = Bind(bindDefault30(), tag = null, overrides = null)
    inst29.with(FactoryBinding(factory21(), factory22(), communicationDependencyLambda30))

    val inst30 = Bind(bindDefault31(), tag = null, overrides = null)
    inst30.with(ProviderBinding(provider17(), communicationDependencyLambda31))

    val inst31 = Bind(bindDefault32(), tag = null, overrides = null)
    // The created type is NewsImageRenderer, and each retrieval must supply the factory argument.
    inst31.with(FactoryBinding(factory23(), NewsImageRendererToken(), communicationDependencyLambda32))

    val inst32 = Bind(bindDefault33(), tag = null, overrides = null)
    // The element token must match the set's element type, GlideModelLoaderFactory<Any,
    // InputStream>, for this singleton to be collected into that set.
    inst32.InSet(GlideModelLoaderFactorySetToken()).with(SingletonBinding(GlideModelLoaderFactoryToken(), communicationDependencyLambda33))
  }
}
