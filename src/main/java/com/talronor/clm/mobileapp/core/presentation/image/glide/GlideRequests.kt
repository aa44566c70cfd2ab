package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode

/**
 * Written as Glide's annotation processor generates it: the app's [RequestManager], built by
 * com.bumptech.glide.GeneratedRequestManagerFactory for every [GlideApp.with] call. The app calls
 * only the members it inherits.
 */
open class GlideRequests(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context) :
    RequestManager(glide, lifecycle, treeNode, context)
