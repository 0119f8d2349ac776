/*
 * Drives the overlay footer bar. ToolbarClickListener maps each button id to an action. For the
 * color, style and layer buttons, it either opens the matching panel on ToolbarHost or, when that
 * panel already shows the matching id, only refreshes the host. Collaborators are copied from the
 * constructor into nullable fields that onDetach clears, so the !! reads of those fields throw
 * once the controller is detached. Each opening branch refreshes the host, configures its panel
 * and then marks the clicked view selected.
 */
package ui.overlay

import android.graphics.Color
import android.view.View
import app.mirror.ToolbarsController
import app.mirror.footer.ActivityBase
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.ui.ActionClickListener
import app.colorpicker2.OnEditActionListener
import app.bkg.BkgColors
import com.fenleza.common.widget.ImgLabelBtnBarKt
import ui.overlay.StylePanel.StyleManager
import overlay.ToolbarCallbacks as ItemsManager

class ToolbarController(
        activity: ActivityBase, footerBar: ImgLabelBtnBarKt,
        host: ToolbarHost,
        styleManager: StyleManager,
        itemsManager: ItemsManager,
        indexSource: IndexSource,
        colorSource: OnEditActionListener,
        overlayListener: FooterBarController.FooterCallback
) : FooterBarController(activity, footerBar) {
    /**
     * This field is nullable so that onDetach can drop the reference, and getBarHost and the click
     * listener read it with !!.
     */
    private var host: ToolbarHost? = null

    private var styleManager: StyleManager? = null
    private var itemsManager: ItemsManager? = null
    private var indexSource: IndexSource? = null
    private var colorSource: OnEditActionListener? = null
    private var overlayListener: FooterBarController.FooterCallback? = null

    init {
        this.host = host
        this.styleManager = styleManager
        this.itemsManager = itemsManager
        this.indexSource = indexSource
        this.colorSource = colorSource
        this.overlayListener = overlayListener
    }

    override fun getBarHost(): BarHost = host!!

    override fun createAdapter() = this.overlayListener!!

    override fun onDetach() {
        host = null
        styleManager = null
        itemsManager = null
        indexSource = null
        colorSource = null
        overlayListener = null
    }

    // Listener
    var footerListener: ToolbarClickListener? = null

    inner class ToolbarClickListener : ActionClickListener() {
        override fun onActionClick(view: View, buttonId: Int) {
            // The selection is cleared first, and only a branch that opens a panel marks the
            // clicked view again. Ids outside 0–4 do nothing more.
            footerBar!!.clearSelection()

            // This local wins over member names inside the with blocks below. A bare host
            // therefore means the ToolbarHost, while this.host inside host.styleBar is the
            // StylePanel's own host.
            val host = host!!
            when (buttonId) {
                4 -> onOrderClick(view)
                0 -> updateBar()
                2 -> with(host.colorPanel) {
                    itemsManager!!.prepareEdit()
                    // 104 is the id tested here and also the one passed to setup below.
                    if (isSelected(104)) {
                        host.refresh()
                    } else {
                        host.refresh()
                        val activity = this@ToolbarController.listener!!
                        val overlayItem = activity.sbItemsContainer.styledItem
                        // With no overlay item, the picker starts from Color.BLACK.
                        val layerColor = overlayItem?.color ?: Color.BLACK
                        val onOverlayColorEventListenerKt = activity.onOverlayColorEventListenerKt
                        val colorSource = colorSource!!
                        itemsManager!!.prepareEdit()
                        setup(onOverlayColorEventListenerKt, colorSource,
                            104, BkgColors.swatches(false), layerColor
                        )
                        view.isSelected = true
                    }
                }
                1 -> with(host.styleBar) {
                    val styleManager: StyleManager = styleManager!!
                    styleManager.refresh2()
                    if (this.host.isSetSelected(9)) {
                        host.refresh()
                    } else {
                        host.refresh()
                        val activity = this@ToolbarController.listener!!
                        val overlayContainer = activity.sbItemsContainer
                        // These lateinit fields on StylePanel are set before setData and before
                        // any later onSelected or onStyleChanged callback reads them.
                        manager = styleManager
                        listener = activity
                        this.overlayContainer = overlayContainer
                        val overlayItem = overlayContainer.styledItem
                        // The item's styleIndex serves as the set id. With no item, the first
                        // overlay set is used, which throws if overlaySets is empty. For example,
                        // no item and overlaySets = [5, 7] give set 5 and style 101.
                        val set = overlayItem?.styleIndex ?: manager.overlaySets[0]
                        val style = overlayItem?.getLayerCount() ?: 101
                        manager.refresh2()
                        val sets = manager.overlaySets
                        val names = manager.styleNames
                        val styles = manager.getStylesFor(set)
                        manager.reset()
                        // 9 matches the id tested by isSetSelected above.
                        setData(9, sets, names, set, styles, null, style)
                        view.isSelected = true
                    }
                }
                3 -> with(host.layerPanel) {
                    // Per IndexSource, this index serves both as the selection check and as
                    // setBounds' first argument, and here it comes from mapOverlayTab(3).
                    val selectedIndex = indexSource!!.mapOverlayTab(buttonId)
                    if (isSelected(selectedIndex)) {
                        host.refresh()
                    } else {
                        val activity = this@ToolbarController.listener!!
                        // This branch needs an existing overlay item. When the container is
                        // empty, it only refreshes.
                        val overlayItem = activity.sbItemsContainer.styledItem ?: run {
                            host.refresh()
                            // This returns from onActionClick, so the view is not marked selected.
                            return
                        }
                        host.refresh()
                        setItem(activity.onOverlayTransparencyChangeListener)
                        // The current item's borderRadius is passed as the third argument.
                        setBounds(selectedIndex, 200, overlayItem.borderRadius)
                        view.isSelected = true
                    }
                }
            }
        }
    }
}
