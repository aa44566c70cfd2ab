/*
 * Holds a notification's display data: title and content text, sound, icon and image references, a
 * custom click action and a list of extra actions, all nullable except id and code.
 */
package com.talronor.clm.mobileapp.communication.data.model

import com.talronor.clm.mobileapp.core.data.model.ActionModel

class NotificationModel(
        var id: Long = 1,
        var code: String = "",
        var title: String?,
        var content: String?,
        var soundId: String?,
        var small_icon_id: String?,
        var small_image_url: String?,
        var large_image_url: String?,
        var click_action_custom: ActionModel?,
        var actions: List<ActionModel>?
)
