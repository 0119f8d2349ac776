package app.textstyle

import android.graphics.Typeface
import android.view.View
import app.colorpicker2.OnEditActionListener
import app.drawing.shape.ShapeItem
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.footer.SbFooterBarController
import app.mirror.footer.SbFooterHost
import app.mirror.footer.ZmrBarHost
import app.mirror.ui.ActionClickListener
import app.mirror.ui.ValueChangedListener
import com.google.android.gms.internal.ads.w_2
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.mirror.R

/**
 * Handles the text footer bar. Each tab opens its own panel, and a second click on an open tab
 * only closes it again.
 */
class TextBarPresenter(
	host: SbFooterHost?,
	footerBar: ImgLabelBtnBarKt?,
	private var textSource: TextBarSource?,
	private var colorListener: TextStyleController.TextStyleSource?,
	private var sizeListener: TextShadowPanel.BarStyleMapper?,
	private var idMapper: ItemIdMapper?,
	private var fontListener: UnderlinePanel.IntListProvider?,
	private var typefaceListener: TypefaceListener?,
	private var colorEditListener: OnEditActionListener?,
	private var uiToaster: ValueChangedListener?,
) : SbFooterBarController(host, footerBar) {
	interface TypefaceListener : FooterBarController.FooterCallback {
		fun onTypefaceChanged(text: String, styleIndex: Int, typeface: Typeface?)
	}

	object TextBarPresenterFactory {
		fun create(
			host: SbFooterHost?,
			footerBar: ImgLabelBtnBarKt,
			textSource: TextBarSource?,
			colorListener: TextStyleController.TextStyleSource?,
			sizeListener: TextShadowPanel.BarStyleMapper?,
			idMapper: ItemIdMapper?,
			fontListener: UnderlinePanel.IntListProvider?,
			typefaceListener: TypefaceListener?,
			colorEditListener: OnEditActionListener?,
			uiToaster: ValueChangedListener?,
		) = TextBarPresenter(
			host, footerBar, textSource, colorListener, sizeListener, idMapper,
			fontListener, typefaceListener, colorEditListener, uiToaster
		)
	}

	/**
	 * Drops every listener so the presenter no longer holds them. Any tab click after this throws
	 * on the first `!!`.
	 */
	override fun onDetach() {
		textSource = null
		colorListener = null
		sizeListener = null
		idMapper = null
		fontListener = null
		typefaceListener = null
		colorEditListener = null
		uiToaster = null
	}

	/**
	 * These three require the constructor arguments, so they hold only until onDetach.
	 */
	override fun createAdapter(): FooterBarController.FooterCallback = typefaceListener!!
	override fun getBarHost(): ZmrBarHost = textSource!!
	override fun getController(): BarHost = textSource!!

	/**
	 * The handler is built on first use and then reused for every click.
	 */
	private val itemClickAdapter = lazy { ItemClickHandler() }

	inner class ItemClickHandler : ActionClickListener() {
		override fun onActionClick(view: View, tab: Int) {
			// Clears every tab first, so only a tab that opens its panel ends up selected.
			footerBar!!.clearSelection()

			when (tab) {
				0 -> {
					updateBar()
				}

				1 -> {
					onSbMixableClick(view)
				}

				2 -> {
					textSource!!.refresh()
					// Does nothing when no item is current.
					val item = host!!.sbItemsContainer.getCurrentItem()
					if (item != null) {
						val listener = typefaceListener!!
						val forListener = item.textContent
						listener.onTypefaceChanged(
							StringBuilder(forListener.text).toString(), forListener.styleIndex, forListener.typeface
						)
					}
				}

				3 -> {
					val colors = textSource!!.colorStyles
					val colorSource = colorListener!!
					// prepareUpdate runs before the style lists are read, and again before setup
					// below.
					colorSource.prepareUpdate()
					// A second click on the open color tab only closes it
					if (colors.host.isShowing(8)) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val colorStyles = textSource!!.colorStyles
						val styleListener = host!!
						val editListener = colorEditListener!!
						val sbTextContainer = host!!.sbItemsContainer
						val styleSource = colorListener!!
						val valueList = w_2.i(false)
						// Listeners and the container are set before setup, so the panel's
						// callbacks have targets from the first change.
						colorStyles.mListener = styleListener
						colorStyles.listener = editListener
						colorStyles.mTextContainer = sbTextContainer
						styleSource.commitUpdate()
						colorStyles.maxValue = 100
						val tabs = colorStyles.host
						styleSource.prepareUpdate()
						tabs.setup(8, styleSource.styleIds, styleSource.fontNames, 0, colorStyles.tabListener.value)
						colorStyles.bindColors(colorStyles.getColorForType(0), valueList)
						colorStyles.host.show()
						view.isSelected = true
					}
				}

				4 -> {
					val layerDelegate = textSource!!.fontStyles
					// The raw tab number is mapped to the panel id used for the isShowing check
					// and for setBounds.
					val id = idMapper!!.mapId(4)
					if (layerDelegate.isShowing(id)) {
						textSource!!.refresh()
					} else {
						val item = host!!.sbItemsContainer.getCurrentItem()
						textSource!!.refresh()
						layerDelegate.setItem(host!!.onTextBorderWidthChangeListener)
						// Throws when no item is current.
						layerDelegate.setBounds(id, 50, item!!.borderStyle.width.value)
						view.isSelected = true
					}
				}

				5 -> {
					val panel = textSource!!.sizeStyles.barPanel
					val currentAdapter = panel.adapter
					if (panel.isSecondaryListShown() && currentAdapter is ShadowAdapter) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val f = textSource!!.sizeStyles
						val styleMapper = sizeListener!!
						val sbTextContainer = host!!.sbItemsContainer
						val barHost = host!!
						f.mBarStyleManager = styleMapper
						f.mTextContainer = sbTextContainer
						f.mListener = barHost
						val item = sbTextContainer.getCurrentItem()
						// With no current item the shadow counts as hidden, so only the mode list
						// is shown.
						val shadowVisible = item?.shadowStyle?.visible ?: false
						f.shadowAdapter.expanded = shadowVisible
						f.shadowAdapter.selectedMode = if (shadowVisible) 1 else 0
						val barPanel = f.barPanel
						val shownAdapter = barPanel.adapter
						barPanel.showSecondaryList(if (shownAdapter is ShadowAdapter) null else f.shadowAdapter)
						if (shadowVisible) {
							val radius = item?.shadowStyle?.radius?.value ?: 0
							(barPanel.seekBarHolder.binding.seekBar as SeekBar2DirIntKt)
								.setOnSeekBarChangeListener(f.seekListener.value)
							barPanel.showSeekBar(f.mBarStyleManager.getBarStyle(1), radius)
						} else {
							barPanel.binding.seekBarLayout.visibility = View.INVISIBLE
						}
						view.isSelected = true
					}
				}

				6 -> {
					val layerDelegate = textSource!!.fontStyles
					val id = idMapper!!.mapId(6)
					if (layerDelegate.isShowing(id)) {
						textSource!!.refresh()
					} else {
						val item = host!!.sbItemsContainer.getCurrentItem()
						textSource!!.refresh()
						// Throws when no item is current.
						val current = item!!
						// Line spacing only applies to text with several lines
						if (current.textContent.spans.size > 1) {
							layerDelegate.setItem(host!!.onTextVerticalSpacingChangeListener)
							layerDelegate.setBounds(id, 100, current.spacing.vertical)
							view.isSelected = true
						} else {
							uiToaster!!.onValueChanged(R.string.warning_toast__for_multiple_lines_only, 0)
						}
					}
				}

				7 -> {
					val widget = textSource!!.strokeStyles.widget
					val currentAdapter = widget.binding.actionLayer.adapter
					if (widget.isActionLayerShown() && currentAdapter is ColorPaletteAdapter) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val strokeStyles = textSource!!.strokeStyles
						val sbTextContainer = host!!.sbItemsContainer
						val barHost = host!!
						strokeStyles.mTextContainer = sbTextContainer
						strokeStyles.mListener = barHost
						val itemsHolder = strokeStyles.itemsHolder
						val paletteAdapter = itemsHolder.value
						val item = strokeStyles.mTextContainer.getCurrentItem()!!
						// Marks the current item's style before the palette is shown.
						paletteAdapter.selectedIndex = item.textContent.styleIndex
						strokeStyles.widget.showActionLayer(itemsHolder.value, strokeStyles.adapterHolder.value)
						view.isSelected = true
					}
				}

				8 -> {
					if (textSource!!.tabBar.hasSelection()) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val tabBar = textSource!!.tabBar
						val sbTextContainer = host!!.sbItemsContainer
						val barHost = host!!
						val styles = fontListener!!.intList
						tabBar.textContainer = sbTextContainer
						tabBar.listener = barHost
						val item = sbTextContainer.getCurrentItem()!!
						// The current item's align index picks which style is shown as chosen.
						tabBar.updateStyles(styles, item.alignStyle.index)
						view.isSelected = true
					}
				}

				9 -> {
					textSource!!.refresh()
					val barHost = host!!
					val canvas = barHost.scrapbookCanvas
					// Throws when the canvas has no current item.
					val source = canvas.getCurrentItem()!!
					// Duplicate the current item, shifted towards the centre
					val shapeItem = ShapeItem(source)
					shapeItem.anchor = source.getAnchor()
					val position = shapeItem.position
					val x = position.x
					// The copy moves 0.1 towards the middle on each axis. For example, (0.3, 0.7)
					// becomes (0.4, 0.6), and 0.5 moves down to 0.4.
					val newX = x + (if (x < 0.5f) 0.1f else -0.1f)
					val y = position.y
					position.set(newX, y + (if (!(y < 0.5f)) -0.1f else 0.1f))
					// Recalculated after the move so the item is placed at its new position before
					// it is added.
					shapeItem.recalculate()
					canvas.items.add(shapeItem)
					barHost.refreshItems()
					canvas.notifyChanged()
				}

				10 -> {
					onOrderClick(view)
				}
			}
		}
	}
}
