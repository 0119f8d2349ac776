/*
 * Draws the items held by SbItemsController and acts as the listener for most item toolbar panels.
 * Each listener asks the controller for the selected item of its kind (polylineShape, styledItem,
 * shape, selectedShape or getCurrentItem), changes it and calls invalidate so onDraw repaints. New
 * items go through viewMetrics, which makes sure the whole-view bounds are registered. They are
 * then passed to place, which adds the item, redraws and tells the controller's eventListener. The
 * editor's controller calls hitTestItem, then handleItemTouch while in mode 18, then
 * groupSelectedItems. Selection lives only in the controller's selectedIndex, where -1 means
 * nothing is selected.
 */
package sbitems

import app.deco.toolbar.DecoColorBar
import app.deco.toolbar.DecoSizeController
import shape.ShapeColorPicker
import shape.ShapeStyleView
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import app.drawing.shape.BaseItem
import app.colorpicker2.OnColorChangedListener
import app.drawing.shape.IconShape
import app.drawing.shape.PolylineShape
import app.mirror.linestyle.PtPosPanel
import app.mirror.linestyle.StyleBarController
import app.mirror.ui.ColorStylePicker
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import com.fenleza.common.widget.ActionLayerController
import app.extrashapes.*
import app.shape3.*
import app.textstyle.TextBarStyleHolder
import app.textstyle.TextShadowPanel
import app.textstyle.TextStyleController
import app.textstyle.UnderlinePanel
import com.fenleza.common.widget.SeekBar1DirIntKt
import items.DecoItem
import items.SbItem
import items.ShapeItem
import items.TextItem
import shapes.BubbleShape
import shapes.HeartShape
import ui.overlay.StylePanel

/**
 * The layer of items over the picture: draws them, the selected one's bounds and handles, and the
 * region being drawn to select items for a group; takes the touches the editor's controller hands
 * on while an item is selected.
 */
class SbItemsContainerView(context: Context) : View(context), BaseItem.TouchCallback,
	TextStyleController.StyleChangeListener, TextShadowPanel.OnShadowChangedListener,
	TextBarStyleHolder.ChangeListener, UnderlinePanel.OnUnderlineChangedListener,
	StyleBarController.StyleManager, StyleBarController.OnStyleSelectedListener, PtPosPanel.PointChangeListener,
	StylePanel.OverlayListener, ActionLayerController.OnFlipClickListener,
	DecoSizeController.DecoChangeListener, DecoColorBar.ColorChangeListener {

	companion object {
		/** The tag of the bounds that cover the whole view (set by the editor's controller). */
		const val BOUNDS_VIEW = "BoundsView"
		/** Items are laid out against this size; their scale follows the container's. */
		const val REFERENCE_SIZE = 500f
	}

	/**
	 * The property's getter would be getSbItemsContainer(), the same JVM signature as the function
	 * below. Renaming the getter to sbItemsContainer() avoids that clash.
	 */
	@get:JvmName("sbItemsContainer")
	val sbItemsContainer = SbItemsController(resources, resources.displayMetrics.density)

	/** The name the editor's controller reads the items by. */
	val layerManager: SbItemsController get() = sbItemsContainer

	/**
	 * Java callers get the same controller instance here.
	 */
	fun getSbItemsContainer(): SbItemsController = sbItemsContainer

	/**
	 * Passed to the selected item's drawOverlay to paint its bounds and handles.
	 */
	private val handlePainter = HandlePainter(resources)

	/** The region drawn to select items (mode 18), in view coordinates; empty while none. */
	val adjustRegion = RectF()
	/**
	 * Set on ACTION_DOWN; the region spans from this point to the current touch.
	 */
	private val regionStart = PointF()
	/**
	 * The outline is 2 dp wide, so it is 6 px at density 3.
	 */
	private val regionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		color = Color.YELLOW
		strokeWidth = 2f * resources.displayMetrics.density
	}

	/**
	 * Reads and writes the controller's index directly; -1 means no selection.
	 */
	var selectedIndex: Int
		get() = sbItemsContainer.selectedIndex
		set(value) {
			sbItemsContainer.selectedIndex = value
		}

	/**
	 * Paint order matters: all items first, then the selected item's handles over them, then the
	 * region outline on top.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val container = sbItemsContainer
		container.drawItems(canvas, false)
		container.getSelectedItem()?.let {
			// The selected item's bounds tag must already be registered, or the !! throws. The
			// canvas is moved to the bounds' top-left because the overlay is drawn relative to it.
			val bounds = container.itemMetrics[it.getBoundsTag()]!!.bounds()
			canvas.save()
			canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
			it.drawOverlay(canvas, handlePainter)
			canvas.restore()
		}
		// setEmpty after grouping or on a new drag hides the outline.
		if (!adjustRegion.isEmpty) {
			canvas.drawRect(adjustRegion, regionPaint)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Registers the full-view bounds only once, and only for a real size. Bounds that are
		// already set, for example by the editor's controller, are left alone.
		if (sbItemsContainer.itemMetrics[BOUNDS_VIEW] == null && w > 0 && h > 0) {
			sbItemsContainer.setItemBounds(BOUNDS_VIEW, Rect(0, 0, w, h))
		}
	}

	/**
	 * Returns the registered whole-view bounds. If none are registered yet, it first registers the
	 * view's current size.
	 */
	private fun viewMetrics() = sbItemsContainer.itemMetrics[BOUNDS_VIEW] ?: run {
		sbItemsContainer.setItemBounds(BOUNDS_VIEW, Rect(0, 0, width, height))
		sbItemsContainer.itemMetrics[BOUNDS_VIEW]!!
	}

	/**
	 * The item is added before the listener is told, so the listener can already find it in the
	 * controller.
	 */
	private fun place(item: SbItem) {
		sbItemsContainer.add(item, BOUNDS_VIEW)
		invalidate()
		sbItemsContainer.eventListener?.onItemSelected(item)
	}

	/**
	 * For a ready-built item: it is tagged with the whole-view bounds and resized to their current
	 * scale and size before being placed.
	 */
	fun addItem(item: SbItem) {
		val metrics = viewMetrics()
		item.mBoundsTag = BOUNDS_VIEW
		item.resize(metrics.scale, metrics.size())
		place(item)
	}

	/** The sticker (category, index) of app/chooser's sticker table, centred at [center] (fractions of the view). */
	fun addSticker(category: Int, index: Int, center: PointF) {
		val metrics = viewMetrics()
		place(IconShape(category, index, metrics.size(), metrics.scale, REFERENCE_SIZE, center))
	}

	/**
	 * center is a fraction of the view, as for stickers; (0.5, 0.5) is the middle.
	 */
	fun addTextItem(content: String, type: Int, typeface: Typeface?, center: PointF) {
		val metrics = viewMetrics()
		place(TextItem(metrics.size(), metrics.scale, REFERENCE_SIZE, content, type, typeface, center))
	}

	/** Gives the selected text item the edited text, alignment and typeface. */
	fun updateTextItem(content: String, type: Int, typeface: Typeface?) {
		// Does nothing when no text item is current.
		sbItemsContainer.getCurrentItem()?.let {
			it.setContent(content, type, typeface)
			invalidate()
		}
	}

	/**
	 * The body of the shape style [id] (ToolFactory's icon codes, as the style pages list them);
	 * null for a code with no shape body.
	 */
	fun createShapeBody(id: Int, center: PointF): BaseShape? {
		// Each branch picks a constructor reference with the shared signature (size, scale,
		// reference size, centre), so a single call below builds any body. For example, id 3
		// becomes CircleShape(size, scale, 500f, center). Ids without a branch return null: 17, 44
		// to 47, 49 to 99, and anything above 107.
		val metrics = viewMetrics()
		val size = metrics.size()
		val scale = metrics.scale
		val body: (IntSize, Float, Float, PointF) -> BaseShape = when (id) {
			0 -> ::LineShape
			1 -> ::ArcShape
			2 -> ::GearShape
			3 -> ::CircleShape
			4 -> ::EllipseShape
			5 -> ::CloudShape
			6 -> ::SquareShape
			7 -> ::RoundRectShape
			8 -> ::BadgePart
			9 -> ::HexagonShape
			10 -> ::DiamondShape
			11 -> ::HeartShape
			12 -> ::OctagonShape
			13 -> ::ChevronShape
			14 -> ::CloverShape
			15 -> ::PentagonShape
			16 -> ::CrescentShape
			18 -> ::MoonShape
			19 -> ::StarShape
			20 -> ::WaveShape
			21 -> ::FlowerShape
			22 -> ::DecagonShape
			23 -> ::BubbleShape
			24 -> ::BubbleTailShape
			25 -> ::PinShape
			26 -> ::SpeechShape
			27 -> ::RibbonShape
			28 -> ::NoteShape
			29 -> ::LightningShape
			30 -> ::LeafShape
			31 -> ::SunShape
			32 -> ::SunRayShape
			33 -> ::ZigzagShape
			34 -> ::BoxShape
			35 -> ::KnobShape
			36 -> ::TriangleShape
			37 -> ::ArrowShape
			38 -> ::SpeechBubbleShape
			39 -> ::CrossShape
			40 -> ::PlusShape
			41 -> ::DropShape
			42 -> ::ShieldShape
			43 -> ::TagShape
			48 -> ::FrameShape
			100 -> ::OneColorGradient
			101 -> ::TwoColorsGradient
			102 -> ::ThreeColorsGradient
			103 -> ::FourColorsGradient
			104 -> ::FiveColorsGradient
			105 -> ::StyleShape
			106 -> ::PreviewShape
			107 -> ::PathSetShape
			else -> return null
		}
		return body(size, scale, REFERENCE_SIZE, center)
	}

	/**
	 * The body and the item share the same centre PointF. An id without a body adds nothing.
	 */
	fun addShape(id: Int) {
		val center = PointF(0.5f, 0.5f)
		val body = createShapeBody(id, center) ?: return
		val metrics = viewMetrics()
		place(ShapeItem(metrics.size(), metrics.scale, REFERENCE_SIZE, id, body, center))
	}

	/** The decoration style [id] of the decoration page, at the centre. */
	fun addDecoration(id: Int) {
		val metrics = viewMetrics()
		place(DecoItem(metrics.size(), metrics.scale, REFERENCE_SIZE, id, PointF(0.5f, 0.5f)))
	}

	/**
	 * For callers that changed items directly and need a repaint.
	 */
	fun refreshItems() {
		invalidate()
	}

	// The text bar: its panels change the selected text item, which the layer then redraws.
	override fun onStyleChanged() = invalidate()

	override fun onShadowChanged() = invalidate()

	override fun onChanged() = invalidate()

	override fun onUnderlineStyleChanged() = invalidate()

	/**
	 * lazy builds this listener once, so the bar keeps one listener instance.
	 */
	val onTextBorderWidthChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		TextItemSeekListener { item, value -> item.borderStyle.width.value = value }
	}

	val onTextVerticalSpacingChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		TextItemSeekListener { item, value -> item.spacing.vertical = value }
	}

	/** A text bar's seek bar: each value goes to the selected text item, which is redrawn. */
	private inner class TextItemSeekListener(
		private val apply: (TextItem, Int) -> Unit
	) : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			// Progress with no text item selected is ignored.
			val item = sbItemsContainer.getCurrentItem() ?: return
			apply(item, progress)
			invalidate()
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	/**
	 * Empties the items and selection without a redraw and without telling the listener.
	 */
	fun recycle() {
		sbItemsContainer.items.clear()
		sbItemsContainer.selectedIndex = -1
	}

	/**
	 * The touch state is reset before the index is cleared, because after that getSelectedItem no
	 * longer returns the item.
	 */
	fun clearSelection() {
		sbItemsContainer.getSelectedItem()?.touchState = 0
		sbItemsContainer.selectedIndex = -1
		invalidate()
	}

	/**
	 * An item was hit (and selected): the editor shows its type's bar.
	 */
	fun onItemsTapped() {
		// Marks the item as touched (state 1), redraws, and then gives the listener the item
		// followed by its type, so the editor can show that type's bar.
		val item = sbItemsContainer.getSelectedItem() ?: return
		item.touchState = 1
		invalidate()
		sbItemsContainer.eventListener?.let {
			it.onItemSelected(item)
			it.onItemEditStart(item.getType())
		}
	}

	/**
	 * Whether the point touches the selected item (or a handle of it); the touched part becomes
	 * its touch state (3 move, 5 scale, 6 rotate).
	 */
	fun hitTestItem(point: PointF, tolerance: Float): Boolean =
		sbItemsContainer.hitTestSelected(point, tolerance) != 0

	/**
	 * Mode 18: a drag draws the region that selects the items to group.
	 */
	fun handleItemTouch(event: MotionEvent, tolerance: Float) {
		// DOWN starts a new region and drops the old one. MOVE and UP order the corners so the
		// rectangle stays valid when dragging up or left. Starting at (100, 200) and moving to
		// (40, 250) gives (40, 200, 100, 250).
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				regionStart.set(event.x, event.y)
				adjustRegion.setEmpty()
			}
			MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
				adjustRegion.set(
					minOf(regionStart.x, event.x), minOf(regionStart.y, event.y),
					maxOf(regionStart.x, event.x), maxOf(regionStart.y, event.y)
				)
			}
		}
		invalidate()
	}

	/**
	 * Groups the items in the drawn region; the group is selected and its bar shown.
	 */
	fun groupSelectedItems() {
		// The region is cleared whether or not a group was made. onItemsTapped then acts on the
		// controller's selected item.
		val group = sbItemsContainer.groupItemsIn(adjustRegion)
		adjustRegion.setEmpty()
		invalidate()
		if (group != null) {
			onItemsTapped()
		}
	}

	fun ungroupSelectedItem() {
		// ungroupSelected reports whether anything changed; only then does the view redraw and
		// tell the listener.
		if (sbItemsContainer.ungroupSelected()) {
			invalidate()
			sbItemsContainer.eventListener?.onSelectedGroupUngrouped()
		}
	}

	/**
	 * A non-null copy triggers the same selection path as a tap, acting on the controller's
	 * selected item.
	 */
	fun copySelectedItem() {
		sbItemsContainer.copySelected()?.let {
			invalidate()
			onItemsTapped()
		}
	}

	/**
	 * Unlike onDone, this path does not call the listener.
	 */
	fun removeSelectedItem() {
		if (sbItemsContainer.removeSelected() != null) {
			invalidate()
		}
	}

	/**
	 * The selected item was dragged off the picture: it is removed.
	 */
	override fun onDone() {
		if (sbItemsContainer.removeSelected() != null) {
			invalidate()
			sbItemsContainer.eventListener?.onSelectedItemRemoved()
		}
	}

	// The line bar's listeners and marker styles: they change the selected line.

	val onLineColorEventListener: OnColorChangedListener by lazy {
		// Only the currently selected line changes; with none selected, the colour is dropped.
		object : OnColorChangedListener {
			override fun onColorChanged(color: Int) {
				val line = sbItemsContainer.polylineShape ?: return
				// The end markers are filled in the line's colour.
				line.strokePaint.color = color
				line.fillPaint.color = color
				invalidate()
			}
		}
	}

	val onSbLineWidthChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		object : SeekBar1DirIntKt.SeekBarListener {
			override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

			override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
				val line = sbItemsContainer.polylineShape ?: return
				// updateStroke must follow the width change so the stroke uses the new level.
				line.widthLevel = progress
				line.updateStroke()
				invalidate()
			}

			override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		}
	}

	val onSbLinePathEffectItemClickListener: ColorStylePicker.OnStyleSelectedListener by lazy {
		object : ColorStylePicker.OnStyleSelectedListener {
			override fun onStyleSelected(style: Int) {
				val line = sbItemsContainer.polylineShape ?: return
				// As with width, the stroke is rebuilt after the dash style changes.
				line.dashStyle = style
				line.updateStroke()
				invalidate()
			}
		}
	}

	/** Style slot 1 is the line's start marker, 2 its end marker. */
	private fun lineMarker(line: PolylineShape, slot: Int) = if (slot == 1) line.startArrow else line.endArrow

	/** The marker type (0 none .. 7) of the selected line's slot. */
	fun getLineStyle(slot: Int): Int {
		// Returns 0 when no line is selected.
		val line = sbItemsContainer.polylineShape ?: return 0
		return lineMarker(line, slot).shapeType
	}

	/**
	 * value is the marker type and index the slot. The path is rebuilt with the line's stroke
	 * width so the new shape matches the line.
	 */
	override fun onSelected(value: Int, index: Int) {
		val line = sbItemsContainer.polylineShape ?: return
		val marker = lineMarker(line, index)
		marker.shapeType = value
		marker.buildPath(line.strokeWidth)
		invalidate()
	}

	/** The marker size bar (0..50) of one slot: size 0 draws the marker at scale 1, 50 at scale 2. */
	inner class LineMarkerSizeListener(private val slot: Int) : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			val line = sbItemsContainer.polylineShape ?: return
			val marker = lineMarker(line, slot)
			marker.size = progress
			// Progress 25 gives scale 1.5.
			marker.scale = 1f + progress * 0.02f
			marker.buildPath(line.strokeWidth)
			invalidate()
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	/**
	 * One size listener per slot, each made on first use and reused after that.
	 */
	private val startMarkerSizeListener by lazy { LineMarkerSizeListener(1) }
	private val endMarkerSizeListener by lazy { LineMarkerSizeListener(2) }

	/**
	 * Index 1 gets the start marker's listener; every other index gets the end marker's.
	 */
	override fun getStyle(index: Int): SeekBar1DirIntKt.SeekBarListener =
		if (index == 1) startMarkerSizeListener else endMarkerSizeListener

	/**
	 * The slot marker's stored size, which becomes the size bar's position; 0 when no line is
	 * selected.
	 */
	override fun getValue(index: Int): Int {
		val line = sbItemsContainer.polylineShape ?: return 0
		return lineMarker(line, index).size
	}

	override fun onPointChanged() = invalidate()

	// The overlay bar's listeners: they change the selected overlay.

	val onOverlayColorEventListenerKt: OnColorChangedListener by lazy {
		object : OnColorChangedListener {
			override fun onColorChanged(color: Int) {
				// styledItem is the selected overlay; with none selected, the colour is ignored.
				val overlay = sbItemsContainer.styledItem ?: return
				overlay.color = color
				invalidate()
			}
		}
	}

	/** The transparency bar (0..200): the overlay keeps the level and draws at alpha 55..255. */
	val onOverlayTransparencyChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		object : SeekBar1DirIntKt.SeekBarListener {
			override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

			override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
				val overlay = sbItemsContainer.styledItem ?: return
				overlay.borderRadius = progress
				// The level is kept in borderRadius. Progress 0 gives opacity 55 and progress 200
				// gives 255.
				overlay.opacity = progress + 55
				invalidate()
			}

			override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		}
	}

	/** A picked style replaced the selected overlay. */
	override fun onOverlayAdded() = invalidate()

	// The item bars' shared buttons (app/mirror/footer FooterBarController, SbFooterBarController):
	// order, adjust (zoom, move, rotate) and flip change the selected item.

	/**
	 * The order buttons (com.fenleza.common.widget.OrientationAdapter); the tag is the order id:
	 * 0 to the front, 1 to the back, 2 one step forward, 3 one step back. Later items draw on top.
	 */
	val onSbItemOrderActionClickListener: View.OnClickListener by lazy {
		View.OnClickListener { v ->
			val orderId = v.tag as? Int ?: return@OnClickListener
			val items = sbItemsContainer.items
			val index = sbItemsContainer.selectedIndex
			// A -1 or stale index does nothing.
			if (index !in items.indices) return@OnClickListener
			val target = when (orderId) {
				0 -> items.size - 1
				1 -> 0
				2 -> minOf(index + 1, items.size - 1)
				3 -> maxOf(index - 1, 0)
				else -> index
			}
			// Moves that change nothing skip the redraw.
			if (target != index) {
				// After removeAt the list is one shorter, so inserting at size-1 appends. With 4
				// items, index 1 and order 0, the item ends at index 3 and the selection follows
				// it.
				items.add(target, items.removeAt(index))
				sbItemsContainer.selectedIndex = target
				invalidate()
			}
		}
	}

	/**
	 * The adjust list (app.mirror.ui.TransformIconAdapter); the tag is its id: 0 and 1 zoom in and
	 * out, 2 to 5 move up, down, left and right by 2 dp, 6 to 13 turn by -90, 90, -10, 10, -5, 5,
	 * -1 and 1 degrees. Items that cannot scale or turn (lines) only move.
	 */
	val onSbMixableItemZmrActionClickListener: View.OnClickListener by lazy {
		View.OnClickListener { v ->
			val id = v.tag as? Int ?: return@OnClickListener
			val item = sbItemsContainer.getSelectedLayer() ?: return@OnClickListener
			// 2 dp in pixels, which is 4 px at density 2.
			val step = 2f * resources.displayMetrics.density
			when (id) {
				// Zoom in turns a userScale of 1.0 into 1.1; zoom out divides by 1.1, so it
				// returns to 1.0.
				0 -> if (item.canScale()) item.setScale2(item.userScale * 1.1f)
				1 -> if (item.canScale()) item.setScale2(item.userScale / 1.1f)
				2 -> item.move(0f, -step)
				3 -> item.move(0f, step)
				4 -> item.move(-step, 0f)
				5 -> item.move(step, 0f)
				in 6..13 -> if (item.canRotate()) item.rotateByDegrees(intArrayOf(-90, 90, -10, 10, -5, 5, -1, 1)[id - 6])
			}
			// Redraws even for an id with no action.
			invalidate()
		}
	}

	/** The flip buttons (com.fenleza.common.widget.FlipAdapter): 0 flips left-right, 1 top-bottom. */
	override fun onFlipClicked(flipId: Int) {
		// Nothing is done without a selected layer, and an unknown flip id returns without a
		// redraw.
		val item = sbItemsContainer.getSelectedLayer() ?: return
		when (flipId) {
			0 -> item.toggleFlipX()
			1 -> item.toggleFlipY()
			else -> return
		}
		invalidate()
	}

	// The decoration bar (app/deco/toolbar): its panels change the selected decoration, which the
	// layer then redraws.

	override fun onDecoChanged() = invalidate()

	override fun onColorChanged() = invalidate()

	/** The decoration palette's listener, made on first use and kept. */
	var panelListener: PanelListener? = null

	/** A picked swatch colours the selected decoration's part [index]: 0 its body, 1 its background. */
	inner class PanelListener : OnColorChangedListener {
		/**
		 * Chooses which part the next colour goes to; the palette sets it before a colour is
		 * picked, and any value other than 0 or 1 ignores the colour.
		 */
		var index = 0

		override fun onColorChanged(color: Int) {
			// With no decoration selected, the colour is dropped.
			val deco = sbItemsContainer.shape ?: return
			when (index) {
				0 -> deco.bodyStyle.color = color
				1 -> deco.bkgStyle.color = color
				else -> return
			}
			invalidate()
		}
	}

	val onDecoBkgTransparencyChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		// The bar's value is written straight to the background alpha.
		DecoSeekListener { deco, value -> deco.bkgStyle.alpha = value }
	}

	val onDecoStrokeWidthChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		// The bar's value becomes the stroke width value of the body's style.
		DecoSeekListener { deco, value -> deco.bodyStyle.strokeWidth.value = value }
	}

	val onDecoLineSpacingChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		// The bar's value becomes the decoration's line spacing.
		DecoSeekListener { deco, value -> deco.lineStyle.spacing = value }
	}

	val onSbDecoPathEffectItemClickListener: ColorStylePicker.OnStyleSelectedListener by lazy {
		object : ColorStylePicker.OnStyleSelectedListener {
			override fun onStyleSelected(style: Int) {
				val deco = sbItemsContainer.shape ?: return
				// The picked style becomes the path effect of the selected decoration's body.
				deco.bodyStyle.pathEffect = style
				invalidate()
			}
		}
	}

	/** A decoration bar's seek bar: each value goes to the selected decoration, which is redrawn. */
	private inner class DecoSeekListener(
		private val apply: (DecoItem, Int) -> Unit
	) : SeekBar1DirIntKt.SeekBarListener {
		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
			// Progress with no decoration selected is ignored.
			val deco = sbItemsContainer.shape ?: return
			apply(deco, progress)
			invalidate()
		}

		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}

	// The shape bar (shape.ShapeBarPresenter): its panels change the selected shape, which the layer
	// then redraws.

	val onShapeStyleChangeListener: ShapeStyleView.StyleListener by lazy {
		// The shape panels change the shape themselves; this only repaints.
		object : ShapeStyleView.StyleListener {
			override fun onStyleChanged() = invalidate()
		}
	}

	val onShapeColorChangeListener: ShapeColorPicker.ValueListener by lazy {
		object : ShapeColorPicker.ValueListener {
			override fun onValueChanged() = invalidate()
		}
	}

	/** The transparency bar (0..255): the alpha of the selected shape's body. */
	val onShapeTransparencyChangeListener: SeekBar1DirIntKt.SeekBarListener by lazy {
		object : SeekBar1DirIntKt.SeekBarListener {
			override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}

			/**
			 * Progress 0 makes the body fully clear and 255 fully opaque; with no shape selected,
			 * the value is ignored.
			 */
			override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
				val shape = sbItemsContainer.selectedShape() ?: return
				shape.bodyAlpha = progress
				invalidate()
			}

			override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		}
	}
}
