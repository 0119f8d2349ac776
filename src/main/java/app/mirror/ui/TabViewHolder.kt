/*
 * Wraps a TabView as a RecyclerView view holder, keeping it typed.
 */
package app.mirror.ui

import androidx.recyclerview.widget.RecyclerView

class TabViewHolder(val tabView: TabView) : RecyclerView.ViewHolder(tabView)
