/*
 * Holds one IconToggleView so the icon adapters can reach it when binding.
 */
package app.mirror.ui

import androidx.recyclerview.widget.RecyclerView

class IconViewHolder(val iconView: IconToggleView) : RecyclerView.ViewHolder(iconView)
