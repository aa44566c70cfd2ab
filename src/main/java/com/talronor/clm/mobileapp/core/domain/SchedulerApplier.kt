/*
 * Supplies RxJava transformers that move work between the io scheduler and the Android main
 * thread. The changeTo variants use observeOn and affect only downstream operators. The startOn
 * variants use subscribeOn, which sets the thread where subscription and upstream emission run.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerApplier : Architecture.SchedulerApplier {
    override fun <T : Any?> changeToForegroundSingle(): SingleTransformer<T, T> = SingleTransformer { it.observeOn(AndroidSchedulers.mainThread()) }

    override fun <T : Any?> changeToForegroundObservable(): ObservableTransformer<T, T> = ObservableTransformer { it.observeOn(AndroidSchedulers.mainThread()) }

    /**
     * Uses observeOn, so only the operators after it move to the io scheduler; the upstream keeps
     * running where it was subscribed.
     */
    override fun <T : Any?> changeToBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer { it.observeOn(Schedulers.io()) }

    override fun <T : Any?> startOnBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer { it.subscribeOn(Schedulers.io()) }

    override fun changeToForeground(): CompletableTransformer = CompletableTransformer { it.observeOn(AndroidSchedulers.mainThread()) }

    override fun <T> startOnBackground(): ObservableTransformer<T, T> = ObservableTransformer { it.subscribeOn(Schedulers.io()) }

    override fun startOnBackgroundCompletable(): CompletableTransformer = CompletableTransformer { it.subscribeOn((Schedulers.io())) }

}
