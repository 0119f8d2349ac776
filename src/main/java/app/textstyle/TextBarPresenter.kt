/*
 * Drives the text-editing footer bar: each tab click reaches ItemClickHandler.onActionClick, which
 * clears the bar selection and then either opens a style panel from textSource for the host's
 * current item, or only calls refresh when that panel is already showing. Opening a panel wires it
 * to the host's items container and to the host as change listener, then binds values read from
 * the current item. Collaborators arrive through the constructor, usually via
 * TextBarPresenterFactory, and onDetach nulls them.
 */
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
import app.bkg.BkgColors
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.mirror.R

class TextBarPresenter(
	host: SbFooterHost?,
	footerBar: ImgLabelBtnBarKt,
	private var textSource: TextBarSource?,
	private var colorListener: TextStyleController.TextStyleSource?,
	private var sizeListener: TextShadowPanel.BarStyleMapper?,
	private var idMapper: ItemIdMapper?,
	private var fontListener: UnderlinePanel.IntListProvider?,
	private var typefaceListener: TypefaceListener?,
	private var colorEditListener: OnEditActionListener?,
	private var uiToaster: ValueChangedListener?,
) : SbFooterBarController(host, footerBar) {
	/**
	 * Extends FooterCallback so createAdapter can return it; tab 2 passes it the current item's
	 * text, styleIndex and typeface.
	 */
	interface TypefaceListener : FooterBarController.FooterCallback {
		fun onTextConfirmed(str: String?, alignment: Int, typeface: Typeface)
	}

	/**
	 * Forwards every argument unchanged, in the constructor's order.
	 */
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
	 * After this, the !! reads in the overrides below and in ItemClickHandler throw
	 * NullPointerException, so no click may arrive after detaching.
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
	 * The items layer the bar edits: the base's listener, so it is cleared by reset too.
	 */
	private val host: SbFooterHost? get() = listener

	/**
	 * textSource serves as both bar host and controller.
	 */
	override fun createAdapter(): FooterBarController.FooterCallback = typefaceListener!!
	override fun getBarHost(): ZmrBarHost = textSource!!
	override fun getController(): ZmrBarHost = textSource!!

	/**
	 * Built on first use, so one handler serves every click.
	 */
	val footerListener by lazy { ItemClickHandler() }

	inner class ItemClickHandler : ActionClickListener() {
		override fun onActionClick(view: View, tab: Int) {
			// The opening branches below set view.isSelected, and the refresh-only branches set
			// nothing, so a click that closes a panel leaves no tab highlighted.
			footerBar!!.clearSelection()

			when (tab) {
				0 -> {
					updateBar()
				}

				1 -> {
					onSbMixableClick(view)
				}

				2 -> {
					// Tabs 2 to 9 call refresh on every path. Tab 2 then reports a new String
					// built from the current item's text and does nothing more when there is no
					// item.
					textSource!!.refresh()
					val item = host!!.sbItemsContainer.getCurrentItem()
					if (item != null) {
						val listener = typefaceListener!!
						val forListener = item.textContent
						listener.onTextConfirmed(
							StringBuilder(forListener.text).toString(), forListener.styleIndex, forListener.typeface
						)
					}
				}

				3 -> {
					val colors = textSource!!.colorStyles
					val colorSource = colorListener!!
					// onEditingStarted runs before the style lists are read, and again before setSets
					// below.
					colorSource.onEditingStarted()
					// A second click on the open color tab only closes it
					if (colors.host.isSetSelected(8)) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val colorStyles = textSource!!.colorStyles
						val styleListener = host!!
						val editListener = colorEditListener!!
						val sbTextContainer = host!!.sbItemsContainer
						val styleSource = colorListener!!
						val valueList = BkgColors.swatches(false)
						// The host becomes the style change listener, so
						// TextStyleController.onIndexChanged reports color edits back to it.
						colorStyles.mListener = styleListener
						colorStyles.listener = editListener
						colorStyles.mTextContainer = sbTextContainer
						styleSource.onEditingFinished()
						colorStyles.selected = 100
						val tabs = colorStyles.host
						styleSource.onEditingStarted()
						// Opens tab set 8, the set tested above, starting at position 0; bind then
						// starts from the text color (type 0) and the swatch list.
						tabs.setSets(8, styleSource.getTextTabIds(), styleSource.getTextTabLabels(), 0, colorStyles.tagClickListener)
						colorStyles.bind(colorStyles.getColorForType(0), valueList)
						colorStyles.host.showAll()
						view.isSelected = true
					}
				}

				4 -> {
					val layerDelegate = textSource!!.fontStyles
					// The raw tab number is mapped to the panel id used for the isSelected check
					// and for setBounds.
					val id = idMapper!!.mapShapeTab(4)
					// The same open-or-refresh toggle as the color tab, keyed on the mapped id.
					// Opening passes 50 and the current item's border width to setBounds, and
					// item!! throws if there is no current item.
					if (layerDelegate.isSelected(id)) {
						textSource!!.refresh()
					} else {
						val item = host!!.sbItemsContainer.getCurrentItem()
						textSource!!.refresh()
						layerDelegate.setItem(host!!.onTextBorderWidthChangeListener)
						layerDelegate.setBounds(id, 50, item!!.borderStyle.width.value)
						view.isSelected = true
					}
				}

				5 -> {
					val panel = textSource!!.sizeStyles.barPanel
					val currentAdapter = panel.getAdapter()
					// Counts as open only when the list panels are visible and already showing a
					// ShadowAdapter.
					if (panel.areListPanelsVisible() && currentAdapter is ShadowAdapter) {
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
						// A missing item or missing shadow counts as disabled. shadowVisible picks
						// selectedMode 1 or 0 and decides whether the two-way seek bar appears or
						// the actions container is hidden.
						val shadowVisible = item?.shadow?.enabled ?: false
						f.shadowAdapter.expanded = shadowVisible
						f.shadowAdapter.selectedMode = if (shadowVisible) 1 else 0
						val barPanel = f.barPanel
						val shownAdapter = barPanel.getAdapter()
						// Passes null when a ShadowAdapter is already the panel adapter, otherwise
						// this panel's shadowAdapter.
						barPanel.showSecondaryList(if (shownAdapter is ShadowAdapter) null else f.shadowAdapter)
						if (shadowVisible) {
							// The shadow's x count is the starting value, or 0 when missing; the
							// seek listener is attached before showSeekBar2Dir.
							val radius = item?.shadow?.x?.count ?: 0
							(barPanel.seekBar2DirLayer.binding.seekBar as SeekBar2DirIntKt)
								.setOnSeekBarChangeListener(f.xSeekListenerProvider.value)
							barPanel.showSeekBar2Dir(f.mBarStyleManager.getBarStyle(1), radius)
						} else {
							barPanel.mBinding.actionsContainerBar.visibility = View.INVISIBLE
						}
						view.isSelected = true
					}
				}

				6 -> {
					val layerDelegate = textSource!!.fontStyles
					val id = idMapper!!.mapShapeTab(6)
					if (layerDelegate.isSelected(id)) {
						textSource!!.refresh()
					} else {
						val item = host!!.sbItemsContainer.getCurrentItem()
						textSource!!.refresh()
						val current = item!!
						// Line spacing only applies to text with several lines
						if (current.textContent.spans.size > 1) {
							layerDelegate.setItem(host!!.onTextVerticalSpacingChangeListener)
							layerDelegate.setBounds(id, 100, current.spacing.vertical)
							view.isSelected = true
						} else {
							uiToaster!!.showToast(R.string.warning_toast__for_multiple_lines_only, 0)
						}
					}
				}

				7 -> {
					val widget = textSource!!.alignStyles.widget
					val currentAdapter = widget.mBinding.actionsBar.adapter
					// Open means the one-way seek bar panel is visible with a ColorPaletteAdapter
					// in its actions bar.
					if (widget.isSeekBar1DirPanelVisible() && currentAdapter is ColorPaletteAdapter) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val strokeStyles = textSource!!.alignStyles
						val sbTextContainer = host!!.sbItemsContainer
						val barHost = host!!
						strokeStyles.mTextContainer = sbTextContainer
						strokeStyles.mListener = barHost
						val itemsHolder = strokeStyles.itemsHolder
						val paletteAdapter = itemsHolder.value
						val item = strokeStyles.mTextContainer.getCurrentItem()!!
						// The palette highlights the index equal to the item's styleIndex, the
						// same number TextBarStyleHolder writes back on a click.
						paletteAdapter.selectedIndex = item.textContent.styleIndex
						strokeStyles.widget.showActionLayer(itemsHolder.value, strokeStyles.adapterHolder.value)
						view.isSelected = true
					}
				}

				8 -> {
					// hasSelection on the underline bar decides between refresh only and opening.
					if (textSource!!.strokeStyles.hasSelection()) {
						textSource!!.refresh()
					} else {
						textSource!!.refresh()
						val tabBar = textSource!!.strokeStyles
						val sbTextContainer = host!!.sbItemsContainer
						val barHost = host!!
						val styles = fontListener!!.getShadowStyleIds()
						tabBar.mTextContainer = sbTextContainer
						tabBar.mListener = barHost
						val item = sbTextContainer.getCurrentItem()!!
						// The current item's underline (0 none, 1 single, 2 double lines) shows as chosen.
						tabBar.updateStyles(styles, item.underline.lineCount())
						view.isSelected = true
					}
				}

				9 -> {
					textSource!!.refresh()
					val barHost = host!!
					val canvas = barHost.sbItemsContainer
					val source = canvas.getCurrentItem()!!
					// Duplicate the current item, shifted towards the centre
					val shapeItem = source.copy()
					shapeItem.mBoundsTag = source.getBoundsTag()
					val position = shapeItem.normalizedCenter
					val x = position.x
					// Each axis moves 0.1 towards the middle: a center of (0.3, 0.7) becomes (0.4,
					// 0.6), and 0.5 on either axis counts as the upper half and becomes 0.4.
					val newX = x + (if (x < 0.5f) 0.1f else -0.1f)
					val y = position.y
					position.set(newX, y + (if (!(y < 0.5f)) -0.1f else 0.1f))
					shapeItem.updateDisplayCenter()
					// The copy is appended to the item list, then the host and the container are
					// told about the change.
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
