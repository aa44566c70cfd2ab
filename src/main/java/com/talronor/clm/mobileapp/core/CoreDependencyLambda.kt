package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.domain.SchedulerApplier
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.InSet
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.bindings.MultitonBinding
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SetBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import kotlin.jvm.internal.Lambda

// Type tokens and binding creators are the compiler-generated classes of the core dependency module.
internal object CoreDependencyLambda : Lambda<Unit>(1), Function1<Kodein.Builder, Unit> {

    /**
     * Every binding here is keyed by its bound type plus its tag. The null override flag leaves
     * override permission to the container's default. Binding the same type and tag a second time,
     * here or in a module added later, throws unless that container allows silent overrides. Apart
     * from the set members, the order of the lines does not matter for lookups, because creators
     * run only when asked for.
     */
    override fun invoke(builder: Kodein.Builder) {
        // A singleton is created on its first lookup and then reused for the life of the
        // container. Anything it holds is shared by every caller.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$1`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$1`(), `CoreDependencyKt$coreDependency$1$1`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$2`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$2`(), `CoreDependencyKt$coreDependency$1$2`.INSTANCE))
        // Registers a Set binding that later InSet lines add members to. It has to come before all
        // of them. Reading the set gathers its current members, so the set itself has no creator
        // of its own.
        builder.bindDirect(null, null).from(SetBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$setBinding$1`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$setBinding$2`()))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$3`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$3`(), `CoreDependencyKt$coreDependency$1$3`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$4`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$4`(), `CoreDependencyKt$coreDependency$1$4`.INSTANCE))
        // An instance binding builds its object right here, while the module is applied, not on
        // first lookup. Every caller then gets this one object. This line also constructs its
        // value with a new object, where the creators elsewhere pass a shared INSTANCE.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$5`(), null, null).with(InstanceBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$instance$1`(), `CoreDependencyKt$coreDependency$1$5`()))
        // A factory binding needs an argument of its declared argument type on every lookup.
        // Asking for it as a plain instance fails, and each call builds a new object.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$6`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$1`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$2`(), `CoreDependencyKt$coreDependency$1$6`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$7`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$3`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$4`(), `CoreDependencyKt$coreDependency$1$7`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$8`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$5`(), `CoreDependencyKt$coreDependency$1$8`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$9`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$6`(), `CoreDependencyKt$coreDependency$1$9`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$10`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$7`(), `CoreDependencyKt$coreDependency$1$10`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$11`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$5`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$6`(), `CoreDependencyKt$coreDependency$1$11`.INSTANCE))
        // A provider builds a new object on every lookup. Callers never share state through it.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$12`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$1`(), `CoreDependencyKt$coreDependency$1$12`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$13`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$7`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$8`(), `CoreDependencyKt$coreDependency$1$13`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$14`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$2`(), `CoreDependencyKt$coreDependency$1$14`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$15`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$3`(), `CoreDependencyKt$coreDependency$1$15`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$16`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$9`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$10`(), `CoreDependencyKt$coreDependency$1$16`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$17`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$8`(), `CoreDependencyKt$coreDependency$1$17`.INSTANCE))
        // A multiton keeps one object per distinct argument, and equal arguments return the cached
        // one. Unlike a factory, repeated calls with the same key do not build again.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$18`(), null, null).with(MultitonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$multiton$1`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$multiton$2`(), `CoreDependencyKt$coreDependency$1$18`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$19`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$4`(), `CoreDependencyKt$coreDependency$1$19`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$20`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$11`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$12`(), `CoreDependencyKt$coreDependency$1$20`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$21`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$5`(), `CoreDependencyKt$coreDependency$1$21`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$22`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$13`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$14`(), `CoreDependencyKt$coreDependency$1$22`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$23`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$15`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$16`(), `CoreDependencyKt$coreDependency$1$23`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$24`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$6`(), `CoreDependencyKt$coreDependency$1$24`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$25`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$17`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$18`(), `CoreDependencyKt$coreDependency$1$25`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$26`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$7`(), `CoreDependencyKt$coreDependency$1$26`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$27`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$9`(), `CoreDependencyKt$coreDependency$1$27`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$28`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$8`(), `CoreDependencyKt$coreDependency$1$28`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$29`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$10`(), `CoreDependencyKt$coreDependency$1$29`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$30`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$9`(), `CoreDependencyKt$coreDependency$1$30`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$31`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$10`(), `CoreDependencyKt$coreDependency$1$31`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$32`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$11`(), `CoreDependencyKt$coreDependency$1$32`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$33`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$19`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$20`(), `CoreDependencyKt$coreDependency$1$33`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$34`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$12`(), `CoreDependencyKt$coreDependency$1$34`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$35`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$13`(), `CoreDependencyKt$coreDependency$1$35`.INSTANCE))
        // Built once, when the module is applied, and handed out as is. Any code needing a
        // different endpoint or channel has to rebind this type elsewhere with an override
        // allowed.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$36`(), null, null).with(InstanceBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$instance$2`(), RestConfiguration("https://demo44.example/", channel = "b2c")))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$37`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$14`(), `CoreDependencyKt$coreDependency$1$36`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$38`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$11`(), `CoreDependencyKt$coreDependency$1$37`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$39`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$12`(), `CoreDependencyKt$coreDependency$1$38`.INSTANCE))
        // One object, created while the module is applied, serves every injection point. Any state
        // it holds is shared across the whole container.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$40`(), null, null).with(InstanceBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$instance$3`(), SchedulerApplier()))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$41`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$13`(), `CoreDependencyKt$coreDependency$1$39`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$42`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$15`(), `CoreDependencyKt$coreDependency$1$40`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$43`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$14`(), `CoreDependencyKt$coreDependency$1$41`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$44`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$21`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$22`(), `CoreDependencyKt$coreDependency$1$42`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$45`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$23`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$24`(), `CoreDependencyKt$coreDependency$1$43`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$46`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$15`(), `CoreDependencyKt$coreDependency$1$44`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$47`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$25`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$26`(), `CoreDependencyKt$coreDependency$1$45`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$48`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$27`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$28`(), `CoreDependencyKt$coreDependency$1$46`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$49`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$16`(), `CoreDependencyKt$coreDependency$1$47`.INSTANCE))
        // The configuration object is created as soon as the module runs and shared everywhere. It
        // holds the class reference passed in, so every user of this binding sees that same
        // configuration.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$50`(), null, null).with(InstanceBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$instance$4`(), RealmDataConfiguration(LocalPreferences::class.java)))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$51`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$16`(), `CoreDependencyKt$coreDependency$1$48`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$52`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$17`(), `CoreDependencyKt$coreDependency$1$49`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$53`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$18`(), `CoreDependencyKt$coreDependency$1$50`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$54`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$17`(), `CoreDependencyKt$coreDependency$1$51`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$55`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$19`(), `CoreDependencyKt$coreDependency$1$52`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$56`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$20`(), `CoreDependencyKt$coreDependency$1$53`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$57`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$21`(), `CoreDependencyKt$coreDependency$1$54`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$58`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$22`(), `CoreDependencyKt$coreDependency$1$55`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$59`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$23`(), `CoreDependencyKt$coreDependency$1$56`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$60`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$24`(), `CoreDependencyKt$coreDependency$1$57`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$61`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$25`(), `CoreDependencyKt$coreDependency$1$58`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$62`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$26`(), `CoreDependencyKt$coreDependency$1$59`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$63`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$27`(), `CoreDependencyKt$coreDependency$1$60`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$64`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$28`(), `CoreDependencyKt$coreDependency$1$61`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$65`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$29`(), `CoreDependencyKt$coreDependency$1$62`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$66`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$30`(), `CoreDependencyKt$coreDependency$1$63`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$67`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$31`(), `CoreDependencyKt$coreDependency$1$64`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$68`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$32`(), `CoreDependencyKt$coreDependency$1$65`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$69`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$33`(), `CoreDependencyKt$coreDependency$1$66`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$70`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$18`(), `CoreDependencyKt$coreDependency$1$67`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$71`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$29`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$30`(), `CoreDependencyKt$coreDependency$1$68`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$72`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$19`(), `CoreDependencyKt$coreDependency$1$69`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$73`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$34`(), `CoreDependencyKt$coreDependency$1$70`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$74`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$31`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$32`(), `CoreDependencyKt$coreDependency$1$71`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$75`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$35`(), `CoreDependencyKt$coreDependency$1$72`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$76`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$33`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$34`(), `CoreDependencyKt$coreDependency$1$73`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$77`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$36`(), `CoreDependencyKt$coreDependency$1$74`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$78`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$37`(), `CoreDependencyKt$coreDependency$1$75`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$79`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$35`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$36`(), `CoreDependencyKt$coreDependency$1$76`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$80`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$37`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$38`(), `CoreDependencyKt$coreDependency$1$77`.INSTANCE))
        // This binding and the next use the same tag. That works only while their bound types
        // differ: same type plus same tag would collide and throw on container build. A lookup
        // without this tag does not reach either of them.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$81`(), MockUiEventResolver.TAG, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$20`(), `CoreDependencyKt$coreDependency$1$78`.INSTANCE))
        // Shares the tag of the line above. It must keep a different bound type, or the container
        // rejects the pair.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$82`(), MockUiEventResolver.TAG, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$21`(), `CoreDependencyKt$coreDependency$1$79`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$83`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$22`(), `CoreDependencyKt$coreDependency$1$80`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$84`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$23`(), `CoreDependencyKt$coreDependency$1$81`.INSTANCE))
        // The tag comes from a constant in the menu contract. Renaming or changing that constant
        // silently moves this binding away from callers that still use the old value.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$85`(), MenuContract.MORE_MENU_HEADER, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$24`(), `CoreDependencyKt$coreDependency$1$82`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$86`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$25`(), `CoreDependencyKt$coreDependency$1$83`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$87`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$38`(), `CoreDependencyKt$coreDependency$1$84`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$88`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$39`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$40`(), `CoreDependencyKt$coreDependency$1$85`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$89`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$41`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$42`(), `CoreDependencyKt$coreDependency$1$86`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$90`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$43`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$44`(), `CoreDependencyKt$coreDependency$1$87`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$91`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$45`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$46`(), `CoreDependencyKt$coreDependency$1$88`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$92`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$26`(), `CoreDependencyKt$coreDependency$1$89`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$93`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$27`(), `CoreDependencyKt$coreDependency$1$90`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$94`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$39`(), `CoreDependencyKt$coreDependency$1$91`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$95`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$40`(), `CoreDependencyKt$coreDependency$1$92`.INSTANCE))
        // Adding to a set needs the set's own binding to exist already, so both set bindings above
        // must stay earlier than every InSet line. Moving one below its members fails the build of
        // the container, not a later lookup. This member is a singleton, so every read of the set
        // holds the same object for this entry.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$96`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$1`()).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$41`(), `CoreDependencyKt$coreDependency$1$93`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$97`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$42`(), `CoreDependencyKt$coreDependency$1$94`.INSTANCE))
        // As a provider member, this entry builds a new object every time the set is read. Two
        // reads of the same set therefore do not share this element.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$98`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$2`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$28`(), `CoreDependencyKt$coreDependency$1$95`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$99`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$43`(), `CoreDependencyKt$coreDependency$1$96`.INSTANCE))
        // Builds a new set element every time the set is read.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$100`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$3`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$29`(), `CoreDependencyKt$coreDependency$1$97`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$101`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$44`(), `CoreDependencyKt$coreDependency$1$98`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$102`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$4`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$30`(), `CoreDependencyKt$coreDependency$1$99`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$103`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$45`(), `CoreDependencyKt$coreDependency$1$100`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$104`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$5`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$31`(), `CoreDependencyKt$coreDependency$1$101`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$105`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$46`(), `CoreDependencyKt$coreDependency$1$102`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$106`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$6`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$32`(), `CoreDependencyKt$coreDependency$1$103`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$107`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$47`(), `CoreDependencyKt$coreDependency$1$104`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$108`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$7`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$33`(), `CoreDependencyKt$coreDependency$1$105`.INSTANCE))
        // Built as soon as the module runs and shared by every caller. Code that needs real values
        // has to supply them through an overriding binding of the same type.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$109`(), null, null).with(InstanceBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$instance$5`(), ProgramConfiguration("", "")))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$110`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$48`(), `CoreDependencyKt$coreDependency$1$106`.INSTANCE))
        // A provider set member. Each read of the set creates this element again.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$111`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$8`()).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$34`(), `CoreDependencyKt$coreDependency$1$107`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$112`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$35`(), `CoreDependencyKt$coreDependency$1$108`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$113`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$36`(), `CoreDependencyKt$coreDependency$1$109`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$114`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$47`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$48`(), `CoreDependencyKt$coreDependency$1$110`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$115`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$49`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$50`(), `CoreDependencyKt$coreDependency$1$111`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$116`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$37`(), `CoreDependencyKt$coreDependency$1$112`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$117`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$38`(), `CoreDependencyKt$coreDependency$1$113`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$118`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$39`(), `CoreDependencyKt$coreDependency$1$114`.INSTANCE))
        // Found only by a lookup that passes this exact tag string. An untagged request for the
        // same type resolves to a different binding, or to none. A provider builds a fresh value
        // on every lookup.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$119`(), "DEFAULT_LANGUAGE", null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$40`(), `CoreDependencyKt$coreDependency$1$115`.INSTANCE))
        // The second set binding. The last InSet member comes after it, so it must stay above that
        // line. Moving it below would leave that member with no set to join when the container is
        // built.
        builder.bindDirect(null, null).from(SetBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$setBinding$3`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$setBinding$4`()))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$120`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$51`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$52`(), `CoreDependencyKt$coreDependency$1$116`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$121`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$53`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$54`(), `CoreDependencyKt$coreDependency$1$117`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$122`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$55`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$56`(), `CoreDependencyKt$coreDependency$1$118`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$123`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$57`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$58`(), `CoreDependencyKt$coreDependency$1$119`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$124`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$49`(), `CoreDependencyKt$coreDependency$1$120`.INSTANCE))
        // A set member backed by a singleton. All reads of the set get the same element object
        // here, and its creation waits until the set is first read.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$125`(), null, null).InSet(`CoreDependencyKt$coreDependency$1$invoke$$inlined$inSet$9`()).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$50`(), `CoreDependencyKt$coreDependency$1$121`.INSTANCE))
        // Tag-only access: a caller must ask with this exact string. A provider rebuilds the value
        // each time, so callers that keep their own copy will not see later changes.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$126`(), "POINT_TYPES", null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$41`(), `CoreDependencyKt$coreDependency$1$122`.INSTANCE))
        // A constant keyed only by its tag name. Callers read it with this string and the matching
        // type, and any change here reaches all of them at once.
        builder.constant("filterSearchVisibleFrom").With(`CoreDependencyKt$coreDependency$1$invoke$$inlined$with$1`(), 6)
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$127`(), null, null).with(SingletonBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$singleton$51`(), `CoreDependencyKt$coreDependency$1$123`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$128`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$42`(), `CoreDependencyKt$coreDependency$1$124`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$129`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$59`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$60`(), `CoreDependencyKt$coreDependency$1$125`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$130`(), null, null).with(FactoryBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$61`(), `CoreDependencyKt$coreDependency$1$invoke$$inlined$factory$62`(), `CoreDependencyKt$coreDependency$1$126`.INSTANCE))
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$131`(), null, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$43`(), `CoreDependencyKt$coreDependency$1$127`.INSTANCE))
        // The tag is a shared constant, so a lookup must use the same constant rather than a
        // copied literal. The provider evaluates again on each request.
        builder.Bind(`CoreDependencyKt$coreDependency$1$invoke$$inlined$bind$default$132`(), OtpPresenterContract.OTP_SMS_REGEX, null).with(ProviderBinding(`CoreDependencyKt$coreDependency$1$invoke$$inlined$provider$44`(), `CoreDependencyKt$coreDependency$1$128`.INSTANCE))
    }
}
