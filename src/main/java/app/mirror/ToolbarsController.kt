/*
 * Builds and caches the editor's toolbar panels on top of three bindings taken from a ToolbarHost.
 * The constructor wraps those bindings into a tab-style container, an options/seek-bar controller
 * and a point-position panel. Every other panel is created the first time its getter is read, is
 * built on one of the first two wrappers, and is then kept for the controller's lifetime. Many
 * interface members are aliases that return the same cached instance, so all those names reach one
 * object. hasVisibleBars reports whether any bar is showing, and refresh hides them.
 */
package app.mirror

import android.content.res.Resources
import android.view.View
import app.colorpicker2.ColorPanel
import app.colorpicker2.ColorPickerController
import app.mirror.ui.ColorStylePicker
import app.mirror.border.BorderPanelController
import app.mirror.border.ToolbarHost_
import app.mirror.footer.LayerDelegate
import app.mirror.footer.ZmrBarHost
import app.mirror.linestyle.LineBarHost
import app.mirror.linestyle.PtPosPanel
import app.mirror.linestyle.StyleBarController
import app.mirror.ui.RotationAdapterProvider
import app.mirror.ui.TabsPanel
import app.shader.StyleAdapter as TabStyleManager
import grids.LayoutBar
import app.deco.toolbar.DecoColorBar
import app.deco.toolbar.DecoFooterHost
import app.deco.toolbar.DecoSizeController
import app.textstyle.StrikethroughPanel
import app.textstyle.TextBarSource
import app.textstyle.TextBarStyleHolder
import app.textstyle.TextFontController
import app.textstyle.TextSizePanel
import app.textstyle.TextStyleController
import ui.overlay.StylePanel
import colorbar.ColorBarSource
import com.fenleza.common.widget.ActionLayerController
import com.fenleza.common.widget.ArDataSetPanel
import com.fenleza.common.widget.LayerAdapterHolder
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBarPanelController
import overlay.OverlayHolder
import panels.ToolPanel
import shape.ShapeBarSource
import shape.ShapeColorPicker
import shape.ShapeStyleView
import sizebar.SizeBarSource

/**
 * The host is read only in init and is not kept; resources is stored because most panel
 * constructors take it.
 */
open class ToolbarsController(
    host: ToolbarHost, resources: Resources,
) : ZmrBarHost, TextBarSource, ColorBarSource, ShapeBarSource,
    DecoFooterHost, SizeBarSource, ToolbarHost_, LineBarHost, ui.overlay.ToolbarHost {

    val resources: Resources
    /**
     * Wraps the styles selection bar; the colour, style, text colour, strike, shape, decoration
     * and swatch panels are all built on this one container.
     */
    val tabStyleBarsContainer: TabsPanel
    /**
     * Wraps the options actions bar; the seek-bar, layer, data-set, border and text size, font and
     * alignment panels are built on it.
     */
    val optionsActionsBar: SeekBarPanelController
    /**
     * Built eagerly, unlike the other panels, so itemsProvider and hasVisibleBars can use it
     * without a null check.
     */
    private val ptPosPanel: PtPosPanel

    /**
     * The three wrappers are assigned here before any getter can run, since every lazily built
     * panel takes one of them as its container.
     */
    init {
        this.resources = resources
        tabStyleBarsContainer = TabsPanel(host.getActionTabsStylesSelectionBar())
        optionsActionsBar = SeekBarPanelController(host.getActionOptionsActionsBar())
        ptPosPanel = PtPosPanel(host.getLinePtPosBar())
    }

    /**
     * Caches behind the getters below; each stays null until its getter is first read and is never
     * reset afterwards.
     */
    private var colorPickerController: ColorPickerController? = null
    private var colorStylePicker: ColorStylePicker? = null
    private var stylePanel: StylePanel? = null
    private var layerDelegate: LayerDelegate? = null
    private var arDataSetPanel: ArDataSetPanel? = null
    /**
     * Set from outside; when present, refresh also hides its overlay.
     */
    var overlayHolder: OverlayHolder? = null
    var toolPanel: ToolPanel? = null
    /** The editors' tile-background and layout bars, made by the main fragment on first use. */
    var tileBkgBar: TabStyleManager? = null
    var layoutBar: LayoutBar? = null

    /**
     * Created on first read on the tab container; colorPicker, colorPickerView, paletteBar and
     * colorBar all return this same instance.
     */
    val tabBarsView: ColorPickerController
        get() {
            if (colorPickerController == null) colorPickerController = ColorPickerController(tabStyleBarsContainer, resources)
            return colorPickerController!!
        }
    /**
     * Created on first read over the options bar and shared by alphaRange and the four layer-named
     * properties.
     */
    val optionsActionsView: LayerDelegate
        get() {
        if (layerDelegate == null) layerDelegate = LayerDelegate(optionsActionsBar)
        return layerDelegate!!
    }

    /**
     * Resolves to the same StylePanel as styleBars, styleBar and styleOptions.
     */
    override val optionsActions: StylePanel get() = styleBars

    /**
     * True when the options bar reports its one-direction seek bar as showing for the given option
     * position.
     */
    fun isOptionEnabled(optionPos: Int)
            = optionsActionsBar.isSeekBar1DirShowingFor(optionPos)

    /**
     * True as soon as any one of four checks holds; the overlay is not consulted, and for the
     * point-position panel only VISIBLE counts, so an INVISIBLE root reads as hidden.
     */
    fun hasVisibleBars(): Boolean {
        if (tabStyleBarsContainer.isContainerVisible
            || optionsActionsBar.areListPanelsVisible()
            || optionsActionsBar.areSeekBarPanelsVisible()
            || ptPosPanel.rootLayout.visibility == View.VISIBLE) return true
        return false
    }

    /**
     * Styles.
     */
    val styleBars: StylePanel get() {
        // Built on the tab container on first read; styleBar, styleOptions and optionsActions also
        // resolve here.
        if (stylePanel == null) stylePanel = StylePanel(tabStyleBarsContainer, resources)
        return stylePanel!!
    }
    /**
     * pathEffects and pathEffectManager return this same picker, so the decoration and line bars
     * share one instance.
     */
    val textStyleBars: ColorStylePicker get() {
        if (colorStylePicker == null) colorStylePicker = ColorStylePicker(tabStyleBarsContainer, resources)
        return colorStylePicker!!
    }

    /**
     * Passes the listener straight to the options bar controller; nothing is stored here.
     */
    fun setOnBarChangeListener(listener: SeekBar1DirIntKt.SeekBarListener) {
        optionsActionsBar.setOnSeekBar1DirChangeListener(listener)
    }

    /**
     * Built over the options bar with resources on the first call and reused afterwards.
     */
    fun getArDataSetPanel(): ArDataSetPanel {
        if (arDataSetPanel == null) arDataSetPanel = ArDataSetPanel(optionsActionsBar, resources)
        return arDataSetPanel!!
    }

    /**
     * Caches for the text, shape, decoration, rotation and layer-action members below, each null
     * until first read.
     */
    private var textStyleController: TextStyleController? = null
    private var textSizePanel: TextSizePanel? = null
    private var textFontController: TextFontController? = null
    private var strikethroughPanel: StrikethroughPanel? = null
    private var shapeStyleView: ShapeStyleView? = null
    private var shapeColorPicker: ShapeColorPicker? = null
    private var decoSizeController: DecoSizeController? = null
    private var decoColorBar: DecoColorBar? = null
    private var rotationAdapterProvider: RotationAdapterProvider? = null
    private var actionLayerController: ActionLayerController? = null
    /**
     * Text colour styles live on the tab container, while size, font and alignment below are built
     * on the options bar.
     */
    override val colorStyles: TextStyleController
        get() {
            if (textStyleController == null) textStyleController = TextStyleController(tabStyleBarsContainer, resources)
            return textStyleController!!
        }
    override val sizeStyles: TextSizePanel get() {
        if (textSizePanel == null) textSizePanel = TextSizePanel(optionsActionsBar, resources)
        return textSizePanel!!
    }
    /**
     * Unlike its neighbours, the font controller is built without resources.
     */
    override val fontStyles: TextFontController get() {
        if (textFontController == null) textFontController = TextFontController(optionsActionsBar)
        return textFontController!!
    }
    override val strokeStyles: StrikethroughPanel get() {
        if (strikethroughPanel == null) strikethroughPanel = StrikethroughPanel(tabStyleBarsContainer, resources)
        return strikethroughPanel!!
    }
    private var textBarStyleHolder: TextBarStyleHolder? = null
    override val alignStyles: TextBarStyleHolder get() {
        if (textBarStyleHolder == null) textBarStyleHolder = TextBarStyleHolder(optionsActionsBar)
        return textBarStyleHolder!!
    }

    /**
     * The decoration bar's colour and size controls, both built on the tab container.
     */
    override val colorListener: DecoColorBar get() {
        if (decoColorBar == null) decoColorBar = DecoColorBar(tabStyleBarsContainer, resources)
        return decoColorBar!!
    }
    override val sizeController: DecoSizeController get() {
        if (decoSizeController == null) decoSizeController = DecoSizeController(tabStyleBarsContainer, resources)
        return decoSizeController!!
    }
    // The decoration bar's swatches and path effects: the shared colour panel and style picker.
    override val palette: ColorPanel get() = colorPanel
    override val pathEffects: ColorStylePicker get() = textStyleBars

    /**
     * Shape toggles and shape colours, each built on the tab container and kept after first read.
     */
    override val toggleBars: ShapeStyleView
        get() {
        if (shapeStyleView == null) shapeStyleView = ShapeStyleView(tabStyleBarsContainer, resources)
        return shapeStyleView!!
    }
    override val colorPickerBars: ShapeColorPicker
        get() {
        if (shapeColorPicker == null) shapeColorPicker = ShapeColorPicker(tabStyleBarsContainer, resources)
        return shapeColorPicker!!
    }

    /**
     * Always the eagerly built point-position panel, so nothing is created here.
     */
    override val itemsProvider
        get() = ptPosPanel

    /**
     * Layer action controller over the options bar, built on the first call.
     */
    override fun getBarWidget(): ActionLayerController {
        if (actionLayerController == null) actionLayerController = ActionLayerController(optionsActionsBar)
        return actionLayerController!!
    }
    /**
     * Built over the options bar with resources on the first call.
     */
    override fun getMixableBar(): RotationAdapterProvider {
        if (rotationAdapterProvider == null) rotationAdapterProvider = RotationAdapterProvider(optionsActionsBar, resources)
        return rotationAdapterProvider!!
    }

    /**
     * Its cache is declared just below; that works because no getter runs while the constructor is
     * executing.
     */
    override val styleManager: StyleBarController get() {
        if (styleBarController == null) styleBarController = StyleBarController(optionsActionsBar, resources)
        return styleBarController!!
    }
    private var styleBarController: StyleBarController? = null

    /**
     * The line bar's and the overlay bar's colour swatches: one panel on the tab-style container,
     * made on first read. The line's path effects use the shared style picker.
     */
    override val colorPanel: ColorPanel get() {
        if (colorSwatchPanel == null) colorSwatchPanel = ColorPanel(tabStyleBarsContainer, resources)
        return colorSwatchPanel!!
    }
    /**
     * Shared by colorPanel, palette and colorManager, so all three return one ColorPanel.
     */
    private var colorSwatchPanel: ColorPanel? = null
    override val colorManager: ColorPanel get() = colorPanel
    override val pathEffectManager: ColorStylePicker get() = textStyleBars

    /**
     * Layer item container over the options bar, created on the first call.
     */
    override fun getItemsContainer(): LayerAdapterHolder {
        if (layerAdapterHolder == null) layerAdapterHolder = LayerAdapterHolder(optionsActionsBar)
        return layerAdapterHolder!!
    }
    private var layerAdapterHolder: LayerAdapterHolder? = null

    /**
     * Border controller over the options bar with resources, created on the first call.
     */
    override fun getBorderPanelController(): BorderPanelController {
        if (borderPanelController == null) borderPanelController = BorderPanelController(optionsActionsBar, resources)
        return borderPanelController!!
    }
    private var borderPanelController: BorderPanelController? = null

    /**
     * Four interface names for one ColorPickerController; reading any of them may create it.
     */
    override val colorPicker: ColorPickerController get() = tabBarsView
    override val colorPickerView: ColorPickerController get() = tabBarsView
    override val paletteBar: ColorPickerController get() = tabBarsView
    override val colorBar: ColorPickerController get() = tabBarsView

    override val styleBar: StylePanel get() = styleBars
    override val styleOptions: StylePanel get() = styleBars

    /**
     * Five names for the same LayerDelegate, so all of them refer to one object.
     */
    override val alphaRange: LayerDelegate get() = optionsActionsView
    override val layerActions: LayerDelegate get() = optionsActionsView
    override val layerOptions: LayerDelegate get() = optionsActionsView
    override val layerPanel: LayerDelegate get() = optionsActionsView
    override val layerControls: LayerDelegate get() = optionsActionsView

    /**
     * Hides the visible bars.
     */
    override fun refresh() {
        // Only views that are VISIBLE are changed; ones already GONE or INVISIBLE are left as they
        // are, so the point-position root and tab container end up not VISIBLE.
        ptPosPanel.rootLayout.run {
            if (visibility == View.VISIBLE)
                visibility = View.GONE
        }
        tabStyleBarsContainer.container.run {
            if (visibility == View.VISIBLE)
                visibility = View.GONE
        }
        // The overlay is hidden only when a holder has been set.
        if (overlayHolder != null) overlayHolder!!.overlay.hide()

        optionsActionsBar.mBinding.run {
            // The seek bars' and actions' container becomes INVISIBLE and keeps its layout space,
            // while the options list becomes GONE and gives its space up.
            if (actionsContainerBar.visibility == View.VISIBLE)
                actionsContainerBar.visibility = View.INVISIBLE
            if (actionsBar.visibility == View.VISIBLE)
                actionsBar.visibility = View.INVISIBLE
            if (optionsBar.visibility == View.VISIBLE)
                optionsBar.visibility = View.GONE
        }
    }
}
