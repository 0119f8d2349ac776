/*
 * Drives the decoration editor's footer bar. Each tool tap clears the bar, then opens or closes
 * one editing panel of the host for the shape in the activity's items container. Opening a panel
 * usually wires the shape holder and a listener from the activity into it, seeds it with the
 * shape's current value and marks the tapped button selected. In most tools, a tap whose panel is
 * already active only refreshes the host and returns. All collaborators arrive through the
 * constructor and are dropped by onDetach, after which the host accessors and the click handler
 * throw on their non-null assertions.
 */
package app.deco.toolbar

import android.view.View
import app.colorpicker2.OnEditActionListener
import app.deco.editor.DecoEditor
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

class DecoFooterPresenter(
    activity: ActivityBase?, footerBar: ImgLabelBtnBarKt, host: DecoEditor?,
    toolMapper: ToolIndexMapper?, setsSource: DecoColorBar.DecoValueSource?,
    indexMapper: DecoIndexMapper?, styleSource: OnEditActionListener?,
    footerListener: FooterBarController.FooterCallback?, toast: ValueChangedListener?
) : SbFooterBarController(activity, footerBar) {
    companion object {
        fun newInstance(
            activity: ActivityBase?, footerBar: ImgLabelBtnBarKt, host: DecoEditor?,
            toolMapper: ToolIndexMapper?, setsSource: DecoColorBar.DecoValueSource?,
            indexMapper: DecoIndexMapper?, styleSource: OnEditActionListener?,
            footerListener: FooterBarController.FooterCallback?, toast: ValueChangedListener?
        ): DecoFooterPresenter {
            return DecoFooterPresenter(
                activity, footerBar, host, toolMapper, setsSource,
                indexMapper, styleSource, footerListener, toast
            )
        }
    }
    /**
     * Typed as DecoFooterHost, so the editor passed in must be one. This field and every field
     * below it are nulled by onDetach.
     */
    private var host: DecoFooterHost? = host
    private var toolMapper: ToolIndexMapper? = toolMapper
    private var setsSource: DecoColorBar.DecoValueSource? = setsSource
    private var indexMapper: DecoIndexMapper? = indexMapper
    private var styleSource: OnEditActionListener? = styleSource
    private var footerCallback: FooterBarController.FooterCallback? = footerListener
    private var toast: ValueChangedListener? = toast

    /**
     * The items layer the bar edits: the base's listener, so it is cleared by release too.
     */
    private val activity: ActivityBase? get() = listener

    /**
     * One listener per presenter, made on first access. As an inner class it reads this
     * presenter's fields at click time, so clicks after onDetach hit null assertions.
     */
    val footerListener by lazy {
        FooterClickListener()
    }


    /**
     * Both this and getBarHost return the same host object, and both throw once onDetach has run.
     */
    override fun getController(): ZmrBarHost {
        return host!!
    }

    override fun getBarHost(): BarHost {
        return host!!
    }

    override fun onDetach() {
        host = null
        toolMapper = null
        setsSource = null
        indexMapper = null
        styleSource = null
        footerCallback = null
        toast = null
    }

    /**
     * Hands back the callback given to the constructor instead of building one. It is null after
     * onDetach, so the assertion throws then.
     */
    override fun createAdapter(): FooterBarController.FooterCallback {
        return footerCallback!!
    }

    inner class FooterClickListener : ActionClickListener() {
        override fun onActionClick(view: View, tool: Int) {
            // Every tap clears the bar first. Only the branches that open a panel set the tapped
            // view selected again, so tools 0, 1 and 8 to 12, the toast branches and unknown ids
            // leave no button selected through this method.
            footerBar!!.clearSelection()
            when (tool) {
                // Tools 0 and 1 are handled by the base class.
                0 -> updateBar()
                1 -> onSbMixableClick(view)
                // Part picker
                2 -> {
                    // If a part selection is already showing, the tap only refreshes. Otherwise a
                    // shape is required below, since shape!! throws on an empty container, and its
                    // parts and current partIndex seed the picker.
                    if (host!!.sizeController.hasSelection()) {
                        host!!.refresh()
                        return
                    } else {
                        host!!.refresh()
                    }
                    val d = host!!.sizeController
                    val container = activity!!.sbItemsContainer
                    val contrl = activity!!
                    // Container and listener are set before updateStyles, so callbacks fired by it
                    // can reach the shape.
                    d.mDecoContainer = container
                    // The activity is handed over as the DecoChangeListener, so it receives each
                    // part choice.
                    d.mListener = contrl
                    val shape = container.shape!!
                    d.updateStyles(shape.parts, shape.partIndex)
                    view.isSelected = true
                    return
                }
                // Color: a palette for part 0, color sets for part 2
                3 -> {
                    val container = activity!!.sbItemsContainer
                    val shape = container.shape!!
                    val toolIndex = shape.partIndex
                    // Only parts 0 and 2 have a color panel. Any other partIndex returns without a
                    // refresh or a selection; for example, partIndex 1 leaves the bar cleared and
                    // nothing else changes.
                    if (toolIndex != 0) {
                        if (toolIndex != 2) {
                            return
                        }
                        val c = host!!.colorListener
                        // prepare runs here before the selection check and again below, so it is
                        // called twice when the panel opens.
                        setsSource!!.prepare()
                        // Set 11 is the one that setSets fills below. If it is already selected,
                        // the tap only refreshes.
                        if (c.host.isSetSelected(11)) {
                            host!!.refresh()
                            return
                        } else {
                            host!!.refresh()
                        }
                        val c3 = host!!.colorListener
                        val k = activity!!
                        val lp = styleSource!!
                        val itemsContainer = activity!!.sbItemsContainer

                        val source = setsSource!!
                        source.prepare()
                        source.reload()
                        val pSets = source.sets
                        val pLabels = source.labels
                        val selectedList = BkgColors.swatches(false)

                        // All four fields are set before setSets and bind. bind is given
                        // colorAt(0), which reads the lateinit mDecoContainer, and later index
                        // callbacks read both mDecoContainer and mListener.
                        c3.mDecoContainer = itemsContainer
                        c3.selected = 101
                        c3.listener = lp
                        c3.mListener = k
                        c3.host.setSets(11, pSets, pLabels, 0, c3.tagClickListener)
                        // colorAt(0) returns the shape's body color, so the panel opens on it,
                        // with the swatch list from BkgColors.swatches(false).
                        c3.bind(c3.colorAt(0), selectedList)
                        c3.host.showAll()
                        view.isSelected = true
                    } else {
                        // The body color is read before the refresh. fillIndex is both the palette
                        // slot tested for selection and the slot passed to setup.
                        val bodyColor = shape.bodyStyle.color
                        val fillIndex = indexMapper!!.mapIndex(toolIndex)
                        val p = host!!.palette
                        if (p.isSelected(fillIndex)) {
                            host!!.refresh()
                            return
                        } else {
                            host!!.refresh()
                        }
                        val p2 = host!!.palette
                        val k = activity!!
                        // Reuse the view's panel listener, creating it on first use
                        val lis = k.panelListener ?: k.PanelListener()
                        k.panelListener = lis
                        // On this path index is the part index, which is always 0.
                        lis.index = toolIndex
                        p2.setup(lis, styleSource, fillIndex, BkgColors.swatches(false), bodyColor)
                        view.isSelected = true
                        return
                    }
                }
                // Background transparency
                4 -> {
                    val container = activity!!.sbItemsContainer
                    val shape = container.shape!!
                    // Transparency applies to every part except 0, and part 0 gets the
                    // background-only warning. The range runs up to 255 and starts at the
                    // background alpha.
                    if (shape.partIndex != 0) {
                        val r = host!!.alphaRange
                        // toolMapper turns the tool id into the range bar index, which is used
                        // both for the selection test and for setBounds.
                        val barIndex = toolMapper!!.mapLineTab(4)
                        if (r.isSelected(barIndex)) {
                            host!!.refresh()
                            return
                        } else {
                            host!!.refresh()
                        }
                        val k = activity!!
                        r.setItem(k.onDecoBkgTransparencyChangeListener)
                        r.setBounds(barIndex, 255, shape.bkgStyle.alpha)
                        view.isSelected = true
                        return
                    } else {
                        host!!.refresh()
                        toast!!.showToast(R.string.warning_toast__for_bkg_only, 0)
                        return
                    }
                }
                // Stroke width
                5 -> {
                    val container = activity!!.sbItemsContainer
                    val shape = container.shape!!
                    // Same pattern as transparency, but part 1 is refused with the body-only
                    // warning, and the bar's maximum and start value come from the body stroke
                    // width.
                    if (shape.partIndex != 1) {
                        val r = host!!.alphaRange
                        val barIndex = toolMapper!!.mapLineTab(5)
                        if (r.isSelected(barIndex)) {
                            host!!.refresh()
                            return
                        } else {
                            host!!.refresh()
                        }
                        val k = activity!!
                        r.setItem(k.onDecoStrokeWidthChangeListener)
                        val bodyStroke = shape.bodyStyle.strokeWidth
                        r.setBounds(barIndex, bodyStroke.max, bodyStroke.value)
                        view.isSelected = true
                        return
                    } else {
                        host!!.refresh()
                        toast!!.showToast(R.string.warning_toast__for_body_only, 0)
                        return
                    }
                }
                // Line spacing
                6 -> {
                    // Line spacing has no part restriction and tests the selection before touching
                    // the shape, so a closing tap works even with an empty container. Opening
                    // needs a shape, uses 50 as the bound and leaves the when without an explicit
                    // return.
                    val r = host!!.alphaRange
                    val barIndex = toolMapper!!.mapLineTab(6)
                    if (r.isSelected(barIndex)) {
                        host!!.refresh()
                        return
                    }

                    val container = activity!!.sbItemsContainer
                    val shape = container.shape!!
                    host!!.refresh()
                    val k = activity!!
                    r.setItem(k.onDecoLineSpacingChangeListener)
                    r.setBounds(barIndex, 50, shape.lineStyle.spacing)
                    view.isSelected = true
                }
                // Path effect
                7 -> {
                    val container = activity!!.sbItemsContainer
                    val shape = container.shape!!
                    // Part 1 is refused as with stroke width. Here the picker's own hasSelection
                    // is tested instead of an index, and the picker opens on the body's current
                    // path effect.
                    if (shape.partIndex != 1) {
                        val p2 = host!!.pathEffects
                        if (p2.hasSelection()) {
                            host!!.refresh()
                            return
                        } else {
                            host!!.refresh()
                        }
                        val c3 = host!!.pathEffects
                        val p = shape.bodyStyle.pathEffect
                        val contrl = activity!!
                        val lis = contrl.onSbDecoPathEffectItemClickListener
                        c3.setStyles(p, lis)
                        view.isSelected = true
                        return
                    } else {
                        host!!.refresh()
                        toast!!.showToast(R.string.warning_toast__for_body_only, 0)
                        return
                    }
                }
                // Tools 8 and 9 pass a fixed value to onSelectedChange, and tools 10 and 12 hand
                // the view to the base handlers.
                8 -> {
                    onSelectedChange(0)
                    return
                }
                9 -> {
                    onSelectedChange(1)
                    return
                }
                10 -> {
                    onSbItemsClick(view)
                    return
                }
                // Corner: the decoration turned over. With no shape it only refreshes.
                11 -> {
                    host!!.refresh()
                    val contrl = activity!!
                    val s = contrl.sbItemsContainer.shape
                    if (s != null) {
                        s.flip()
                        // invalidate follows flip so that the turned shape is drawn.
                        contrl.invalidate()
                    }
                    return
                }
                12 -> {
                    onOrderClick(view)
                    return
                }
            }
        }
    }
}
