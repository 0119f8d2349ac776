package app.chooser

import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.q1_2

import app.adconfig.ClientFlags
import app.billing.BillingResponse
import app.coroutines.CoroutineFrame
import app.icons.*

import com.google.android.gms.internal.ads.ak
import com.google.android.gms.internal.ads.az1
import com.google.android.gms.internal.ads.ck
import com.google.android.gms.internal.ads.e32
import com.google.android.gms.internal.ads.eg1
import com.google.android.gms.internal.ads.ez1
import com.google.android.gms.internal.ads.f62
import com.google.android.gms.internal.ads.gi0
import com.google.android.gms.internal.ads.gk
import com.google.android.gms.internal.ads.h52
import com.google.android.gms.internal.ads.h90
import com.google.android.gms.internal.ads.j20
import com.google.android.gms.internal.ads.l20
import com.google.android.gms.internal.ads.l32
import com.google.android.gms.internal.ads.og0
import com.google.android.gms.internal.ads.ow1
import com.google.android.gms.internal.ads.pl1
import com.google.android.gms.internal.ads.pw1
import com.google.android.gms.internal.ads.qj
import com.google.android.gms.internal.ads.r0_2
import com.google.android.gms.internal.ads.rc0
import com.google.android.gms.internal.ads.ri0
import com.google.android.gms.internal.ads.t0_2
import com.google.android.gms.internal.ads.t70
import com.google.android.gms.internal.ads.v70
import com.google.android.gms.internal.ads.wx1

import com.google.android.gms.internal.play_billing.i3_2
import com.google.android.gms.internal.play_billing.l3_2
import com.google.android.gms.internal.play_billing.o3_2
import com.google.android.gms.internal.play_billing.p_2

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList

class ObjectUtils : ri0, wx1 {

    /**
     * Any argument that is not an og0, including null, makes the cast throw.
     */
    override fun d(o: Any?) {
        (o as og0).t()
    }

    @Throws(GeneralSecurityException::class)
    override fun i(ez: ez1): gk {
        val serialization = ez as az1
        // A wrong type URL throws IllegalArgumentException rather than the declared
        // GeneralSecurityException, so a catch of the declared type alone does not see it.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
        }
        val prefix = serialization.e
        // The prefix is compared by identity, so only the l32.RAW instance itself passes.
        if (prefix !== l32.RAW) {
            throw GeneralSecurityException("KmsAeadKey are only accepted with RAW, got $prefix")
        }
        try {
            // Only f62 from these calls is wrapped into GeneralSecurityException; any other
            // exception passes through unchanged.
            val keyFormat = e32.z((ez as az1).c, h52.c)
            // The version must be exactly 0.
            if (keyFormat.w() != 0) {
                throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got $keyFormat")
            }
            val keyUri = keyFormat.A().A()
            pw1(keyUri)
            return ow1()
        } catch (f: f62) {
            throw GeneralSecurityException("Parsing KmsAeadKey failed: ", f)
        }
    }

    companion object {
        @JvmField
        var firstList: ArrayList<*>? = null

        @JvmField
        var secondList: ArrayList<*>? = null

        @JvmField
        var thirdList: ArrayList<*>? = null

        /**
         * atoms, sharedInstance and defaultInstance are three separate instances, so reference
         * comparisons between them are false.
         */
        @JvmField
        val atoms = ObjectUtils()

        @JvmField
        val foreground = ck(0)

        @JvmField
        val background = v70(0)

        @JvmField
        val sharedInstance = ObjectUtils()

        @JvmField
        val atomics = gi0(2)

        @JvmField
        val atomics2 = t70(4)

        @JvmField
        val atomics3 = h90(3)

        @JvmField
        val chunks = rc0(4)

        @JvmField
        val defaultInstance = ObjectUtils()

        @JvmStatic
        fun checkArgument(b: Boolean) {
            // Throws without a message, so the stack trace is the only clue to which check failed.
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun getColumnIndexSafe(cursor: Cursor, columnName: String): Int {
            val index = cursor.getColumnIndex(columnName)
            // A missing plain name is retried wrapped in backticks; if that also fails,
            // getColumnIndexOrThrow throws IllegalArgumentException.
            return if (index >= 0) {
                index
            } else cursor.getColumnIndexOrThrow("`" + columnName + "`")
        }

        /**
         * Maps a (group, index) pair to a newly built icon; groups run 0-17. Reordering any branch
         * changes which icon an existing pair yields.
         */
        @JvmStatic
        fun createTypedInstance(group: Int, index: Int): BaseIconDrawable {
            // An unknown group gives HexagonSpinIcon(true); an unknown index falls back per group,
            // mostly to FallbackIcon but not in groups 0, 7, 9, 12, 14, 15 and 16.
            return when (group) {
                0 -> when (index) {
                    0 -> HexagonSpinIcon(true)
                    1 -> StarIcon(true)
                    2 -> FlowerIcon(true)
                    3 -> WeatherIcon(true)
                    4 -> ShadowPathIcon()
                    5 -> ToggleIcon4()
                    6 -> ShadowPathIcon2(true)
                    7 -> BadgeIcon4(true)
                    8 -> HaloIcon(true)
                    9 -> RaindropIcon(true)
                    10 -> OutlineIcon2(true)
                    11 -> RaindropsIcon()
                    12 -> RippleIcon()
                    13 -> HexagonSpinIcon(false)
                    14 -> StarIcon(false)
                    15 -> FlowerIcon(false)
                    16 -> WeatherIcon(false)
                    17 -> HaloIcon(false)
                    18 -> ShadowPathIcon2(false)
                    19 -> BadgeIcon4(false)
                    20 -> RaindropIcon(false)
                    21 -> OutlineIcon2(false)
                    else -> HexagonSpinIcon(true)
                }
                1 -> when (index) {
                    0 -> ArrowBadgeIcon(4294901760L)
                    1 -> BranchIcon(4283184143L, 4285220107L)
                    2 -> BranchIcon(4289331200L, 4294901760L)
                    3 -> LayeredPathIcon()
                    4 -> SplitIcon(0)
                    5 -> SplitIcon(1)
                    6 -> SplitIcon(2)
                    7 -> SplitIcon(3)
                    8 -> PetalIconDrawable(0)
                    9 -> PetalIconDrawable(1)
                    10 -> PetalIconDrawable(2)
                    11 -> PetalIconDrawable(3)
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
                // From index 6 on the pair is ShapeGlyph(index / 2 + 3, index % 2), so index 11
                // gives ShapeGlyph(8, 1).
                3 -> when (index) {
                    0 -> OutlineIcon(0)
                    1 -> OutlineIcon(1)
                    2 -> OutlineIcon(2)
                    3 -> OutlineIcon(3)
                    4 -> OutlineIcon(4)
                    5 -> OutlineIcon(5)
                    6 -> ShapeGlyph(6, 0)
                    7 -> ShapeGlyph(6, 1)
                    8 -> ShapeGlyph(7, 0)
                    9 -> ShapeGlyph(7, 1)
                    10 -> ShapeGlyph(8, 0)
                    11 -> ShapeGlyph(8, 1)
                    12 -> ShapeGlyph(9, 0)
                    13 -> ShapeGlyph(9, 1)
                    14 -> ShapeGlyph(10, 0)
                    15 -> ShapeGlyph(10, 1)
                    else -> FallbackIcon()
                }
                4 -> when (index) {
                    0 -> ArrowIcon4()
                    1 -> HatchIcon()
                    2 -> EditIcon(false)
                    3 -> ShadowIcon(false)
                    4 -> EditIcon(true)
                    5 -> ShadowIcon(true)
                    6 -> GlowShape()
                    7 -> LinePairIcon()
                    8 -> DoubleLeafIcon()
                    9 -> StackedIcon()
                    10 -> PaletteIcon()
                    11 -> RotatingShapeDrawable()
                    12 -> SlidingIcon()
                    13 -> ParallelLinesIcon()
                    14 -> TiltedPathIcon()
                    15 -> DropShadowIcon()
                    16 -> DashedLinesIcon(1)
                    17 -> DashedLinesIcon(0)
                    18 -> SketchIcon()
                    else -> FallbackIcon()
                }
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
                // Each entry is VariantRingIcon(index % 12, index < 12); index 14 gives
                // VariantRingIcon(2, false).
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
                8 -> when (index) {
                    0 -> MirroredArrowIcon2(1)
                    1 -> MirroredArrowIcon2(0)
                    2 -> FlippableIcon(1)
                    3 -> FlippableIcon(0)
                    4 -> MirroredIconDrawable(1)
                    5 -> MirroredIconDrawable(0)
                    6 -> RotatingIcon(1)
                    7 -> RotatingIcon(0)
                    8 -> MirroredFaceIcon(1, false)
                    9 -> MirroredFaceIcon(0, false)
                    10 -> MirroredFaceIcon(1, true)
                    11 -> MirroredFaceIcon(0, true)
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
                // The same six colors appear in the same order for GlowIcon, ShadowIcon2 and
                // MirrorRingIcon, so indexes 12 + k, 18 + k and 26 + k share a color.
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
                // Index 2 maps to ShapeIcon(3); no index yields ShapeIcon(2).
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
                12 -> when (index) {
                    0 -> BoxedIcon(true)
                    1 -> ToggleIcon3(true)
                    2 -> DualPathIcon2(true)
                    3 -> OvalIcon(true)
                    4 -> CircleIcon(true)
                    5 -> SquareIcon(true)
                    6 -> BoxIcon(true)
                    7 -> RoundRectOutlineIcon(true)
                    8 -> BoxedIcon(false)
                    9 -> ToggleIcon3(false)
                    10 -> DualPathIcon2(false)
                    11 -> OvalIcon(false)
                    12 -> CircleIcon(false)
                    13 -> SquareIcon(false)
                    14 -> BoxIcon(false)
                    15 -> RoundRectOutlineIcon(false)
                    else -> RoundRectIcon()
                }
                // Same layout as group 7: BadgeIcon2(index % 12, index < 12).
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
                14 -> when (index) {
                    0 -> GroupIcon()
                    1 -> MultiPartIcon()
                    2 -> ComposedIcon()
                    3 -> GearIcon()
                    4 -> SliderIcon()
                    5 -> CompositeIcon4()
                    6 -> CameraIcon()
                    7 -> StackedCircleIcon()
                    8 -> LayeredIcon2()
                    9 -> ToolbarIcon()
                    10 -> ComposedIcon4()
                    11 -> ComposedIcon3()
                    else -> ComposedIcon2(4291559424L)
                }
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
                16 -> when (index) {
                    0 -> DualColorGlyph(1)
                    1 -> DualColorGlyph(2)
                    2 -> DualColorGlyph(3)
                    3 -> DualColorGlyph(4)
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
                    // primaryColor and secondaryColor set, then only primaryColor set.
                    16 -> {
                        val icon = StyledShadowIcon()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    17 -> {
                        val icon = FilledPathIcon()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    18 -> {
                        val icon = BookIcon()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    19 -> LeafIcon5()
                    20 -> {
                        val icon = StyledShadowIcon()
                        // toInt keeps the low 32 bits, so color values above Int.MAX_VALUE become
                        // negative ints with the same bit pattern.
                        icon.primaryColor = 4278190080L.toInt()
                        icon.secondaryColor = 4294967295L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    21 -> {
                        val icon = FilledPathIcon()
                        icon.primaryColor = 4278190080L.toInt()
                        icon.secondaryColor = 4294967295L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    22 -> {
                        val icon = BookIcon()
                        icon.primaryColor = 4278190080L.toInt()
                        icon.secondaryColor = 4294967295L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    23 -> {
                        // LeafIcon5 entries leave sizeRatio at its default, unlike the other three
                        // shapes in this group.
                        val icon = LeafIcon5()
                        icon.primaryColor = 4278190080L.toInt()
                        icon.secondaryColor = 4294967295L.toInt()
                        icon
                    }
                    24 -> {
                        val icon = StyledShadowIcon()
                        icon.primaryColor = 4294955008L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    25 -> {
                        val icon = FilledPathIcon()
                        icon.primaryColor = 4294955008L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    26 -> {
                        val icon = BookIcon()
                        icon.primaryColor = 4294955008L.toInt()
                        icon.sizeRatio = 0.85f
                        icon
                    }
                    27 -> {
                        val icon = LeafIcon5()
                        icon.primaryColor = 4294955008L.toInt()
                        icon
                    }
                    else -> BadgeIcon3(3)
                }
                17 -> when (index) {
                    0 -> DualPathIcon()
                    1 -> RotatedRaysIcon()
                    2 -> SwatchIcon()
                    3 -> FlipGlyph()
                    // SketchIcon is also reachable as group 4, index 18.
                    4 -> SketchIcon()
                    5 -> NoteIcon()
                    6 -> DoublePathIcon(0)
                    7 -> DoublePathIcon(1)
                    8 -> MarkupIcon()
                    9 -> StarBurstGlyph()
                    10 -> ScribbleIcon()
                    else -> FallbackIcon()
                }
                else -> HexagonSpinIcon(true)
            }
        }

        // Copies the hint of the nearest parent that provides one into the editor info.
        @JvmStatic
        fun fillHintFromParent(view: View, info: EditorInfo, connection: InputConnection?) {
            // Nothing happens without a connection or when a hint is already set, so an existing
            // hint is never replaced.
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                // The walk stops at the first parent that is not a View, such as the root of the
                // hierarchy.
                while (parent is View) {
                    // The first q1_2 ancestor ends the search even if a() returns null; ancestors
                    // above it are not consulted.
                    if (parent is q1_2) {
                        info.hintText = parent.a()
                        return
                    }
                    parent = parent.parent
                }
                return
            }
        }

        // Only the non-null check on the frame is performed.
        @JvmStatic
        fun requireFrame4(frame: CoroutineFrame) {
        }

        // Adds a polygon with corners rounded by the given radius; open polygons keep sharp end points.
        @JvmStatic
        fun addRoundedPolygon(path: Path, ptList: ArrayList<*>, radius: Float, closed: Boolean) {
            var previous = PointF()
            val current = PointF()
            var next = PointF()
            val size = ptList.size
            for (i in 0 until size) {
                current.set(ptList[i] as PointF)
                // In an open polygon the first and last points stay sharp; only points in between
                // are rounded.
                if (i == 0 && !closed) {
                    path.moveTo(current.x, current.y)
                } else if (i == size - 1 && !closed) {
                    path.lineTo(current.x, current.y)
                } else {
                    // Neighbours wrap around, so in a closed polygon point 0 takes the last point
                    // as its predecessor.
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
                    // Both neighbours are replaced by the midpoints of the adjacent edges before
                    // moveToward, so two neighbouring corners work toward the same point on their
                    // shared edge. For corner (0,0) with neighbours (10,0) and (0,10) the
                    // midpoints are (5,0) and (0,5).
                    previous.set((previous.x + current.x) * 0.5f, (previous.y + current.y) * 0.5f)
                    next.set((current.x + next.x) * 0.5f, (current.y + next.y) * 0.5f)
                    previous = PathGeometry.moveToward(current, previous, radius)
                    next = PathGeometry.moveToward(current, next, radius)
                    // A closed path begins at the entry point of the first corner rather than at
                    // the corner itself; close() later joins the last curve back to it.
                    if (i == 0) {
                        path.moveTo(previous.x, previous.y)
                    } else {
                        path.lineTo(previous.x, previous.y)
                    }
                    // The vertex serves as the control point, so the curve bends toward the
                    // corner.
                    path.quadTo(current.x, current.y, next.x, next.y)
                }
            }
            // An empty list adds no segments.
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
                // Radii pair with points by position; a shorter radius list leaves the remaining
                // corners sharp, and each entry must be a Number or the cast throws. Four points
                // with radii [5] round only point 0.
                val radius: Float = if (i < radiusList.size) {
                    (radiusList[i] as Number).toFloat()
                } else {
                    0.0f
                }
                // Zero or negative radii give a sharp corner.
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
            // This variant is always closed.
            path.close()
        }

        // Reads a signed 2.30 fixed-point value.
        @JvmStatic
        fun readFixedPoint0230(buffer: ByteBuffer): Double {
            // Consumes exactly four bytes; with fewer remaining, get throws
            // BufferUnderflowException and no bytes are taken.
            val bytes = ByteArray(4)
            buffer.get(bytes)
            // The first byte keeps its sign, the masks drop the sign extension of the lower three
            // bytes, and the sum is divided by 2^30. Bytes 40 00 00 00 give 1.0, C0 00 00 00 give
            // -1.0; results lie from -2.0 to just under 2.0.
            return ((bytes[0].toInt() shl 24 and 0xffffff.inv()) or
                    (bytes[1].toInt() shl 16 and 0xff0000) or
                    (0xff00 and (bytes[2].toInt() shl 8)) or
                    (bytes[3].toInt() and 0xff)) / 1.073741824E09
        }

        // Block size for the block-size key of a frame header; -1 if the key is reserved.
        @JvmStatic
        fun readFrameBlockSize(blockSizeKey: Int, data: eg1): Int {
            // Keys 2-5 give 576, 1152, 2304 and 4608; keys 8-15 give 256 doubling up to 32768. Key
            // 0 and anything outside 1-15 give -1.
            return when (blockSizeKey) {
                1 -> 192
                2, 3, 4, 5 -> 576 shl (blockSizeKey - 2)
                // Keys 6 and 7 consume a value from data and add one, so the result depends on
                // where data is positioned.
                6 -> data.l() + 1
                7 -> data.o() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (blockSizeKey - 8)
                else -> -1
            }
        }

        @JvmStatic
        fun selectByFlags(): j20 {
            val firstFlag: qj = ak.T4
            val flags = ClientFlags.instance
            // T4 is checked first and wins when both flags are set; each value must be a Boolean
            // or the cast throws.
            if (flags.values.a(firstFlag) as Boolean) {
                return l20.c
            }
            val secondFlag: qj = ak.S4
            if (flags.values.a(secondFlag) as Boolean) {
                return l20.a
            }
            // With neither flag set the result is l20.e.
            return l20.e
        }

        @JvmStatic
        fun buildResultLogPayload(reason: Int, type: Int, result: BillingResponse): i3_2? {
            try {
                val payloadBuilder = i3_2.q()
                val resultBuilder = o3_2.q()
                val responseCode = result.responseCode
                // Each write through h is preceded by f(); keep that pairing when adding fields.
                resultBuilder.f()
                o3_2.s(resultBuilder.h as o3_2, responseCode)
                val debugMessage = result.debugMessage
                resultBuilder.f()
                o3_2.t(resultBuilder.h as o3_2, debugMessage)
                resultBuilder.f()
                o3_2.p(resultBuilder.h as o3_2, reason)
                payloadBuilder.f()
                i3_2.t(payloadBuilder.h as i3_2, resultBuilder.a() as o3_2)
                payloadBuilder.f()
                i3_2.p(payloadBuilder.h as i3_2, type)
                return payloadBuilder.a() as i3_2
            } catch (e: Exception) {
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: String?): Boolean {
            // Identity is tested first, so two nulls are equal; otherwise first's equals decides,
            // and a null first matches only a null second.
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

        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val length = bytes.size
            val builder = StringBuilder(length + length)
            for (i in 0 until length) {
                // The mask turns signed bytes into 0-255, so byte -1 becomes "ff"; bytes 0x0f,
                // 0xa0 give "0fa0", and an empty array gives an empty string.
                val value = bytes[i].toInt() and 0xff
                builder.append("0123456789abcdef"[value shr 4])
                builder.append("0123456789abcdef"[value and 0xf])
            }
            return builder.toString()
        }

        // Reads a signed 16.16 fixed-point value.
        @JvmStatic
        fun readFixedPoint1616(buffer: ByteBuffer): Double {
            val bytes = ByteArray(4)
            buffer.get(bytes)
            // Same assembly as the 2.30 reader but divided by 2^16: bytes 00 01 80 00 give 1.5, FF
            // FF 80 00 give -0.5.
            return ((bytes[0].toInt() shl 24 and 0xffffff.inv()) or
                    (bytes[1].toInt() shl 16 and 0xff0000) or
                    (0xff00 and (bytes[2].toInt() shl 8)) or
                    (bytes[3].toInt() and 0xff)) / 65536.0
        }

        @JvmStatic
        fun buildLogPayload(type: Int): l3_2? {
            try {
                val builder = l3_2.p()
                builder.f()
                l3_2.s(builder.h as l3_2, type)
                return builder.a() as l3_2
            } catch (e: Exception) {
                // As in buildResultLogPayload, failures are logged and give null.
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        // Validates a frame header against the stream metadata, storing the sample number and checking the CRC-8.
        @JvmStatic
        fun checkFrameHeader(data: eg1, metadata: t0_2, frameStartMarker: Int, holder: r0_2): Boolean {
            // The start offset is taken before the header is read, so the CRC loop below covers
            // the header bytes themselves.
            var position = data.b
            val header = data.s()
            // Everything above the low 16 bits must equal frameStartMarker exactly; any mismatch
            // rejects before more of data is read.
            val marker = header ushr 16
            if (marker != frameStartMarker.toLong()) {
                return false
            }
            // The lowest bit of the marker selects variable block size; with it set, the coded
            // number read below is already a sample number.
            val isBlockSizeVariable = (marker and 1L) == 1L
            // Each of these shifts is masked later: block size uses bits 12-15, sample rate bits
            // 8-11, channel assignment bits 4-7, sample size bits 1-3, and bit 0 must be clear.
            val blockSizeBits = header shr 12
            val sampleRateBits = header shr 8
            val sampleSizeBits = header shr 1
            val reservedBit = header and 1L
            val channelAssignment = (header shr 4 and 0xfL).toInt()
            // Keys 0-7 mean value + 1 channels and must match metadata.g; keys 8-10 are accepted
            // only when metadata.g is 2; keys 11-15 are rejected. Key 1, for example, passes only
            // for two channels.
            if (if (channelAssignment <= 7) channelAssignment == metadata.g - 1 else channelAssignment <= 10 && metadata.g == 2) {
                val sampleSizeKey = (sampleSizeBits and 7L).toInt()
                // Sample size key 0 is accepted whatever metadata.i holds.
                if ((sampleSizeKey == 0 || sampleSizeKey == metadata.i) && reservedBit != 1L) {
                    // A NumberFormatException from the coded number makes the header invalid
                    // instead of propagating.
                    val number: Long? = try {
                        data.u()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (number != null) {
                        // holder.a is written before the remaining checks, so it can hold a value
                        // even when the method returns false. With fixed block size, frame number
                        // 10 and metadata.b of 4096 it becomes 40960.
                        holder.a = if (!isBlockSizeVariable) number * metadata.b else number
                        // This must run after the coded number and before the sample rate fields,
                        // because keys 6 and 7 read from data.
                        val blockSize = readFrameBlockSize((blockSizeBits and 0xfL).toInt(), data)
                        if (blockSize != -1 && blockSize <= metadata.b) {
                            val sampleRateKey = (sampleRateBits and 0xfL).toInt()
                            // Key 0 skips the rate check; 1-11 must match metadata.f; 12 reads a
                            // value in thousands, 13 a plain value, 14 a value in tens; 15
                            // rejects. Key 14 with a read value of 4410 matches a rate of 44100.
                            if (sampleRateKey != 0) {
                                if (sampleRateKey <= 11) {
                                    if (sampleRateKey != metadata.f) {
                                        return false
                                    }
                                } else {
                                    val sampleRate = metadata.e
                                    if (sampleRateKey == 12) {
                                        if (data.l() * 1000 != sampleRate) {
                                            return false
                                        }
                                    } else {
                                        if (sampleRateKey > 14) {
                                            return false
                                        }
                                        val value = data.o()
                                        if ((if (sampleRateKey == 14) value * 10 else value) != sampleRate) {
                                            return false
                                        }
                                    }
                                }
                            }
                            // The expected CRC is read last; the loop covers every byte from the
                            // header start up to but not including the last byte consumed.
                            val expectedCrc = data.l()
                            val end = data.b
                            val bytes = data.a
                            val last = end - 1
                            var crc = 0
                            while (position < last) {
                                val index = crc xor (bytes[position].toInt() and 0xff)
                                crc = pl1.l[index]
                                position++
                            }
                            if (expectedCrc == crc) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun readUInt32(buffer: ByteBuffer): Long {
            // buffer.int follows the buffer's byte order; a negative result is shifted up by 2^32,
            // so -1 becomes 4294967295.
            val value = buffer.int.toLong()
            return if (value < 0L) value + 4294967296L else value
        }

        @JvmStatic
        fun readUInt64(buffer: ByteBuffer): Long {
            // The high word comes first in the stream. A high word of 0x80000000 or more would
            // overflow a signed Long, so it throws before the low word is read, leaving four bytes
            // of the value unconsumed.
            val high = readUInt32(buffer) shl 32
            if (high < 0L) {
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            }
            // A high word of 1 and a low word of 2 give 4294967298.
            return readUInt32(buffer) + high
        }
    }
}
