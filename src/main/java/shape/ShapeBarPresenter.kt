/*
 * Opens the shape bar's panels for the shape that the items layer has selected. All collaborators
 * arrive through the constructor or newInstance, and onDetach drops them. Each panel action
 * follows one pattern. If its panel is already open, refresh closes it and nothing more happens.
 * Otherwise refresh closes whatever is open, the selected shape is checked, the panel is wired to
 * the layer's items and change listener and filled from the shape, and only then is the tapped
 * button marked selected. The host's panels are shared with other bars, so they are wired again on
 * every open.
 */
package shape

import android.view.View
import app.colorpicker2.OnEditActionListener
import app.mirror.footer.ActivityBase
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.footer.SbFooterBarController
import app.mirror.footer.ZmrBarHost
import app.mirror.ui.ActionClickListener
import app.mirror.ui.ValueChangedListener
import app.bkg.BkgColors
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R

/**
 * The shape bar: the selected shape's style (fill, outline or both), its colours (body and bounds),
 * the transparency of its body, and the bars' shared delete, adjust, flip and order. As on the
 * other bars, a second tap on an open panel only closes it.
 */
class ShapeBarPresenter(
    activity: ActivityBase?, footerBar: ImgLabelBtnBarKt,
    private var host: ShapeBarSource?,
    private var colorSets: ShapeColorPicker.ShapeDataSource?,
    private var colorResolver: ColorResolver?,
    private var indexMapper: ShapeIndexMapper?,
    private var editListener: OnEditActionListener?,
    private var footerCallback: FooterBarController.FooterCallback?,
    private var toast: ValueChangedListener?
) : SbFooterBarController(activity, footerBar) {
    companion object {
        /** The id of the colour panel's sets, for its open check. */
        private const val COLOR_SETS = 12

        /**
         * Only forwards its arguments to the constructor, in the same order.
         */
        fun newInstance(
            activity: ActivityBase?, footerBar: ImgLabelBtnBarKt, host: ShapeBarSource?,
            colorSets: ShapeColorPicker.ShapeDataSource?, colorResolver: ColorResolver?,
            indexMapper: ShapeIndexMapper?, editListener: OnEditActionListener?,
            footerCallback: FooterBarController.FooterCallback?, toast: ValueChangedListener?
        ) = ShapeBarPresenter(
            activity, footerBar, host, colorSets, colorResolver, indexMapper, editListener,
            footerCallback, toast
        )
    }

    /** The items layer the bar edits: the base's listener, so it is cleared by release too. */
    private val activity: ActivityBase? get() = listener

    /** Built on first use and reused for every click. */
    val footerListener by lazy { ClickListener() }

    /**
     * host is null after onDetach, so these throw if the base class asks for them later.
     */
    override fun getController(): ZmrBarHost = host!!

    override fun getBarHost(): BarHost = host!!

    override fun createAdapter(): FooterBarController.FooterCallback = footerCallback!!

    /**
     * After this a click throws on the first `!!`.
     */
    override fun onDetach() {
        host = null
        colorSets = null
        colorResolver = null
        indexMapper = null
        editListener = null
        footerCallback = null
        toast = null
    }

    /**
     * Actions as app/footer/FooterBarSetup.kt's populateFooterBarAlt numbers them: 0 delete,
     * 1 adjust, 2 style, 3 color, 4 transparency, 10 flip, 12 order.
     */
    inner class ClickListener : ActionClickListener() {
        override fun onActionClick(v: View, action: Int) {
            // Only a button that opens its panel is selected again.
            footerBar!!.clearSelection()
            when (action) {
                0 -> updateBar()
                1 -> onSbMixableClick(v)
                2 -> {
                    val styles = host!!.toggleBars
                    // This is a second tap on the open style panel, and closing it is all it does.
                    if (styles.hasSelection()) {
                        host!!.refresh()
                        return
                    }
                    host!!.refresh()
                    val layer = activity!!
                    // With no shape selected the panels stay closed and no button stays selected.
                    val shape = layer.sbItemsContainer.selectedShape() ?: return
                    styles.shapeContainer = layer.sbItemsContainer
                    styles.listener = layer.onShapeStyleChangeListener
                    // 0 fills the body, 1 outlines it, 2 does both (ShapeBrushFactory's icons).
                    styles.updateStyles(arrayListOf(0, 1, 2), shape.style.styleIndex)
                    v.isSelected = true
                }
                3 -> {
                    val picker = host!!.colorPickerBars
                    // The open check uses the colour sets' id, not the button.
                    if (picker.host.isSetSelected(COLOR_SETS)) {
                        host!!.refresh()
                        return
                    }
                    host!!.refresh()
                    val layer = activity!!
                    layer.sbItemsContainer.selectedShape() ?: return
                    val source = colorSets!!
                    picker.shapeContainer = layer.sbItemsContainer
                    picker.mListener = layer.onShapeColorChangeListener
                    picker.listener = editListener
                    // The colour editor's request for the body's colour, the set shown first.
                    picker.selected = colorResolver!!.resolveColor(0)
                    // The sets and their names come from the data source, and the first set is
                    // shown. A tag tap goes to the picker's own tagClickListener.
                    picker.host.setSets(COLOR_SETS, source.getValues(), source.getNames(), 0, picker.tagClickListener)
                    // The body's colour component is bound to the single-colour swatches.
                    picker.bind(picker.getColorComponent(0), BkgColors.swatches(false))
                    picker.host.showAll()
                    v.isSelected = true
                }
                // The transparency of the body: an outline alone has none to change.
                4 -> {
                    val range = host!!.layerActions
                    // The bar id depends on the host; in the reflection editor button 4 maps to
                    // bar 5.
                    val barId = indexMapper!!.mapShapeTab(4)
                    if (range.isSelected(barId)) {
                        host!!.refresh()
                        return
                    }
                    host!!.refresh()
                    val layer = activity!!
                    val shape = layer.sbItemsContainer.selectedShape() ?: return
                    // This check runs after refresh, so a tap on an outline-only shape closes any
                    // open panel, shows the warning and leaves no button selected.
                    if (shape.style.styleIndex == 1) {
                        toast!!.showToast(R.string.warning_toast__for_body_only, 0)
                        return
                    }
                    range.setItem(layer.onShapeTransparencyChangeListener)
                    // The control runs up to 255 and starts at the shape's current body alpha.
                    range.setBounds(barId, 255, shape.bodyAlpha)
                    v.isSelected = true
                }
                // Flip and order are handled by the shared base class.
                10 -> onSbItemsClick(v)
                12 -> onOrderClick(v)
            }
        }
    }
}
