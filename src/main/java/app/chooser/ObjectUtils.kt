/*
 * Collects static helpers that Java reaches as statics on ObjectUtils through @JvmStatic and
 * @JvmField. They include a table-driven factory that turns a (group, index) pair into a new
 * BaseIconDrawable, two routines that append rounded polygons to an android.graphics.Path, readers
 * that pull fixed-point and unsigned integers from a ByteBuffer, and small helpers for Cursor
 * columns, editor hints, argument checks, equality and hex text. The methods are independent of
 * each other: the only internal call is readUInt64 calling readUInt32 twice, high word first, and
 * both polygon routines build their corners the same way through PathGeometry.moveToward. The
 * companion also holds three mutable list fields and three ObjectUtils instances, none of which
 * these methods read or write, so no call order is required.
 */
package app.chooser

import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.WithHint

import app.icons.*

import java.nio.ByteBuffer
import java.util.ArrayList

class ObjectUtils {

    companion object {
        /**
         * firstList, secondList and thirdList are nullable, reassignable and exposed to Java as
         * plain static fields; no method in this companion reads or assigns them, so their
         * contents are whatever callers store.
         */
        @JvmField
        var firstList: ArrayList<*>? = null

        @JvmField
        var secondList: ArrayList<*>? = null

        @JvmField
        var thirdList: ArrayList<*>? = null

        /**
         * atoms, sharedInstance and defaultInstance are three distinct ObjectUtils objects created
         * when the companion initializes. ObjectUtils declares no instance members, so they differ
         * only in identity, and comparing any two of them by reference gives false.
         */
        @JvmField
        val atoms = ObjectUtils()

        @JvmField
        val sharedInstance = ObjectUtils()

        @JvmField
        val defaultInstance = ObjectUtils()

        /**
         * Throws IllegalArgumentException with no message when b is false, so the stack trace is
         * the only clue to which check failed; when b is true it returns with no effect.
         */
        @JvmStatic
        fun checkArgument(b: Boolean) {
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Looks the name up as given first, and retries with it wrapped in backticks only when
         * getColumnIndex reports a miss with a negative index, so a column stored as `order` is
         * still found when the caller passes order. If neither form exists, getColumnIndexOrThrow
         * throws IllegalArgumentException, so a returned index is never negative.
         */
        @JvmStatic
        fun getColumnIndexSafe(cursor: Cursor, columnName: String): Int {
            val index = cursor.getColumnIndex(columnName)
            return if (index >= 0) {
                index
            } else cursor.getColumnIndexOrThrow("`" + columnName + "`")
        }

        /**
         * Builds a fresh drawable on every call, because each branch invokes a constructor and
         * nothing is cached. group selects one of eighteen tables, 0 to 17, and index selects the
         * entry within it. Several indexes construct identical drawables, so distinct indexes
         * don't guarantee distinct icons.
         */
        @JvmStatic
        fun createTypedInstance(group: Int, index: Int): BaseIconDrawable {
            // An unknown group gives HexagonSpinIcon(); an unknown index falls back per group,
            // mostly to FallbackIcon but not in groups 0, 7, 9, 12, 14, 15 and 16.
            return when (group) {
                // Indexes 13 to 21 rebuild most of the shapes from 1 to 11 with the boolean
                // argument false; for example, 1 gives StarIcon(true) and 14 gives
                // StarIcon(false). The out-of-range result is the same HexagonSpinIcon as indexes
                // 0 and 13.
                0 -> when (index) {
                    0 -> HexagonSpinIcon()
                    1 -> StarIcon(true)
                    2 -> FlowerIcon()
                    3 -> WeatherIcon(true)
                    4 -> ShadowPathIcon(false)
                    5 -> ToggleIcon4(false)
                    6 -> ShadowPathIcon2(true)
                    7 -> BadgeIcon4(true)
                    8 -> HaloIcon(true)
                    9 -> RaindropIcon(true)
                    10 -> OutlineIcon2()
                    11 -> RaindropsIcon(false)
                    12 -> RippleIcon()
                    13 -> HexagonSpinIcon()
                    14 -> StarIcon(false)
                    15 -> FlowerIcon()
                    16 -> WeatherIcon(false)
                    17 -> HaloIcon(false)
                    18 -> ShadowPathIcon2(false)
                    19 -> BadgeIcon4(false)
                    20 -> RaindropIcon(false)
                    21 -> OutlineIcon2()
                    else -> HexagonSpinIcon()
                }
                // Only indexes 0 to 2 pass Long arguments. Indexes 4 to 7 all construct
                // SplitIcon() and 8 to 11 all construct PetalIconDrawable(), the same type with
                // the same empty arguments four times over.
                1 -> when (index) {
                    0 -> ArrowBadgeIcon(4294901760L)
                    1 -> BranchIcon(4283184143L, 4285220107L)
                    2 -> BranchIcon(4289331200L, 4294901760L)
                    3 -> LayeredPathIcon(0)
                    4 -> SplitIcon()
                    5 -> SplitIcon()
                    6 -> SplitIcon()
                    7 -> SplitIcon()
                    8 -> PetalIconDrawable()
                    9 -> PetalIconDrawable()
                    10 -> PetalIconDrawable()
                    11 -> PetalIconDrawable()
                    12 -> GridIcon2()
                    13 -> GradientIcon()
                    14 -> ClippedPathIcon()
                    15 -> RingDotIcon()
                    16 -> PathOutlineIcon()
                    17 -> SimplePathIcon2()
                    18 -> NotchIcon()
                    19 -> CurveIcon()
                    20 -> BulbIcon()
                    21 -> CurveIcon2()
                    22 -> ClippedShapeIcon()
                    23 -> SpinnerIcon()
                    24 -> DropletIcon2()
                    25 -> LeafIcon2()
                    26 -> ArrowIcon3()
                    27 -> LayeredIcon()
                    28 -> SimplePathIcon3()
                    29 -> BandedIcon()
                    30 -> SpotDrawable()
                    31 -> LeafIcon4()
                    32 -> ClippedLinesDrawable()
                    33 -> SplitBarIcon()
                    34 -> ChevronIcon()
                    else -> FallbackIcon()
                }
                // Entries come in pairs: index i builds the (i / 2)th type, counting LayersIcon as
                // zero, with argument i % 2. So index 13 gives StrokeLinesIcon(1) and index 16
                // gives DotsLoaderDrawable(0).
                2 -> when (index) {
                    0 -> LayersIcon(0)
                    1 -> LayersIcon(1)
                    2 -> InvertedShadowIcon(0)
                    3 -> InvertedShadowIcon(1)
                    4 -> ShadowedPathDrawable(0)
                    5 -> ShadowedPathDrawable(1)
                    6 -> CornerIcon(0)
                    7 -> CornerIcon(1)
                    8 -> ShadowedShapeIcon(0)
                    9 -> ShadowedShapeIcon(1)
                    10 -> StripedIcon(0)
                    11 -> StripedIcon(1)
                    12 -> StrokeLinesIcon(0)
                    13 -> StrokeLinesIcon(1)
                    14 -> StackIcon(0)
                    15 -> StackIcon(1)
                    16 -> DotsLoaderDrawable(0)
                    17 -> DotsLoaderDrawable(1)
                    else -> FallbackIcon()
                }
                // From index 6 on, two indexes share ShapeGlyph(index / 2 + 3), so index 11 gives
                // ShapeGlyph(8).
                3 -> when (index) {
                    0 -> OutlineIcon(0)
                    1 -> OutlineIcon(1)
                    2 -> OutlineIcon(2)
                    3 -> OutlineIcon(3)
                    4 -> OutlineIcon(4)
                    5 -> OutlineIcon(5)
                    6 -> ShapeGlyph(6)
                    7 -> ShapeGlyph(6)
                    8 -> ShapeGlyph(7)
                    9 -> ShapeGlyph(7)
                    10 -> ShapeGlyph(8)
                    11 -> ShapeGlyph(8)
                    12 -> ShapeGlyph(9)
                    13 -> ShapeGlyph(9)
                    14 -> ShapeGlyph(10)
                    15 -> ShapeGlyph(10)
                    else -> FallbackIcon()
                }
                // EditIcon appears at both 2 and 4, and DashedLinesIcon at both 16 and 17;
                // ShadowIcon is built with false at 3 and with true at 5.
                4 -> when (index) {
                    0 -> ArrowIcon4()
                    1 -> HatchIcon()
                    2 -> EditIcon()
                    3 -> ShadowIcon(false)
                    4 -> EditIcon()
                    5 -> ShadowIcon(true)
                    6 -> GlowShape(false)
                    7 -> LinePairIcon(0)
                    8 -> DoubleLeafIcon()
                    9 -> StackedIcon()
                    10 -> PaletteIcon()
                    11 -> RotatingShapeDrawable()
                    12 -> SlidingIcon()
                    13 -> ParallelLinesIcon()
                    14 -> TiltedPathIcon()
                    15 -> DropShadowIcon()
                    16 -> DashedLinesIcon()
                    17 -> DashedLinesIcon()
                    18 -> SketchIcon()
                    else -> FallbackIcon()
                }
                // Indexes 0 to 7 and 8 to 15 list the same eight types with argument 0, then 1.
                // Indexes 16 to 23 and 24 to 31 list a second set of eight with the order
                // reversed, argument 1 then 0, so 18 gives SignalIcon(1) and 26 gives
                // SignalIcon(0).
                5 -> when (index) {
                    0 -> GaugeIcon(0)
                    1 -> SymmetricGlyph(0)
                    2 -> MirroredPathIcon(0)
                    3 -> MirroredIcon2(0)
                    4 -> ToggleDotIcon(0)
                    5 -> ConnectorIcon(0)
                    6 -> PowerIcon(0)
                    7 -> MirroredFlagIcon(0)
                    8 -> GaugeIcon(1)
                    9 -> SymmetricGlyph(1)
                    10 -> MirroredPathIcon(1)
                    11 -> MirroredIcon2(1)
                    12 -> ToggleDotIcon(1)
                    13 -> ConnectorIcon(1)
                    14 -> PowerIcon(1)
                    15 -> MirroredFlagIcon(1)
                    16 -> ToggleIcon2(1)
                    17 -> LinkIcon(1)
                    18 -> SignalIcon(1)
                    19 -> MarkerIcon(1)
                    20 -> ShadowIcon3(1)
                    21 -> MirroredWaveIcon(1)
                    22 -> PlainIcon(1)
                    23 -> MirroredPathIcon2(1)
                    24 -> ToggleIcon2(0)
                    25 -> LinkIcon(0)
                    26 -> SignalIcon(0)
                    27 -> MarkerIcon(0)
                    28 -> ShadowIcon3(0)
                    29 -> MirroredWaveIcon(0)
                    30 -> PlainIcon(0)
                    31 -> MirroredPathIcon2(0)
                    else -> FallbackIcon()
                }
                6 -> when (index) {
                    0 -> WedgeGlyph()
                    1 -> ArrowIcon2()
                    2 -> PointerIcon()
                    3 -> ArrowIcon()
                    4 -> DocumentIcon()
                    5 -> StrokedPathIcon()
                    else -> FallbackIcon()
                }
                // An index i below 12 gives VariantRingIcon(i, true), and 12 to 23 give
                // VariantRingIcon(i - 12, false), so 15 yields VariantRingIcon(3, false). Any
                // other index repeats entry 0.
                7 -> when (index) {
                    0 -> VariantRingIcon(0, true)
                    1 -> VariantRingIcon(1, true)
                    2 -> VariantRingIcon(2, true)
                    3 -> VariantRingIcon(3, true)
                    4 -> VariantRingIcon(4, true)
                    5 -> VariantRingIcon(5, true)
                    6 -> VariantRingIcon(6, true)
                    7 -> VariantRingIcon(7, true)
                    8 -> VariantRingIcon(8, true)
                    9 -> VariantRingIcon(9, true)
                    10 -> VariantRingIcon(10, true)
                    11 -> VariantRingIcon(11, true)
                    12 -> VariantRingIcon(0, false)
                    13 -> VariantRingIcon(1, false)
                    14 -> VariantRingIcon(2, false)
                    15 -> VariantRingIcon(3, false)
                    16 -> VariantRingIcon(4, false)
                    17 -> VariantRingIcon(5, false)
                    18 -> VariantRingIcon(6, false)
                    19 -> VariantRingIcon(7, false)
                    20 -> VariantRingIcon(8, false)
                    21 -> VariantRingIcon(9, false)
                    22 -> VariantRingIcon(10, false)
                    23 -> VariantRingIcon(11, false)
                    else -> VariantRingIcon(0, true)
                }
                // Each pair puts argument 1 on the even index and 0 on the odd one. Indexes 8 to
                // 11 are two identical MirroredFaceIcon pairs, and 6 and 7 also pass false as a
                // second argument.
                8 -> when (index) {
                    0 -> MirroredArrowIcon2(1)
                    1 -> MirroredArrowIcon2(0)
                    2 -> FlippableIcon(1)
                    3 -> FlippableIcon(0)
                    4 -> MirroredIconDrawable(1)
                    5 -> MirroredIconDrawable(0)
                    6 -> RotatingIcon(1, false)
                    7 -> RotatingIcon(0, false)
                    8 -> MirroredFaceIcon(1)
                    9 -> MirroredFaceIcon(0)
                    10 -> MirroredFaceIcon(1)
                    11 -> MirroredFaceIcon(0)
                    12 -> MirroredIcon(1)
                    13 -> MirroredIcon(0)
                    14 -> FlipIcon(1)
                    15 -> FlipIcon(0)
                    16 -> MirroredArrowIcon(1)
                    17 -> MirroredArrowIcon(0)
                    18 -> FlippableIcon2(1)
                    19 -> FlippableIcon2(0)
                    else -> FallbackIcon()
                }
                // Indexes 16 to 22 give ShapeIcon2(index - 16, true), while group 10 builds the
                // same seven with false at its indexes 4 to 10. An out-of-range index repeats
                // index 0's FilledShapeIcon.
                9 -> when (index) {
                    0 -> FilledShapeIcon()
                    1 -> BadgeIcon()
                    2 -> StackedPathIcon()
                    3 -> GradientIcon2()
                    4 -> LayeredIcon3()
                    5 -> DiamondIcon()
                    6 -> TileIcon()
                    7 -> GridIcon()
                    8 -> LayeredBoxIcon()
                    9 -> LayeredStrokeIcon()
                    10 -> TwoToneIcon()
                    11 -> RingsIcon()
                    12 -> FaceIcon()
                    13 -> FrameIcon()
                    14 -> ShadowShapeIcon(4289331200L)
                    15 -> ShadowShapeIcon(4294967295L)
                    16 -> ShapeIcon2(0, true)
                    17 -> ShapeIcon2(1, true)
                    18 -> ShapeIcon2(2, true)
                    19 -> ShapeIcon2(3, true)
                    20 -> ShapeIcon2(4, true)
                    21 -> ShapeIcon2(5, true)
                    22 -> ShapeIcon2(6, true)
                    else -> FilledShapeIcon()
                }
                // GlowIcon at 12 to 17, ShadowIcon2 at 18 to 23 and MirrorRingIcon at 26 to 31
                // each walk the same six Long arguments in the same order, so indexes 13, 19 and
                // 27 all pass the second value.
                10 -> when (index) {
                    0 -> MorphIconDrawable(0)
                    1 -> MorphIconDrawable(1)
                    2 -> MorphIconDrawable(2)
                    3 -> MorphIconDrawable(3)
                    4 -> ShapeIcon2(0, false)
                    5 -> ShapeIcon2(1, false)
                    6 -> ShapeIcon2(2, false)
                    7 -> ShapeIcon2(3, false)
                    8 -> ShapeIcon2(4, false)
                    9 -> ShapeIcon2(5, false)
                    10 -> ShapeIcon2(6, false)
                    11 -> FlagIcon()
                    12 -> GlowIcon(4289331200L)
                    13 -> GlowIcon(4294959104L)
                    14 -> GlowIcon(4294901984L)
                    15 -> GlowIcon(4287430911L)
                    16 -> GlowIcon(4281192231L)
                    17 -> GlowIcon(4278233855L)
                    18 -> ShadowIcon2(4289331200L)
                    19 -> ShadowIcon2(4294959104L)
                    20 -> ShadowIcon2(4294901984L)
                    21 -> ShadowIcon2(4287430911L)
                    22 -> ShadowIcon2(4281192231L)
                    23 -> ShadowIcon2(4278233855L)
                    24 -> DropletIcon()
                    25 -> PinIcon()
                    26 -> MirrorRingIcon(4289331200L)
                    27 -> MirrorRingIcon(4294959104L)
                    28 -> MirrorRingIcon(4294901984L)
                    29 -> MirrorRingIcon(4287430911L)
                    30 -> MirrorRingIcon(4281192231L)
                    31 -> MirrorRingIcon(4278233855L)
                    else -> FallbackIcon()
                }
                // Indexes 12 to 23 give PresetShapeIcon(index - 12), so 20 yields
                // PresetShapeIcon(8). Indexes 4 to 7 alternate ChevronIcon2 and SymbolIcon, first
                // with argument 0 and then with 1.
                11 -> when (index) {
                    0 -> ShapeIcon(0)
                    1 -> ShapeIcon(1)
                    2 -> ShapeIcon(3)
                    3 -> ShapeIcon(4)
                    4 -> ChevronIcon2(0)
                    5 -> SymbolIcon(0)
                    6 -> ChevronIcon2(1)
                    7 -> SymbolIcon(1)
                    8 -> PathShape(0)
                    9 -> PathShape(1)
                    10 -> DualBarIcon(0)
                    11 -> DualBarIcon(1)
                    12 -> PresetShapeIcon(0)
                    13 -> PresetShapeIcon(1)
                    14 -> PresetShapeIcon(2)
                    15 -> PresetShapeIcon(3)
                    16 -> PresetShapeIcon(4)
                    17 -> PresetShapeIcon(5)
                    18 -> PresetShapeIcon(6)
                    19 -> PresetShapeIcon(7)
                    20 -> PresetShapeIcon(8)
                    21 -> PresetShapeIcon(9)
                    22 -> PresetShapeIcon(10)
                    23 -> PresetShapeIcon(11)
                    else -> FallbackIcon()
                }
                // Indexes 8 to 15 repeat the types of 0 to 7 with the flag flipped from true to
                // false; DualPathIcon2 at 2 and 10 takes no flag. The fallback
                // RoundRectIcon(false) is a type that no index from 0 to 15 produces.
                12 -> when (index) {
                    0 -> BoxedIcon(true)
                    1 -> ToggleIcon3(true)
                    2 -> DualPathIcon2()
                    3 -> OvalIcon(true)
                    4 -> CircleIcon(true)
                    5 -> SquareIcon(true)
                    6 -> BoxIcon(true)
                    7 -> RoundRectOutlineIcon(true)
                    8 -> BoxedIcon(false)
                    9 -> ToggleIcon3(false)
                    10 -> DualPathIcon2()
                    11 -> OvalIcon(false)
                    12 -> CircleIcon(false)
                    13 -> SquareIcon(false)
                    14 -> BoxIcon(false)
                    15 -> RoundRectOutlineIcon(false)
                    else -> RoundRectIcon(false)
                }
                // Same layout as group 7: i below 12 gives BadgeIcon2(i, true) and 12 to 23 give
                // BadgeIcon2(i - 12, false). An out-of-range index, however, gives FallbackIcon
                // rather than entry 0.
                13 -> when (index) {
                    0 -> BadgeIcon2(0, true)
                    1 -> BadgeIcon2(1, true)
                    2 -> BadgeIcon2(2, true)
                    3 -> BadgeIcon2(3, true)
                    4 -> BadgeIcon2(4, true)
                    5 -> BadgeIcon2(5, true)
                    6 -> BadgeIcon2(6, true)
                    7 -> BadgeIcon2(7, true)
                    8 -> BadgeIcon2(8, true)
                    9 -> BadgeIcon2(9, true)
                    10 -> BadgeIcon2(10, true)
                    11 -> BadgeIcon2(11, true)
                    12 -> BadgeIcon2(0, false)
                    13 -> BadgeIcon2(1, false)
                    14 -> BadgeIcon2(2, false)
                    15 -> BadgeIcon2(3, false)
                    16 -> BadgeIcon2(4, false)
                    17 -> BadgeIcon2(5, false)
                    18 -> BadgeIcon2(6, false)
                    19 -> BadgeIcon2(7, false)
                    20 -> BadgeIcon2(8, false)
                    21 -> BadgeIcon2(9, false)
                    22 -> BadgeIcon2(10, false)
                    23 -> BadgeIcon2(11, false)
                    else -> FallbackIcon()
                }
                // Index 12 and above, and any negative index, build ComposedIcon2, which no index
                // from 0 to 11 produces. Only index 7 passes an argument.
                14 -> when (index) {
                    0 -> GroupIcon()
                    1 -> MultiPartIcon()
                    2 -> ComposedIcon()
                    3 -> GearIcon()
                    4 -> SliderIcon()
                    5 -> CompositeIcon4()
                    6 -> CameraIcon()
                    7 -> StackedCircleIcon(0xFFFF0000)
                    8 -> LayeredIcon2()
                    9 -> ToolbarIcon()
                    10 -> ComposedIcon4()
                    11 -> ComposedIcon3()
                    else -> ComposedIcon2()
                }
                // Index 12 and above, and negative indexes, repeat index 0's LayeredShapeIcon.
                15 -> when (index) {
                    0 -> LayeredShapeIcon()
                    1 -> CompositeIcon3()
                    2 -> OrbitIcon()
                    3 -> CompositeIconDrawable()
                    4 -> ToolboxIcon()
                    5 -> SpinnerDotIcon()
                    6 -> CompositeIconGroup()
                    7 -> CardIcon()
                    8 -> CompositeIcon()
                    9 -> PlaneIcon()
                    10 -> LayeredFaceIcon()
                    11 -> CompositeIcon2()
                    else -> LayeredShapeIcon()
                }
                // Indexes 0 to 3 build identical DualColorGlyph objects. Indexes 4 to 15 are three
                // types, each taking 1 to 4, so index 9 gives BoundsDrawableIcon(2) and the
                // fallback BadgeIcon3(3) matches index 6.
                16 -> when (index) {
                    0 -> DualColorGlyph()
                    1 -> DualColorGlyph()
                    2 -> DualColorGlyph()
                    3 -> DualColorGlyph()
                    4 -> BadgeIcon3(1)
                    5 -> BadgeIcon3(2)
                    6 -> BadgeIcon3(3)
                    7 -> BadgeIcon3(4)
                    8 -> BoundsDrawableIcon(1)
                    9 -> BoundsDrawableIcon(2)
                    10 -> BoundsDrawableIcon(3)
                    11 -> BoundsDrawableIcon(4)
                    12 -> StyledBaseIcon(1)
                    13 -> StyledBaseIcon(2)
                    14 -> StyledBaseIcon(3)
                    15 -> StyledBaseIcon(4)
                    // Indexes 16-27 are three sets of the same four shapes: default colors, then
                    // fill and second colour set, then only the fill colour set.
                    16 -> {
                        val icon = StyledShadowIcon(1)
                        // scale is assigned after construction, so it replaces whatever value the
                        // constructor left. Every StyledShadowIcon, FilledPathIcon and BookIcon
                        // entry from 16 to 26 uses 0.85.
                        icon.scale = 0.85f
                        icon
                    }
                    17 -> {
                        val icon = FilledPathIcon()
                        icon.scale = 0.85f
                        icon
                    }
                    18 -> {
                        val icon = BookIcon()
                        icon.scale = 0.85f
                        icon
                    }
                    19 -> LeafIcon5()
                    20 -> {
                        val icon = StyledShadowIcon(1)
                        // The fill colour goes on the nested bookIcon, not on the StyledShadowIcon
                        // itself. toInt() keeps the low 32 bits of the Long, so each literal in
                        // this group, all being above 2147483647, becomes a negative Int.
                        icon.bookIcon.fillColor = 4278190080L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    21 -> {
                        val icon = FilledPathIcon()
                        icon.fillColor = 4278190080L.toInt()
                        // Index 21 is the only entry that also sets strokeColor; the other entries
                        // change the fill alone.
                        icon.strokeColor = 4294967295L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    22 -> {
                        val icon = BookIcon()
                        icon.fillColor = 4278190080L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    23 -> {
                        // LeafIcon5 entries leave scale at its default, unlike the other three
                        // shapes in this group.
                        val icon = LeafIcon5()
                        icon.fillColor = 4278190080L.toInt()
                        icon
                    }
                    24 -> {
                        val icon = StyledShadowIcon(1)
                        icon.bookIcon.fillColor = 4294955008L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    25 -> {
                        val icon = FilledPathIcon()
                        icon.fillColor = 4294955008L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    26 -> {
                        val icon = BookIcon()
                        icon.fillColor = 4294955008L.toInt()
                        icon.scale = 0.85f
                        icon
                    }
                    27 -> {
                        val icon = LeafIcon5()
                        icon.fillColor = 4294955008L.toInt()
                        icon
                    }
                    else -> BadgeIcon3(3)
                }
                // Indexes 6 and 7 both build DoublePathIcon, and index 4 builds SketchIcon, the
                // same type as group 4 index 18.
                17 -> when (index) {
                    0 -> DualPathIcon()
                    1 -> RotatedRaysIcon()
                    2 -> SwatchIcon()
                    3 -> FlipGlyph()
                    4 -> SketchIcon()
                    5 -> NoteIcon()
                    6 -> DoublePathIcon()
                    7 -> DoublePathIcon()
                    8 -> MarkupIcon()
                    9 -> StarBurstGlyph()
                    10 -> ScribbleIcon()
                    else -> FallbackIcon()
                }
                else -> HexagonSpinIcon()
            }
        }

        // Copies the hint of the nearest parent that provides one into the editor info.
        @JvmStatic
        fun fillHintFromParent(view: View, info: EditorInfo, connection: InputConnection?) {
            // Does nothing when there is no InputConnection or when hintText is already set, so a
            // hint the view supplied itself is never replaced.
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                // Walks upward only while each ViewParent is also a View, so reaching a parent
                // that is not a View ends the loop with hintText still null. The is checks
                // smart-cast parent, which lets parent.hint and parent.parent compile.
                while (parent is View) {
                    // The first WithHint ancestor ends the search even if its hint is null; ancestors
                    // above it are not consulted.
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
                return
            }
        }

        // Adds a polygon with corners rounded by the given radius; open polygons keep sharp end points.
        @JvmStatic
        fun addRoundedPolygon(path: Path, ptList: ArrayList<*>, radius: Float, closed: Boolean) {
            // Each vertex is copied into these scratch PointF objects with set before any
            // arithmetic. On every rounded corner, previous and next are replaced by the objects
            // that PathGeometry.moveToward returns.
            var previous = PointF()
            val current = PointF()
            var next = PointF()
            val size = ptList.size
            for (i in 0 until size) {
                current.set(ptList[i] as PointF)
                // An open polygon starts with moveTo at its first vertex and ends with lineTo at
                // its last, leaving both ends sharp. With a single point only the moveTo runs, and
                // with two points the result is one straight segment.
                if (i == 0 && !closed) {
                    path.moveTo(current.x, current.y)
                } else if (i == size - 1 && !closed) {
                    path.lineTo(current.x, current.y)
                } else {
                    // Neighbours wrap around the list, so in a closed polygon the first vertex
                    // pairs with the last and the last pairs with the first. Open polygons never
                    // reach this branch at either end.
                    var previousIndex = i - 1
                    if (previousIndex < 0) {
                        previousIndex = ptList.size - 1
                    }
                    var nextIndex = i + 1
                    if (nextIndex >= size) {
                        nextIndex = 0
                    }
                    previous.set(ptList[previousIndex] as PointF)
                    next.set(ptList[nextIndex] as PointF)
                    // Each neighbour is replaced by the midpoint of its edge with the corner: for
                    // a corner at (10, 0) between (0, 0) and (10, 10), previous becomes (5, 0) and
                    // next becomes (10, 5).
                    previous.set((previous.x + current.x) * 0.5f, (previous.y + current.y) * 0.5f)
                    next.set((current.x + next.x) * 0.5f, (current.y + next.y) * 0.5f)
                    // PathGeometry.moveToward derives the curve's start and end points from the
                    // corner, the two midpoints and radius, so its result decides where along each
                    // edge the rounding begins.
                    previous = PathGeometry.moveToward(current, previous, radius)
                    next = PathGeometry.moveToward(current, next, radius)
                    // In a closed polygon vertex 0 is rounded too, so the subpath must start at
                    // that curve's start point rather than at the vertex. Each later corner is
                    // joined by a straight line along the shared edge.
                    if (i == 0) {
                        path.moveTo(previous.x, previous.y)
                    } else {
                        path.lineTo(previous.x, previous.y)
                    }
                    // The quadratic uses the sharp vertex as its control point, so the curve bends
                    // toward the vertex without passing through it.
                    path.quadTo(current.x, current.y, next.x, next.y)
                }
            }
            // close() adds the last straight run, from the final curve's end back to the first
            // corner's start point.
            if (closed) {
                path.close()
            }
        }

        // Adds a closed polygon whose corners use per-point radii; missing radii mean sharp corners.
        @JvmStatic
        fun addRoundedPolygonWithRadii(path: Path, ptList: ArrayList<*>, radiusList: ArrayList<*>) {
            var previous = PointF()
            val current = PointF()
            var next = PointF()
            val size = ptList.size
            for (i in 0 until size) {
                current.set(ptList[i] as PointF)
                // radiusList is matched to ptList by position, and its entries may be any Number,
                // while anything else throws ClassCastException. With three points and radii [4,
                // 0], vertex 0 is rounded with radius 4, vertex 1 gets 0, and vertex 2, having no
                // entry, also gets 0.
                val radius: Float = if (i < radiusList.size) {
                    (radiusList[i] as Number).toFloat()
                } else {
                    0.0f
                }
                // Only a positive radius rounds a corner; zero, negative and missing radii all
                // fall through to a plain moveTo or lineTo at the vertex. The wrap-around and
                // midpoint steps match addRoundedPolygon.
                if (radius > 0.0f) {
                    var previousIndex = i - 1
                    if (previousIndex < 0) {
                        previousIndex = ptList.size - 1
                    }
                    var nextIndex = i + 1
                    if (nextIndex >= size) {
                        nextIndex = 0
                    }
                    previous.set(ptList[previousIndex] as PointF)
                    next.set(ptList[nextIndex] as PointF)
                    previous.set((previous.x + current.x) * 0.5f, (previous.y + current.y) * 0.5f)
                    next.set((current.x + next.x) * 0.5f, (current.y + next.y) * 0.5f)
                    previous = PathGeometry.moveToward(current, previous, radius)
                    next = PathGeometry.moveToward(current, next, radius)
                    if (i == 0) {
                        path.moveTo(previous.x, previous.y)
                    } else {
                        path.lineTo(previous.x, previous.y)
                    }
                    path.quadTo(current.x, current.y, next.x, next.y)
                } else if (i == 0) {
                    path.moveTo(current.x, current.y)
                } else {
                    path.lineTo(current.x, current.y)
                }
            }
            // Unlike addRoundedPolygon this method has no open mode and always closes the subpath;
            // an empty ptList adds nothing except the close() call.
            path.close()
        }

        // Reads a signed 2.30 fixed-point value.
        @JvmStatic
        fun readFixedPoint0230(buffer: ByteBuffer): Double {
            // Takes the next four bytes as a big-endian signed 32-bit value whatever byte order
            // the buffer is set to, and advances position by 4. get throws
            // BufferUnderflowException when fewer than four bytes remain. Dividing by
            // 1.073741824E09, which is 2^30, leaves 2 integer bits: bytes 40 00 00 00 give 1.0 and
            // C0 00 00 00 give -1.0.
            val bytes = ByteArray(4)
            buffer.get(bytes)
            // Each mask keeps only its own byte of the sign-extended Byte, so the first byte's
            // sign alone survives and becomes the sign of the whole Int.
            return ((bytes[0].toInt() shl 24 and 0xffffff.inv()) or
                    (bytes[1].toInt() shl 16 and 0xff0000) or
                    (0xff00 and (bytes[2].toInt() shl 8)) or
                    (bytes[3].toInt() and 0xff)) / 1.073741824E09
        }

        /**
         * Returns true when both arguments are the same reference, including both being null.
         * Otherwise a null first gives false, and a non-null first decides through its own equals,
         * so a null second reaches equals too.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: String?): Boolean {
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (!first.equals(second)) {
                    return false
                }
            }
            return true
        }

        /**
         * Emits two lowercase hex digits per byte, high nibble first, so the bytes [0x0A, -1]
         * become 0aff, and an empty array gives an empty string. The builder is presized to
         * exactly twice the input length.
         */
        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val length = bytes.size
            val builder = StringBuilder(length + length)
            for (i in 0 until length) {
                // Masking with 0xff undoes sign extension, so -1 becomes 255 rather than a
                // negative index into the digit string.
                val value = bytes[i].toInt() and 0xff
                builder.append("0123456789abcdef"[value shr 4])
                builder.append("0123456789abcdef"[value and 0xf])
            }
            return builder.toString()
        }

        // Reads a signed 16.16 fixed-point value.
        @JvmStatic
        fun readFixedPoint1616(buffer: ByteBuffer): Double {
            // Uses the same big-endian byte assembly as readFixedPoint0230 but divides by 65536,
            // which gives 16 integer and 16 fraction bits: bytes 00 01 80 00 give 98304 / 65536 =
            // 1.5, and FF FF 00 00 give -1.0.
            val bytes = ByteArray(4)
            buffer.get(bytes)
            return ((bytes[0].toInt() shl 24 and 0xffffff.inv()) or
                    (bytes[1].toInt() shl 16 and 0xff0000) or
                    (0xff00 and (bytes[2].toInt() shl 8)) or
                    (bytes[3].toInt() and 0xff)) / 65536.0
        }

        /**
         * Unlike the fixed-point readers, buffer.int follows the buffer's configured byte order. A
         * negative Int is raised by 2^32 to recover its unsigned value, so -1 returns 4294967295,
         * and the result always lies between 0 and 4294967295.
         */
        @JvmStatic
        fun readUInt32(buffer: ByteBuffer): Long {
            val value = buffer.int.toLong()
            return if (value < 0L) value + 4294967296L else value
        }

        /**
         * Reads the high 32-bit word first and then the low word, and combines them as high * 2^32
         * + low; words 1 and 2 give 4294967298.
         */
        @JvmStatic
        fun readUInt64(buffer: ByteBuffer): Long {
            val high = readUInt32(buffer) shl 32
            // A high word of 0x80000000 or more shifts into the Long sign bit, so such values
            // throw a RuntimeException instead of returning a negative number. By the time it
            // throws, the high word's four bytes have already been consumed.
            if (high < 0L) {
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            }
            return readUInt32(buffer) + high
        }
    }
}
