/*
 * Reacts to footer button clicks for the selected polyline, either by editing the shape's point
 * lists directly or by opening one of the host's panels (color, width seek bar, style list, point
 * position, path effect). Each panel button follows one toggle pattern: if its panel already
 * shows, only host.refresh() runs; otherwise it refreshes, loads the panel with the shape's
 * current value and a callback, and marks the clicked view selected. Dependencies reach nullable
 * fields through Factory.create, are dereferenced with !! in the handlers and are cleared by
 * onDetach, so clicks must arrive only between construction and detach.
 */
package app.mirror.linestyle

import android.graphics.PointF
import android.view.View
import android.widget.Toast
import app.colorpicker2.OnEditActionListener
import app.drawing.shape.PolylineShape
import app.mirror.editor.EditorHost
import app.mirror.footer.ActivityBase
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.ui.ActionClickListener
import app.mirror.ui.ValueChangedListener
import app.bkg.BkgColors
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R

/**
 * Footer bar for the selected polyline: color, points, width, styles and path effect.
 */
class LineBarFooter private constructor(
    activity: ActivityBase?,
    footerBar: ImgLabelBtnBarKt,
    host: EditorHost?,
    lineWidthSource: LineWidthProvider?,
    editListener: EditPreparer?,
    styleManager: StyleBarController.BarStyleManager?,
    colorSource: OnEditActionListener?,
    itemClickListener: FooterBarController.FooterCallback?,
    toaster: ValueChangedListener?
) : FooterBarController(activity, footerBar) {

    private var host: LineBarHost? = host
    private var lineWidthSource: LineWidthProvider? = lineWidthSource
    private var editListener: EditPreparer? = editListener
    private var styleManager: StyleBarController.BarStyleManager? = styleManager
    private var colorSource: OnEditActionListener? = colorSource
    private var itemClickListener: FooterBarController.FooterCallback? = itemClickListener
    private var toaster: ValueChangedListener? = toaster

    /** Typed click handler for line bar actions. */
    inner class FooterClickHandler : ActionClickListener() {
        /**
         * Clearing the bar selection first means that after the click, only a view marked selected
         * at the end of an opening branch stays highlighted.
         */
        override fun onActionClick(view: View, id: Int) {
            this@LineBarFooter.footerBar!!.clearSelection()

            // With no shape selected, no action runs, including button 0 and order.
            val shape = listener!!.sbItemsContainer.polylineShape ?: return
            // Ids 0 to 9 map to refresh, color, add point, remove point, width, the two style
            // lists, point position, path effect and order.
            when (id) {
                0 -> updateBar()
                1 -> {
                    val colorManager = host!!.colorManager
                    val editPrep = editListener!!
                    editPrep.prepareEdit()
                    // 105 is the id the color panel is both checked and set up under; a second
                    // press while it is selected only calls refresh.
                    if (!colorManager.isSelected(105)) {
                        host!!.refresh()
                        // Falls back to a fixed color when the shape has no stroke paint.
                        val initColor = listener!!.sbItemsContainer.polylineShape?.strokePaint?.color
                            ?: 0xffe7e761L.toInt()
                        val manager = host!!.colorManager
                        val lineColorCallback = listener!!.onLineColorEventListener
                        val colorEditListener = colorSource
                        val editPreparer = editListener!!
                        editPreparer.prepareEdit()
                        manager.setup(lineColorCallback, colorEditListener, 105, BkgColors.swatches(false), initColor)
                        view.isSelected = true
                    } else {
                        host!!.refresh()
                    }
                }
                2 -> {
                    host!!.refresh()
                    val lastShape = listener!!.sbItemsContainer.polylineShape ?: return
                    // Requires at least one relative point; with an empty list the index is -1 and
                    // the lookup throws.
                    val lastRelPt = lastShape.relPoints[lastShape.relPoints.size - 1]
                    val newRelPt = PointF(lastRelPt.x, lastRelPt.y)
                    // Each branch moves the copy toward the centre from the quadrant the last
                    // point is in; for example (0.8, 0.3) matches the second branch and becomes
                    // (0.65, 0.4).
                    if (newRelPt.x <= 0.5f && newRelPt.y <= 0.5f) {
                        newRelPt.offset(0.1f, 0.15f)
                    } else if (newRelPt.x > 0.5f && newRelPt.y <= 0.5f) {
                        newRelPt.offset(-0.15f, 0.1f)
                    } else if (newRelPt.x > 0.5f && newRelPt.y > 0.5f) {
                        newRelPt.offset(-0.15f, -0.1f)
                    } else {
                        newRelPt.offset(0.1f, -0.15f)
                    }
                    // relPoints and points are kept parallel: each relative point gets a pixel
                    // point at the same index, and updatePath rebuilds the drawn path from them.
                    lastShape.relPoints.add(newRelPt)
                    val sz = lastShape.containerSize
                    // Relative coordinates scale by the container size, so (0.65, 0.4) in a
                    // 1000×500 container becomes (650, 200).
                    val actualPt = PointF(newRelPt.x * sz.width, newRelPt.y * sz.height)
                    lastShape.points.add(actualPt)
                    lastShape.updatePath()
                    listener!!.invalidate()
                }
                3 -> {
                    host!!.refresh()
                    // At least two points must remain, so removal runs only above two; otherwise a
                    // toast asks for more points.
                    if (shape.points.size > 2) {
                        val s = listener!!.sbItemsContainer.polylineShape ?: return
                        if (s.relPoints.size > 2) {
                            s.relPoints.removeAt(s.relPoints.size - 1)
                            s.points.removeAt(s.points.size - 1)
                            // The selection is reset because the selected point may have been the
                            // removed last one.
                            s.selectedIndex = -1
                        }
                        s.updatePath()
                        s.touchState = 1
                        listener!!.invalidate()
                    } else {
                        toaster!!.showToast(R.string.warning_toast__need_more_pts, Toast.LENGTH_LONG)
                    }
                }
                4 -> {
                    val manager = host!!.layerControls
                    // The width panel is checked and opened under the id mapLineTab returns for
                    // button 4; setBounds also gets 70 and the shape's current width level.
                    val defLayer = lineWidthSource!!.mapLineTab(id)
                    if (!manager.isSelected(defLayer)) {
                        val selectedShape = listener!!.sbItemsContainer.polylineShape
                        host!!.refresh()
                        val delegate = manager
                        delegate.setItem(listener!!.onSbLineWidthChangeListener)
                        manager.setBounds(defLayer, 70, selectedShape!!.widthLevel)
                        view.isSelected = true
                    } else {
                        host!!.refresh()
                    }
                }
                5 -> toggleLineStyle(view, shape, 1)
                6 -> toggleLineStyle(view, shape, 2)
                7 -> {
                    val selectedShape = listener!!.sbItemsContainer.polylineShape!!
                    val selectedIndex = selectedShape.selectedIndex
                    // -1 marks no picked point; any index outside the points list also shows the
                    // pick-a-point toast instead of opening the panel.
                    if (selectedIndex == -1 || selectedIndex < 0 || selectedIndex >= selectedShape.points.size) {
                        toaster!!.showToast(R.string.warning_toast__pick_one_pt, Toast.LENGTH_LONG)
                    } else {
                        val alreadyVisible = host!!.itemsProvider.rootLayout
                            .getVisibility() == View.VISIBLE
                        if (!alreadyVisible) {
                            host!!.refresh()
                            val features = host!!.itemsProvider
                            val lineContainer = listener!!.sbItemsContainer
                            val viewRefreshService = listener!!
                            // The panel gets the shape container and listener before it is shown;
                            // both axis buttons are deselected, then X is clicked in code, so the
                            // panel opens with X's click handling already run.
                            features.mLineContainer = lineContainer
                            features.mListener = viewRefreshService
                            features.xButton.setSelected(false)
                            features.yButton.setSelected(false)
                            features.xButton.performClick()
                            features.rootLayout.setVisibility(View.VISIBLE)
                            view.isSelected = true
                        } else {
                            host!!.refresh()
                        }
                    }
                }
                8 -> {
                    // hasSelection serves as the already-open test for the path effect panel.
                    val isVisible = host!!.pathEffectManager.hasSelection()
                    if (!isVisible) {
                        val currentShape = listener!!.sbItemsContainer.polylineShape
                        host!!.refresh()
                        val pathEffectMgr = host!!.pathEffectManager
                        val selectedValue = currentShape!!.dashStyle
                        pathEffectMgr.setStyles(selectedValue, listener!!.onSbLinePathEffectItemClickListener)
                        view.isSelected = true
                    } else {
                        host!!.refresh()
                    }
                }
                9 -> onOrderClick(view)
            }
        }

        /**
         * strokeBig is 1 for button 5 and 2 for button 6, and both buttons share one adapter whose
         * lastSelected records which button it was loaded for.
         */
        private fun toggleLineStyle(view: View, shape: PolylineShape, strokeBig: Int) {
            val s = host!!
            val barView = s.styleManager.barView
            val currentAdapter = barView.getAdapter()
            val secVisible = barView.areListPanelsVisible()
            // Reloads when the list is hidden, when another adapter is attached, or when the list
            // belongs to the other button; for example, with button 5's list open, pressing 6
            // reloads with 2, while pressing 5 again only refreshes.
            val shouldUdate = (!secVisible
                    || currentAdapter !is StyleAdapter
                    || currentAdapter.lastSelected != strokeBig)
            if (shouldUdate) {
                host!!.refresh()
                val manager = host!!.styleManager
                // All three StyleBarController callbacks are lateinit there, so they are set here
                // before any click or updateBar can read them.
                manager.barStyleManager = this@LineBarFooter.styleManager!!
                manager.styleManager = listener!!
                manager.listener = listener!!
                val currentValue = listener!!.getLineStyle(strokeBig)
                val adapter = manager.clickListenerHolder.value
                // The click listener's selectedIndex and the adapter fields are set before the
                // list is shown, so a style click reports the right button and binding marks the
                // current value.
                adapter.selectedIndex = strokeBig
                manager.getStyleAdapter().clickListener = adapter
                manager.getStyleAdapter().lastSelected = strokeBig
                manager.getStyleAdapter().selectedValue = currentValue
                val bar = manager.barView
                val currentAdapter2 = bar.getAdapter()
                // Passes null when a StyleAdapter is already attached and the shared adapter
                // otherwise.
                bar.showSecondaryList(if (currentAdapter2 is StyleAdapter) null else manager.getStyleAdapter())
                // For style values 0 and 1 updateBar hides the seek bar; any other value shows it
                // with this button's listener and saved value.
                manager.updateBar(currentValue, strokeBig)
                view.isSelected = true
            } else {
                host!!.refresh()
            }
        }
    }

    /**
     * Lazy, so each footer builds at most one handler.
     */
    val footerListener: FooterClickHandler by lazy { FooterClickHandler() }

    /**
     * Returns the injected callback; calling this after onDetach throws, because the field is then
     * null.
     */
    override fun createAdapter(): FooterBarController.FooterCallback {
        return itemClickListener!!
    }

    override fun getBarHost(): BarHost {
        return host!!
    }

    /**
     * Drops every injected reference so the footer keeps nothing alive after detach; any handler
     * run after this hits a null !!.
     */
    override fun onDetach() {
        host = null
        lineWidthSource = null
        editListener = null
        styleManager = null
        colorSource = null
        itemClickListener = null
        toaster = null
    }

    /**
     * The constructor is private, so instances are built only through create.
     */
    object Factory {
        fun create(
            activity: ActivityBase?,
            footerBar: ImgLabelBtnBarKt,
            host: EditorHost?,
            lineWidthSource: LineWidthProvider?,
            editListener: EditPreparer?,
            styleManager: StyleBarController.BarStyleManager?,
            colorSource: OnEditActionListener?,
            itemClickListener: FooterBarController.FooterCallback?,
            toaster: ValueChangedListener?
        ): LineBarFooter {
            return LineBarFooter(
                activity, footerBar, host, lineWidthSource,
                editListener, styleManager, colorSource, itemClickListener, toaster
            )
        }
    }
}
