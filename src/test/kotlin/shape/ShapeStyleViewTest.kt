/*
 * Builds by hand the view tree that StylesBarBinding.bind expects: a colour button, a divider, a
 * tabs bar and a styles bar in its container, each found by its id. A TabsPanel and a
 * ShapeStyleView then run without inflating a layout. The shape comes from a Shape.Holder that
 * always returns one Shape, and the listener counts changes. updateStyles fills the bar with style
 * ids 0 to 3 and marks 1. A measure and layout pass at 1080x600 has the bar create its icon views
 * before they are read.
 */
package shape

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.details.StylesBarBinding
import app.drawing.shape.Shape
import app.mirror.ui.IconToggleView
import app.mirror.ui.StyleIconAdapter
import app.mirror.ui.TabsPanel
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tapping a style icon in the styles bar gives the current shape that style and moves the mark.
 */
@RunWith(RobolectricTestRunner::class)
class ShapeStyleViewTest {
    @Test
    fun tappedStyleBecomesTheShapesStyleIndex() {
        val context = RuntimeEnvironment.getApplication()
        val root = LinearLayout(context)
        root.addView(ImageView(context).apply { id = R.id.btn_color_picker })
        root.addView(View(context).apply { id = R.id.btn_divider })
        root.addView(RecyclerView(context).apply { id = R.id.tabs_bar })
        root.addView(LinearLayout(context).apply {
            id = R.id.styles_bar_container
            // Fixed 1080x200 parameters give the styles bar room to lay out all four icons.
            addView(RecyclerView(context).apply { id = R.id.styles_bar }, LinearLayout.LayoutParams(1080, 200))
        })
        root.orientation = LinearLayout.VERTICAL
        val binding = StylesBarBinding.bind(root)
        val panel = TabsPanel(binding)

        val shape = Shape()
        var changes = 0
        val view = ShapeStyleView(panel, context.resources)
        view.shapeContainer = object : Shape.Holder {
            override fun currentShape(): Shape = shape
        }
        view.listener = object : ShapeStyleView.StyleListener {
            override fun onStyleChanged() { changes++ }
        }
        view.updateStyles(arrayListOf(0, 1, 2, 3), 1)
        // The style view installs its own adapter on the panel, and the click checks below go
        // through it.
        assertSame(view.adapter, panel.stylesAdapter)

        // A RecyclerView binds its children during layout, so each check of the icons follows a
        // fresh pass.
        fun layout() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 600)
        }
        layout()
        val icons = (0 until binding.stylesBar.childCount).map { binding.stylesBar.getChildAt(it) as IconToggleView }
        // Each icon's tag is its style id, in the order given to updateStyles.
        assertEquals(listOf(0, 1, 2, 3), icons.map { it.tag })
        // The toggle view's second child is the mark, shown under the selected style only.
        assertEquals(View.VISIBLE, icons[1].getChildAt(1).visibility)
        assertEquals(View.GONE, icons[3].getChildAt(1).visibility)

        icons[3].performClick()
        // The click changes the adapter's selection; this layout rebinds the icons so the mark
        // moves.
        layout()
        assertEquals(3, shape.styleIndex)
        // Exactly one change is reported for one new style.
        assertEquals(1, changes)
        assertEquals(3, (panel.stylesAdapter as StyleIconAdapter).selectedStyle)
        val marked = (0 until binding.stylesBar.childCount).map { binding.stylesBar.getChildAt(it) as IconToggleView }
            .filter { it.getChildAt(1).visibility == View.VISIBLE }.map { it.tag }
        assertEquals(listOf(3), marked)

        // Tapping the style already chosen changes nothing.
        (0 until binding.stylesBar.childCount).map { binding.stylesBar.getChildAt(it) }
            .first { it.tag == 3 }.performClick()
        // A click on the style already chosen reports nothing, and the selection stays.
        assertEquals(1, changes)
        assertTrue(view.hasSelection())
    }
}
