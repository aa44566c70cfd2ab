/*
 * Drives a tree of checkable filter options by nesting expandable lists, one adapter per tree
 * level. Each group row is an item of the current level, and a group with a non-empty sublist gets
 * exactly one child row that hosts another ListAdapter for that sublist, one level deeper and with
 * this adapter as its ClickParentTree. Leaf rows toggle their checked flag, and the first row of a
 * level is kept exclusive with its siblings. After changes, mapToFilter recomputes the shared
 * filter from the root data in mainItemData and asks the presenter to refresh its button. So any
 * level's adapter updates the whole filter, and nested clicks reach the parent through
 * selectedChildren.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMNonScrollExpandableListView
import com.talronor.clm.mobileapp.core.presentation.filter.FilterParseList
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import java.lang.ref.WeakReference

class ListAdapter(
    mContext: Context,
    itemData: ListItemData,
    level: Int,
    onClickParentTree: ClickParentTree? = null,
    mainItemData: ListItemData = itemData,
    filter: CLMFilterPredicate.MultiChoiceExpandFilterDataView? = null,
    presenter: FilterContract.FilterPresenter? = null,
    expandableListView: CLMNonScrollExpandableListView,
    positions: List<Int> = emptyList()
) : BaseExpandableListAdapter(), ClickParentTree {

    /**
     * Parent adapter for nested levels; it stays null at the top level, so callbacks there go
     * nowhere.
     */
    var onClickParentTree: ClickParentTree? = null
    /**
     * Root of the whole tree, shared by every nested adapter so that mapToFilter always evaluates
     * the full selection.
     */
    val mainItemData: ListItemData
    val itemData: ListItemData = itemData
    val filter: CLMFilterPredicate.MultiChoiceExpandFilterDataView?
    val presenter: FilterContract.FilterPresenter?
    private val mContext: Context
    var filterParseList: FilterParseList = FilterParseList()
    private val level: Int
    private var itemDataList: ArrayList<ListItemData>
    val expandableListView: CLMNonScrollExpandableListView
    val positions: List<Int>

    init {
        this.mContext = mContext
        // Rows of this level are the direct sublist of itemData; the list is the same object, so
        // check changes go straight into the shared tree.
        this.itemDataList = itemData.subList
        this.level = level
        this.mainItemData = mainItemData
        this.onClickParentTree = onClickParentTree
        this.filter = filter
        this.presenter = presenter
        this.expandableListView = expandableListView
        this.positions = positions
    }

    /**
     * is initialized
     */
    override var isInit: Boolean = false

    /**
     * collapse group
     */
    override fun collapseGroup(position: Int) {
        // Forwards upward only; a collapse request coming from a nested adapter is handed to this
        // adapter's own parent.
        onClickParentTree?.collapseGroup(position)
    }

    /**
     * expand group
     */
    override fun expandGroup(position: Int) {

    }

    /**
     * selected all children in group view
     */
    override fun selectedAllInChildren(code: String, isChecked: Boolean) {
        // Only direct items of this level are matched, and every item sharing the code is set, not
        // just the first.
        for (item in itemDataList) {
            if (item.code == code) {
                item.isChecked = isChecked
            }
        }
    }

    /**
     *  selected children
     */
    override fun selectedChildren() {
        mapToFilter()
        notifyDataSetChanged()
    }

    override fun getChild(groupItemPos: Int, childItemPos: Int): ListItemData {
        return itemDataList[groupItemPos].subList[childItemPos]
    }

    override fun getGroupId(groupItemPos: Int): Long {
        return groupItemPos.toLong()
    }

    /**
     * Flattens (group, child) into a running index; for child counts [1, 0, 1], child 0 of group 2
     * gives 1 + 0 + 0 = 1.
     */
    override fun getChildId(groupItemPos: Int, childItemPos: Int): Long {
        var index: Long = 0
        for (i in 0 until groupItemPos) {
            index += getChildrenCount(i).toLong()
        }
        index += childItemPos.toLong()
        return index
    }

    override fun getGroup(groupItemPos: Int): ListItemData {
        return itemDataList[groupItemPos]
    }

    override fun getGroupCount(): Int {
        return itemDataList.size
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * At most one child per group, because that single child row holds a nested list of the whole
     * sublist.
     */
    override fun getChildrenCount(groupItemPos: Int): Int {
        return if (itemDataList[groupItemPos].subList != null
            && itemDataList[groupItemPos].subList.size != 0
        ) {
            1
        } else {
            0
        }
    }

    override fun getGroupView(
        groupItemPos: Int,
        isExpanded: Boolean,
        convertView: View?,
        viewGroup: ViewGroup
    ): View {

        val view: View
        val viewHolder: GroupViewHolder

        if (convertView == null) {
            view =
                LayoutInflater.from(mContext).inflate(R.layout.item_expandable_group, null)
            viewHolder = GroupViewHolder()

            viewHolder.label = view.findViewById(R.id.title)
            viewHolder.background =
                view.findViewById(R.id.background)
            viewHolder.isCheckedImage = view.findViewById(R.id.checked)
            viewHolder.arrow = view.findViewById(R.id.arrow)

            // To set the margin depending on item level
            if (level <= 3 && level != 0) {
                val params = viewHolder.label.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(params.leftMargin * 2, params.topMargin, 0, params.bottomMargin)
            }

            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as GroupViewHolder
        }

        val group = getGroup(groupItemPos)
        viewHolder.label.text = group.name

        // Setting item clicks
        if (group.subList.size == 0) {
            viewHolder.arrow.visibility = View.GONE
            if (level == 0) {
                // The first top-level row is derived: checked only when no later row is checked
                // and no later non-empty sublist makes isCheckedSubList return false.
                if (groupItemPos == 0) {
                    var isChecked = true
                    for (i in itemDataList.indices) {
                        if (i > 0 && itemDataList[i].isChecked
                            || i > 0 && itemDataList[i].subList.size > 0 && !isCheckedSubList(
                                itemDataList[i].subList
                            )
                        ) {
                            isChecked = false
                        }
                    }
                    group.isChecked = isChecked
                }

                // Runs on every leaf row bound at level 0, so the filter follows the derived
                // first-row state.
                mapToFilter()
            }

            if (group.isChecked) {
                viewHolder.isCheckedImage.visibility = View.VISIBLE
                viewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
            } else {
                viewHolder.isCheckedImage.visibility = View.GONE
                viewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
            }

            viewHolder.background.setOnClickListener { v ->

                group.isChecked = !group.isChecked
                if (group.isChecked) {
                    viewHolder.isCheckedImage.visibility = View.VISIBLE
                    viewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
                    // Checking the first row clears every other row of this level and all leaves
                    // beneath them, so the first row stays exclusive.
                    if (groupItemPos == 0) {
                        for (i in itemDataList.indices) {
                            if (i != 0) {
                                if (itemDataList[i].subList.size > 0) {
                                    clearIsChecked(itemDataList[i].subList)
                                }
                                itemDataList[i].isChecked = false
                            }
                            notifyDataSetChanged()
                        }
                    } else {
                        // Checking any other row unchecks the first row, which keeps the two
                        // states exclusive.
                        if (itemDataList[0].isChecked) {
                            itemDataList[0].isChecked = false
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    viewHolder.isCheckedImage.visibility = View.GONE
                    viewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
                }
                // Mirrors the first row's state onto the parent item that owns this level before
                // telling the parent adapter to refresh.
                itemData.isChecked = itemDataList[0].isChecked
                onClickParentTree?.selectedChildren()
            }
        } else {
            viewHolder.isCheckedImage.visibility = View.GONE
            viewHolder.arrow.visibility = View.VISIBLE
            // During the first pass, a group whose sublist makes isCheckedSubList return false
            // asks the parent to expand it.
            if (!isInit && !isCheckedSubList(itemDataList[groupItemPos].subList)) {
                onClickParentTree?.expandGroup(groupItemPos)
            }

            viewHolder.background.setOnClickListener {
                if (isExpanded) {
                    // A manual collapse also ends the first pass, so later binds no longer request
                    // expansion.
                    isInit = true
                    expandableListView.collapseGroup(groupItemPos)
                } else {
                    expandableListView.expandGroup(groupItemPos)
                }
            }
        }
        // Binding the last group marks the first pass as finished.
        if (groupItemPos == (itemDataList.size - 1)) {
            isInit = true
        }
        return view
    }

    override fun getChildView(
        groupPos: Int,
        childPos: Int,
        isExpanded: Boolean,
        convertView: View?,
        viewGroup: ViewGroup
    ): View {

        val view: View
        val viewHolder: ChildViewHolder

        if (convertView == null) {
            view =
                LayoutInflater.from(mContext).inflate(
                    R.layout.item_expandable_child,
                    viewGroup,
                    false
                )

            viewHolder = ChildViewHolder()
            viewHolder.mExpandableListView = view.findViewById(R.id.row_group_list)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ChildViewHolder
        }

        // Reuses the nested adapter already bound to this group's code instead of building a new
        // one on every bind.
        if (viewHolder.mExpandableListView.expandableListAdapter != null) {
            val previousId =
                (viewHolder.mExpandableListView.expandableListAdapter as ListAdapter).itemData.code
            if (previousId == getGroup(groupPos).code ?: "") {
                // Both branches recompute the filter; only a checked first row also refreshes the
                // nested adapter so its rows redraw.
                if (itemDataList[0].isChecked) {
                    mapToFilter()
                    (viewHolder.mExpandableListView.expandableListAdapter!! as ListAdapter).notifyDataSetChanged()
                } else if (!itemDataList[0].isChecked) {
                    mapToFilter()
                }
                return view
            }
        }

        // The new nested adapter is one level deeper, reports to this adapter, and shares the root
        // data, filter and presenter; positions keeps its default.
        val listAdapter = ListAdapter(
            mContext,
            getGroup(groupPos),
            level + 1,
            this,
            mainItemData,
            filter,
            presenter,
            viewHolder.mExpandableListView
        )

        val weakListAdapter = WeakReference(listAdapter).get()
        viewHolder.mExpandableListView.setAdapter(weakListAdapter)

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Cached on the row view's tag so that recycled group rows skip findViewById.
     */
    private inner class GroupViewHolder {
        lateinit var label: CLMLabel
        lateinit var background: CLMRelativeLayout
        lateinit var isCheckedImage: CLMTintableImageView
        lateinit var arrow: CLMTintableImageView
    }

    /**
     * Holds the nested list view that renders one group's sublist.
     */
    private inner class ChildViewHolder {
        lateinit var mExpandableListView: CLMNonScrollExpandableListView
    }

    /**
     * Marks the filter active when any filter item reports checked options against a copy of the
     * root sublist, or when the item itself is checked afterwards. With a null filter it only
     * refreshes the presenter.
     */
    private fun mapToFilter() {
        var isChecked = false
        if (filter != null && filter.itemList != null) {
            for (item in filter.itemList) {
                isChecked = isChecked or
                        filterParseList.setOptionsCheckedInList(
                            item,
                            mainItemData.subList.toList()
                        )
                filterParseList.setChecked(
                    item,
                    mainItemData.subList.toList()
                )
                if (item.isChecked) {
                    isChecked = true
                }
            }
        }

        filter?.isActive = isChecked
        presenter?.refreshAmountButton()
    }

    /**
     * clear isChecked
     */
    private fun clearIsChecked(itemDataList: ArrayList<ListItemData>) {
        for (item in itemDataList) {
            if (item.subList.size > 0) {
                clearIsChecked(item.subList)
            } else {
                item.isChecked = false
            }
        }
    }

    /**
     * Returns false when a checked leaf item is found; a nested list's result is combined with the current one
     */
    private fun isCheckedSubList(itemDataList: ArrayList<ListItemData>): Boolean {
        // With [checked leaf, list with no checked leaf], this returns false, because the nested
        // result is combined with the false set by the leaf.
        var isChecked = true
        for (item in itemDataList) {
            if (item.subList.size > 0) {
                isChecked = isChecked && isCheckedSubList(item.subList)
            } else {
                if (item.isChecked) {
                    isChecked = false
                }
            }
        }
        return isChecked
    }
}
