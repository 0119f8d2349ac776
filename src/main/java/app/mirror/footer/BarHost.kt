/*
 * Contract for a footer bar that supplies its item layer holder and can refresh itself.
 */
package app.mirror.footer

import com.fenleza.common.widget.LayerAdapterHolder

interface BarHost {
	fun getItemsContainer(): LayerAdapterHolder
	fun refresh()
}
