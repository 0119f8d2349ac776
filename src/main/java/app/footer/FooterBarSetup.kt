/*
 * Turns a list of integer tags into labelled, clickable footer buttons on an ImgLabelBtnBarKt,
 * with one populate method per kind of bar, each with its own tag numbering and listener type.
 * Every populate method sizes the bar to the list and walks the list by index. For each known tag
 * it sets a string resource and a ButtonStateDrawable on that slot, then attaches the listener,
 * and it finishes with refresh(). The drawables live in nullable fields of this singleton and are
 * filled on first use, by getters or inline elvis blocks. So one instance per button kind is
 * shared by every bar and every call, and the public getters hand outside callers those same
 * instances.
 */
package app.footer

import android.graphics.Color
import app.deco.toolbar.DecoFooterPresenter
import app.icons3.AddSegmentIcon
import app.icons3.ButtonStateDrawable
import app.icons3.CancelIcon
import app.icons3.CheckmarkDrawable
import app.icons3.ColorWheelDrawable
import app.icons3.CopyIcon
import app.icons3.DeleteIcon
import app.icons3.DeleteIconPressed
import app.icons3.DotsLinesIcon
import app.icons3.DoubleLinesIcon
import app.icons3.EditIcon
import app.icons3.EndCapIcon
import app.icons3.FlipIcon
import app.icons3.LinesIcon
import app.icons3.PathEffectIcon
import app.icons3.SegmentDeleteIcon
import app.icons3.ShadowIcon
import app.icons3.SpacingIcon
import app.icons3.StartCapIcon
import app.icons3.TransparencyIcon
import app.icons3.AdjustIcon
import app.icons3.BorderIcon
import app.icons3.WidthIcon
import app.icons4.UnderlineIcon
import app.base.ActivityBase
import app.group.UpgradeActivity
import app.mirror.linestyle.LineBarFooter
import group.ToolsFooterController as ActionListeners
import ui.overlay.ToolbarController
import app.simpleitem.SimpleItemPresenter
import app.textstyle.TextBarPresenter
import graphics.icons.ToolIcon
import graphics.icons.SplitRectIcon
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R
import shape.ShapeBarPresenter as BarDrawable

// Fills footer button bars from lists of item tags; icons are created lazily and cached.
internal object FooterBarSetup {
    /**
     * Each field starts null and is set at most once, by its getter or by the inline branch that
     * uses it. After that, the same ButtonStateDrawable goes to every caller, and nothing in this
     * object sets a field back to null.
     */
    private var addSegmentItem: ButtonStateDrawable? = null
    private var adjustItem: ButtonStateDrawable? = null
    private var alignItem: ButtonStateDrawable? = null
    private var borderItem: ButtonStateDrawable? = null
    private var colorItem: ButtonStateDrawable? = null
    private var copyItem: ButtonStateDrawable? = null
    private var cornerItem: ButtonStateDrawable? = null
    private var deleteItem: ButtonStateDrawable? = null
    private var deleteSegmentItem: ButtonStateDrawable? = null
    private var editItem: ButtonStateDrawable? = null
    private var endCapItem: ButtonStateDrawable? = null
    /**
     * The three flip fields hold separate drawables built from FlipIcon with the arguments 0, 1
     * and 2. The populate methods map tags 8, 9 and 10 onto them out of numeric order.
     */
    private var flipItem0: ButtonStateDrawable? = null
    private var flipItem1: ButtonStateDrawable? = null
    private var flipItem2: ButtonStateDrawable? = null
    private var orderItem: ButtonStateDrawable? = null
    private var pathEffectItem: ButtonStateDrawable? = null
    private var positionItem: ButtonStateDrawable? = null
    private var shadowItem: ButtonStateDrawable? = null
    private var spacingItem: ButtonStateDrawable? = null
    private var startCapItem: ButtonStateDrawable? = null
    private var styleItem: ButtonStateDrawable? = null
    private var transparencyItem: ButtonStateDrawable? = null
    private var underlineItem: ButtonStateDrawable? = null
    private var widthItem: ButtonStateDrawable? = null
    /**
     * Four fields have no getter: cancel, light style, ok and ungroup. The ok/cancel, style and
     * group populate methods read and fill them inline with the same elvis pattern.
     */
    private var cancelItem: ButtonStateDrawable? = null
    private var lightStyleItem: ButtonStateDrawable? = null
    private var okItem: ButtonStateDrawable? = null
    private var ungroupItem: ButtonStateDrawable? = null


    /**
     * Every get...Item method follows this lazy pattern. It keeps the cached value if one exists;
     * otherwise it builds a ButtonStateDrawable from three separate icon instances plus three
     * floats, stores it, and returns it. The !! cannot throw because the field was assigned on the
     * line above. The three icons are distinct objects of one type, so no single icon instance is
     * shared between states.
     */
    private fun getAddSegmentItem() : ButtonStateDrawable {
        addSegmentItem = addSegmentItem ?: ButtonStateDrawable(
            AddSegmentIcon(), AddSegmentIcon(), AddSegmentIcon(),
            1.0f, 0.85f, 1.0f)
        return addSegmentItem!!
    }


    /**
     * This getter is public, like the color, corner, delete, flip, order, path effect, spacing,
     * style, transparency and width getters. Code outside this object can therefore obtain the
     * same cached drawable the bars display.
     */
    fun getAdjustItem() : ButtonStateDrawable {
        adjustItem = adjustItem ?: ButtonStateDrawable(
            AdjustIcon(), AdjustIcon(), AdjustIcon(),
            1.0f, 0.85f, 1.0f)
        return adjustItem!!
    }

    /**
     * LinesIcon gets the argument 1 for all three states. Only populateEditFooterBar, under tag 7,
     * shows this drawable.
     */
    private fun getAlignItem() : ButtonStateDrawable {
        alignItem = alignItem ?: ButtonStateDrawable(
            LinesIcon(1), LinesIcon(1), LinesIcon(1),
            1.0f, 0.85f, 1.0f
        )
        return alignItem!!
    }


    private fun getBorderItem() : ButtonStateDrawable {
        borderItem = borderItem ?: ButtonStateDrawable(
            BorderIcon(), BorderIcon(), BorderIcon(),
            1.0f, 0.85f, 1.0f
        )
        return borderItem!!
    }


    fun getColorItem(): ButtonStateDrawable {
        colorItem = colorItem ?: ButtonStateDrawable(
            ColorWheelDrawable(),
            ColorWheelDrawable(),
            ColorWheelDrawable(),
            1.0f, 0.85f, 1.0f
        )
        return colorItem!!
    }


    private fun getCopyItem() : ButtonStateDrawable {
        copyItem = copyItem ?: ButtonStateDrawable(
            CopyIcon(), CopyIcon(), CopyIcon(), 1.0f, 0.85f, 1.0f
        )
        return copyItem!!
    }


    fun getCornerItem(): ButtonStateDrawable {
        cornerItem = cornerItem ?: ButtonStateDrawable(
            ToolIcon(), ToolIcon(), ToolIcon(), 1.0f, 0.85f, 1.0f
        )
        return cornerItem!!
    }


    /**
     * Here the second state uses a different icon class, DeleteIconPressed, and all three floats
     * are 0.95 instead of the usual 1.0, 0.85, 1.0. Every populate method except the ok/cancel one
     * maps tag 0 to this drawable.
     */
    fun getDeleteItem() : ButtonStateDrawable {
        deleteItem = deleteItem ?: ButtonStateDrawable(
            DeleteIcon(), DeleteIconPressed(), DeleteIcon(), 0.95f, 0.95f, 0.95f
        )
        return deleteItem!!
    }


    private fun getDeleteSegmentItem () : ButtonStateDrawable {
        deleteSegmentItem = deleteSegmentItem ?: ButtonStateDrawable(
            SegmentDeleteIcon(), SegmentDeleteIcon(), SegmentDeleteIcon(),  1.0f, 0.85f, 1.0f
        )
        return deleteSegmentItem!!
    }


    private fun getEditItem() : ButtonStateDrawable {
        editItem = editItem ?: ButtonStateDrawable(
            EditIcon(), EditIcon(), EditIcon(),
            1.0f, 0.85f, 1.0f
        )
        return editItem!!
    }


    private fun getEndCapItem() : ButtonStateDrawable {
        endCapItem = endCapItem ?: ButtonStateDrawable(
            EndCapIcon(), EndCapIcon(), EndCapIcon(),
            1.0f, 0.85f, 1.0f
        )
        return endCapItem!!
    }


    fun getFlipItem0(): ButtonStateDrawable {
        flipItem0 = flipItem0 ?: ButtonStateDrawable(
            FlipIcon(0), FlipIcon(0), FlipIcon(0),
            1.0f, 0.85f, 1.0f
        )
        return flipItem0!!
    }


    fun getFlipItem1(): ButtonStateDrawable {
        flipItem1 = flipItem1 ?: ButtonStateDrawable(
            FlipIcon(1), FlipIcon(1), FlipIcon(1),
            1.0f, 0.85f, 1.0f
        )
        return flipItem1!!
    }


    fun getFlipItem2(): ButtonStateDrawable {
        flipItem2 = flipItem2 ?: ButtonStateDrawable(
            FlipIcon(2), FlipIcon(2), FlipIcon(2),
            1.0f, 0.85f, 1.0f
        )
        return flipItem2!!
    }


    /**
     * Order appears in every populate method except ok/cancel, so this cached drawable, like
     * delete, sits in the most bars.
     */
    fun getOrderItem() : ButtonStateDrawable {
        orderItem = orderItem ?: ButtonStateDrawable(
            DoubleLinesIcon(), DoubleLinesIcon(), DoubleLinesIcon(), 1.0f, 0.85f, 1.0f
        )
        return orderItem!!
    }


    fun getPathEffectItem(): ButtonStateDrawable {
        pathEffectItem = pathEffectItem ?: ButtonStateDrawable(
            PathEffectIcon(), PathEffectIcon(), PathEffectIcon(), 1.0f, 0.85f, 1.0f
        )
        return pathEffectItem!!
    }


    private fun getPositionItem(): ButtonStateDrawable {
        positionItem = positionItem ?: ButtonStateDrawable(
            DotsLinesIcon(), DotsLinesIcon(), DotsLinesIcon(),
            1.0f, 0.85f, 1.0f
        )
        return positionItem!!
    }


    /**
     * The floats keep the usual middle-to-outer ratio at a smaller scale: 0.95 × 0.85 = 0.8075.
     * The light style item in populateStyleFooterBar does the same with 0.9 × 0.85 = 0.765.
     */
    private fun getShadowItem() : ButtonStateDrawable {
        shadowItem = shadowItem ?: ButtonStateDrawable(
            ShadowIcon(), ShadowIcon(), ShadowIcon(),
            0.95f, 0.8075f, 0.95f
        )
        return shadowItem!!
    }


    fun getSpacingItem() : ButtonStateDrawable {
        spacingItem = spacingItem ?: ButtonStateDrawable(
            SpacingIcon(), SpacingIcon(), SpacingIcon(),
            1.0f, 0.85f, 1.0f
        )
        return spacingItem!!
    }


    private fun getStartCapItem() : ButtonStateDrawable {
        startCapItem = startCapItem ?: ButtonStateDrawable(
            StartCapIcon(), StartCapIcon(), StartCapIcon(),
            1.0f, 0.85f, 1.0f
        )
        return startCapItem!!
    }


    fun getStyleItem() : ButtonStateDrawable {
        styleItem = styleItem ?: ButtonStateDrawable(
            SplitRectIcon(), SplitRectIcon(), SplitRectIcon(),
            1.0f, 0.85f, 1.0f
        )
        return styleItem!!
    }


    fun getTransparencyItem() : ButtonStateDrawable {
        transparencyItem = transparencyItem ?: ButtonStateDrawable(
            TransparencyIcon(), TransparencyIcon(), TransparencyIcon(), 1.0f, 0.85f, 1.0f
        )
        return transparencyItem!!
    }


    private fun getUnderlineItem() : ButtonStateDrawable {
        underlineItem = underlineItem ?: ButtonStateDrawable(
            UnderlineIcon(), UnderlineIcon(), UnderlineIcon(),
            1.0f, 0.85f, 1.0f
        )
        return underlineItem!!
    }


    fun getWidthItem() : ButtonStateDrawable {
        widthItem = widthItem ?: ButtonStateDrawable(
            WidthIcon(), WidthIcon(), WidthIcon(), 1.0f, 0.85f, 1.0f
        )
        return widthItem!!
    }


    /**
     * Tags 0–12 are known here. Any other value sets no icon or label for its slot, but that slot
     * still gets the listener. With the list [0, 3, 10], slot 0 is delete, slot 1 is color, and
     * slot 2 is flip drawn by getFlipItem0(). A repeated tag puts the same cached drawable object
     * into more than one slot.
     */
    fun populateFooterBar(
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: DecoFooterPresenter.FooterClickListener
    ) {
        val size = list.size
        // The slot count is set to the list size before the loop, and the loop indexes 0 until
        // that same size. An empty list gives a count of 0, skips the loop and still reaches
        // refresh(). Unlike the style and ok/cancel methods, this method does not call reset()
        // first.
        footerBar.setItemCount(size, true)

        var tag:Int
        // Slot index i follows list position, so the buttons appear in the list's order, not in
        // tag order.
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.adjust, getAdjustItem())
                }

                2 -> {
                    footerBar.setItem(i, R.string.style, getStyleItem())
                }

                3 -> {
                    footerBar.setItem(i, R.string.color, getColorItem())
                }

                4 -> {
                    footerBar.setItem(i, R.string.transparency, getTransparencyItem())
                }

                5 -> {
                    footerBar.setItem(i, R.string.width, getWidthItem())
                }

                6 -> {
                    footerBar.setItem(i, R.string.spacing, getSpacingItem())
                }

                7 -> {
                    footerBar.setItem(i, R.string.path_effect, getPathEffectItem())
                }

                // Flip tags do not follow FlipIcon's argument. Tag 8 uses getFlipItem1
                // (FlipIcon(1)), tag 9 uses getFlipItem2 (FlipIcon(2)), and tag 10 uses
                // getFlipItem0 (FlipIcon(0)). All three share the R.string.flip label.
                8 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem1())
                }

                9 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem2())
                }

                10 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem0())
                }

                11 -> {
                    footerBar.setItem(i, R.string.corner, getCornerItem())
                }

                12 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            // This runs for every index, including slots whose tag matched no branch. The same
            // listener object is therefore registered on all slots of the bar.
            footerBar.setItemClickListener(i, listener)
        }

        // refresh() is called once, after all slots are set, not once per slot.
        footerBar.refresh()
    }


    /**
     * This method has the same tag table and steps as populateFooterBar, and differs only in the
     * listener type, BarDrawable.ClickListener. A change to a tag mapping in one of the two
     * methods is not picked up by the other.
     */
    fun populateFooterBarAlt(
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: BarDrawable.ClickListener
    ) {
        val size = list.size
        footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.adjust, getAdjustItem())
                }

                2 -> {
                    footerBar.setItem(i, R.string.style, getStyleItem())
                }

                3 -> {
                    footerBar.setItem(i, R.string.color, getColorItem())
                }

                4 -> {
                    footerBar.setItem(i, R.string.transparency, getTransparencyItem())
                }

                5 -> {
                    footerBar.setItem(i, R.string.width, getWidthItem())
                }

                6 -> {
                    footerBar.setItem(i, R.string.spacing, getSpacingItem())
                }

                7 -> {
                    footerBar.setItem(i, R.string.path_effect, getPathEffectItem())
                }

                8 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem1())
                }

                9 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem2())
                }

                10 -> {
                    footerBar.setItem(i, R.string.flip, getFlipItem0())
                }

                11 -> {
                    footerBar.setItem(i, R.string.corner, getCornerItem())
                }

                12 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * Here tag 2 means ungroup and tag 3 means order, whereas in populateFooterBar 2 is style and
     * 3 is color. Tags outside 0–3 leave their slot unset, but the slot still gets the listener.
     */
    fun populateGroupFooterBar (
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: ActionListeners.FooterListener
    ) {
        val size = list.size
        footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.adjust, getAdjustItem())
                }

                2 -> {
                    // The ungroup drawable has no getter. It is built from three UpgradeActivity
                    // instances on first use, written back to ungroupItem, and reused by every
                    // later call.
                    val item = ungroupItem ?: ButtonStateDrawable(
                        UpgradeActivity(), UpgradeActivity(), UpgradeActivity(),
                        1.0f, 0.85f, 1.0f
                    )
                    ungroupItem = item

                    footerBar.setItem(i, R.string.ungroup, item)
                }

                3 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * Tags 0–4 map to delete, a light style item, color, transparency and order. This method calls
     * reset() on the bar before setting the count, unlike most of the other populate methods.
     */
    fun populateStyleFooterBar (
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: ToolbarController.ToolbarClickListener
    ) {
        val size = list.size
        footerBar.reset(); footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    // This drawable is built on first use from three ActivityBase instances with
                    // the floats 0.9, 0.765 and 0.9, then cached in lightStyleItem. It carries the
                    // style label but is a different object from getStyleItem().
                    val item: ButtonStateDrawable = lightStyleItem ?: ButtonStateDrawable(
                        ActivityBase(), ActivityBase(), ActivityBase(),
                        0.9f, 0.765f, 0.9f
                    )
                    lightStyleItem = item

                    // lightStyleItem was assigned from item two lines above, so this passes the
                    // same object as item and the !! cannot throw.
                    footerBar.setItem(i, R.string.style, lightStyleItem!!)
                }

                2 -> {
                    footerBar.setItem(i, R.string.color, getColorItem())
                }

                3 -> {
                    footerBar.setItem(i, R.string.transparency, getTransparencyItem())
                }

                4 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * Segment bar tags 0–9 map to delete, color, add segment, delete segment, width, start cap,
     * end cap, position, path effect and order. Delete, color, width, path effect and order reuse
     * the cached drawables that other bars also show.
     */
    fun populateSegmentFooterBar (
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: LineBarFooter.FooterClickHandler
    ) {
        val size = list.size
        footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.color, getColorItem())
                }

                2 -> {
                    footerBar.setItem(i, R.string.add_segment, getAddSegmentItem())
                }

                3 -> {
                    footerBar.setItem(i, R.string.delete_segment, getDeleteSegmentItem())
                }

                4 -> {
                    footerBar.setItem(i, R.string.width, getWidthItem())
                }

                5 -> {
                    footerBar.setItem(i, R.string.start_cap, getStartCapItem())
                }

                6 -> {
                    footerBar.setItem(i, R.string.end_cap, getEndCapItem())
                }

                7 -> {
                    footerBar.setItem(i, R.string.position, getPositionItem())
                }

                8 -> {
                    footerBar.setItem(i, R.string.path_effect, getPathEffectItem())
                }

                9 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * This is the smallest table: 0 is delete, 1 is adjust, 2 is order. With the list [2, 0], slot
     * 0 shows order and slot 1 shows delete.
     */
    fun populateSimpleFooterBar (
        footerBar: ImgLabelBtnBarKt ,
        list: ArrayList<Int>,
        listener: SimpleItemPresenter.SimpleListener
    ) {
        val size = list.size
        footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.adjust, getAdjustItem())
                }

                2 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * The text edit bar uses tags 0–10. Delete, adjust, spacing, color and order are shared with
     * other bars, while edit, border, shadow, align, underline and copy appear only here.
     */
    fun populateEditFooterBar (
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: TextBarPresenter.ItemClickHandler
    ) {
        val size = list.size
        footerBar.setItemCount(size, true)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    footerBar.setItem(i, R.string.delete, getDeleteItem())
                }

                1 -> {
                    footerBar.setItem(i, R.string.adjust, getAdjustItem())
                }

                2 -> {
                    footerBar.setItem(i, R.string.edit, getEditItem())
                }

                3 -> {
                    footerBar.setItem(i, R.string.color, getColorItem())
                }

                4 -> {
                    footerBar.setItem(i, R.string.border, getBorderItem())
                }

                5 -> {
                    footerBar.setItem(i, R.string.shadow, getShadowItem())
                }

                6 -> {
                    footerBar.setItem(i, R.string.spacing, getSpacingItem())
                }

                // The align drawable is the LinesIcon(1) item, and this is its only use in this
                // object.
                7 -> {
                    footerBar.setItem(i, R.string.align, getAlignItem())
                }

                8 -> {
                    footerBar.setItem(i, R.string.underline, getUnderlineItem())
                }

                9 -> {
                    footerBar.setItem(i, R.string.copy, getCopyItem())
                }

                10 -> {
                    footerBar.setItem(i, R.string.order, getOrderItem())
                }
            }

            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }


    /**
     * Tag 0 is cancel and tag 1 is ok, both drawn with icons created with Color.WHITE. This is the
     * only method that passes false to setItemCount. It is one of the two, with
     * populateStyleFooterBar, that call reset() before setting the count.
     */
    fun populateOkCancelFooterBar(
        footerBar: ImgLabelBtnBarKt,
        list: ArrayList<Int>,
        listener: ActionListeners.ClickListener
    ) {
        val size = list.size
        footerBar.reset(); footerBar.setItemCount(size, false)

        var tag:Int
        for (i in 0 until size) {
            tag = list[i]
            when (tag) {
                0 -> {
                    // Cancel and ok are cached on first use like the other items. The Color.WHITE
                    // argument is fixed when the icons are created, so every later call reuses
                    // those same white-constructed icons.
                    val item = cancelItem ?: ButtonStateDrawable(
                        CancelIcon(Color.WHITE), CancelIcon(Color.WHITE), CancelIcon(Color.WHITE),
                        1.0f, 0.85f, 1.0f
                    )
                    cancelItem = item

                    footerBar.setItem(i, R.string.cancel, item)
                }

                1 -> {
                    val item = okItem ?: ButtonStateDrawable(
                        CheckmarkDrawable(Color.WHITE), CheckmarkDrawable(Color.WHITE), CheckmarkDrawable(Color.WHITE),
                        1.0f, 0.85f, 1.0f
                    )
                    okItem = item

                    footerBar.setItem(i, R.string.ok, item)
                }
            }

            // As in the other methods, the listener is registered even on a slot whose tag was
            // neither 0 nor 1.
            footerBar.setItemClickListener(i, listener)
        }

        footerBar.refresh()
    }
}
