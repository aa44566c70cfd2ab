/*
 * Binds comments to rows, showing one comment's text and author per position.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class CommentRenderable(
	override var size: Int, private val comments: List<Comment>
) : Architecture.CLMListView.Renderable {
	/**
	 * The row count comes from the size passed in, not from the list; with an empty list no label
	 * is written.
	 */
	override fun bindView(view: View, position: Int) {
		if (comments.isNotEmpty()) {
			view.findViewById<CLMLabel>(R.id.commentText).text = comments[position].text
			view.findViewById<CLMLabel>(R.id.commentAuthor).text = comments[position].author
		}
	}
}
