/*
 * Maps an integer id to a newly built StyledItem shape, so a caller can turn a number into an
 * overlay item. All the work happens in one when expression inside the static method b. No state
 * is kept between calls, so they may come in any order.
 */
package androidx.lifecycle

import app.drawing.shape.StyledItem
import app.shape2.RangeBandShape
import app.shape2.LowerRectShape
import app.shape2.BottomHandleShape
import app.shape2.RightHandleShape
import app.shape2.MidBandShape
import app.shape2.CenterBandShape
import app.shape2.CornerCutShape
import app.shape2.LeftWedge
import app.shape2.LeftTopWedge
import app.shape2.TopRightWedge
import app.shape2.FlagShape
import app.shape2.TrapezoidShape
import app.shape2.CurvedShape
import app.shape2.SlantedBarShape
import app.shape2.CornerTriangleShape
import app.shape2.RightCornerTab
import app.shape2.CornerTriangleRightShape
import app.shape2.BottomLeftTriangle
import app.shape2.TopTab
import app.shape2.BottomTriangle
import app.shape2.TriangleLeftShape
import app.shape2.RightWedgeShape
import app.shape2.BottomSlopeShape
import app.shape2.TopLeftSlant
import app.shape2.BottomRightWedge2
import app.shape2.BottomLeftSlant
import app.shape2.BottomRightSlant
import app.shape2.BottomTrapezoidShape
import app.shape2.BottomRightCornerTab
import app.shape2.TopLeftCornerTab
import app.shape2.TopRightCornerTab
import app.shape2.BottomLeftTab
import app.shape2.RightBottomTab
import app.shape2.LeftTabShape
import app.shape2.RightTabShape
import app.shape2.LeftBar
import app.shape2.RightBar
import app.shape2.BottomRightWedge
import app.shape2.BottomCenterWedge
import app.shape2.TopCenterWedge
import app.shape2.TriangleCornerShape

/**
 * The overlay items' factory (the rest of this merged class waits in pending/: library code written
 * against the Mobile Ads SDK's obfuscated internals).
 */
class f0_2 {

    companion object {
        @JvmStatic
        fun b(id: Int): StyledItem = when (id) {
            // Ids 100 through 142 each have their own branch except 111 and 113, which fall to the
            // else branch. Every branch calls a constructor, so two calls with the same id never
            // return the same object.
            100 -> RangeBandShape()
            // Both 101 and the fallback yield LowerRectShape. From the result alone, an unmapped
            // id such as 111 or 0 cannot be told apart from 101.
            101 -> LowerRectShape()
            102 -> BottomHandleShape()
            103 -> RightHandleShape()
            104 -> MidBandShape()
            105 -> CenterBandShape()
            106 -> CornerCutShape()
            107 -> LeftWedge()
            108 -> LeftTopWedge()
            109 -> TopRightWedge()
            110 -> FlagShape()
            112 -> TrapezoidShape()
            114 -> CurvedShape()
            115 -> SlantedBarShape()
            116 -> CornerTriangleShape()
            117 -> RightCornerTab()
            118 -> CornerTriangleRightShape()
            119 -> BottomLeftTriangle()
            120 -> TopTab()
            121 -> BottomTriangle()
            122 -> TriangleLeftShape()
            123 -> RightWedgeShape()
            124 -> BottomSlopeShape()
            125 -> TriangleCornerShape()
            126 -> BottomRightWedge()
            127 -> BottomCenterWedge()
            128 -> TopCenterWedge()
            129 -> LeftBar()
            130 -> RightBar()
            131 -> TopLeftSlant()
            132 -> BottomRightWedge2()
            133 -> BottomLeftSlant()
            134 -> BottomRightSlant()
            135 -> BottomTrapezoidShape()
            136 -> BottomRightCornerTab()
            137 -> TopLeftCornerTab()
            138 -> TopRightCornerTab()
            139 -> BottomLeftTab()
            140 -> RightBottomTab()
            141 -> LeftTabShape()
            // 142 is the highest mapped id; 143, or any negative id, returns the default.
            142 -> RightTabShape()
            else -> LowerRectShape()
        }
    }
}
