/*
 * Recursively deletes the app's cache directory. Any exception is ignored, so callers carry on
 * regardless.
 */
@file:JvmName("RootViewModelKt")

package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import java.io.File

fun deleteAppData(context: Context) {
    try {
        val dir = context.cacheDir
        deleteDir(dir)
    } catch (e: Exception) {
    }
}

/**
 * Returns true only if every child and the directory itself were deleted. It stops at the first
 * child that fails, and returns false for null or a missing path.
 */
fun deleteDir(dir: File?): Boolean {
    return if (dir != null && dir.isDirectory) {
        val children = dir.list()!!
        children.indices.forEach {
            val success = deleteDir(File(dir, children[it]))
            if (!success) {
                return false
            }
        }
        dir.delete()
    } else if (dir != null && dir.isFile) {
        dir.delete()
    } else {
        false
    }
}
