// Stand-in for Huawei's task API (com.huawei.hmf.tasks, served only from Huawei's own repository): a result
// that is already known, handed to each success listener; it never fails.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> internal constructor(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        listener.onSuccess(result)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this

    companion object {
        @JvmStatic
        fun <T> of(result: T) = Task(result)
    }
}
