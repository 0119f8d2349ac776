/*
 * Maps integer request codes to new icon drawables for shape tools and for gradient and style
 * tools, and appends localized component names for lists of indexes. The create method builds a
 * fresh icon on every call. Codes 0 to 48 select shapes, codes 100 to 107 select gradients, style,
 * preview and path sets, and any other code gives BlankShape(-1). The addComponentNames method
 * walks the indexes in order and appends a string for 0 and 1 only.
 */
package tool

import android.content.res.Resources

import com.fenleza.mirror.R

import app.icons3.PaintedShapeDrawable

import app.shape3.ArcShape
import app.shape3.ArrowShape
import app.shape3.BadgePart
import app.shape3.BoxShape
import shapes.BubbleShape
import app.shape3.BubbleTailShape
import app.shape3.ChevronShape
import app.shape3.CircleShape
import app.shape3.CloudShape
import app.shape3.CloverShape
import app.shape3.CrescentShape
import app.shape3.CrossShape
import app.shape3.DecagonShape
import app.shape3.DiamondShape
import app.shape3.DropShape
import app.shape3.EllipseShape
import app.shape3.FlowerShape
import app.shape3.FrameShape
import app.shape3.GearShape
import shapes.HeartShape
import app.shape3.HexagonShape
import app.shape3.KnobShape
import app.shape3.LeafShape
import app.shape3.LightningShape
import app.shape3.LineShape
import app.shape3.MoonShape
import app.shape3.NoteShape
import app.shape3.OctagonShape
import app.shape3.PentagonShape
import app.shape3.PinShape
import app.shape3.PlusShape
import app.shape3.RibbonShape
import app.shape3.RoundRectShape
import app.shape3.ShieldShape
import app.shape3.SpeechBubbleShape
import app.shape3.SpeechShape
import app.shape3.SquareShape
import app.shape3.StarShape
import app.shape3.SunRayShape
import app.shape3.SunShape
import app.shape3.TagShape
import app.shape3.TriangleShape
import app.shape3.WaveShape
import app.shape3.ZigzagShape

import app.extrashapes.FiveColorsGradient
import app.extrashapes.FourColorsGradient
import app.extrashapes.OneColorGradient
import app.extrashapes.PathSetShape
import app.extrashapes.PreviewShape
import app.extrashapes.StyleShape
import app.extrashapes.ThreeColorsGradient
import app.extrashapes.TwoColorsGradient

import app.baseshape.BlankShape

internal object ToolFactory {
    @JvmStatic
    fun create(requestCode: Int): PaintedShapeDrawable {
        // Codes with no entry, such as 17, 44 to 47 and 49 to 99, reach the else branch; for
        // example, create(17) returns BlankShape(-1).
        return when (requestCode) {
            0 -> LineShape.Icon()
            1 -> ArcShape.Icon()
            2 -> GearShape.Icon()
            3 -> CircleShape.Icon()
            4 -> EllipseShape.Icon()
            5 -> CloudShape.Icon()
            6 -> SquareShape.Icon()
            7 -> RoundRectShape.Icon()
            8 -> BadgePart.Icon()
            9 -> HexagonShape.Icon()
            10 -> DiamondShape.Icon()
            11 -> HeartShape.Icon()
            12 -> OctagonShape.Icon()
            13 -> ChevronShape.Icon()
            14 -> CloverShape.Icon()
            15 -> PentagonShape.Icon()
            16 -> CrescentShape.Icon()
            18 -> MoonShape.Icon()
            19 -> StarShape.Icon()
            20 -> WaveShape.Icon()
            21 -> FlowerShape.Icon()
            22 -> DecagonShape.Icon()
            23 -> BubbleShape.Icon()
            24 -> BubbleTailShape.Icon()
            25 -> PinShape.Icon()
            26 -> SpeechShape.Icon()
            // Only this entry and TwoColorsGradient pass an argument, -1, to Icon.
            27 -> RibbonShape.Icon(-1)
            28 -> NoteShape.Icon()
            29 -> LightningShape.Icon()
            30 -> LeafShape.Icon()
            31 -> SunShape.Icon()
            32 -> SunRayShape.Icon()
            33 -> ZigzagShape.Icon()
            34 -> BoxShape.Icon()
            35 -> KnobShape.Icon()
            36 -> TriangleShape.Icon()
            37 -> ArrowShape.Icon()
            38 -> SpeechBubbleShape.Icon()
            39 -> CrossShape.Icon()
            40 -> PlusShape.Icon()
            41 -> DropShape.Icon()
            42 -> ShieldShape.Icon()
            43 -> TagShape.Icon()
            48 -> FrameShape.Icon()
            100 -> OneColorGradient.Icon()
            101 -> TwoColorsGradient.Icon(-1)
            102 -> ThreeColorsGradient.Icon()
            103 -> FourColorsGradient.Icon()
            104 -> FiveColorsGradient.Icon()
            105 -> StyleShape.Icon()
            106 -> PreviewShape.Icon()
            107 -> PathSetShape.Icon()
            else -> BlankShape(-1)
        }
    }

    internal object ComponentNames {
        @JvmStatic
        fun addComponentNames(indexes: ArrayList<Int>, names: ArrayList<String>,
                              res: Resources) {
            // Names are appended, so existing entries stay in the list. Repeated indexes add
            // repeated names, and indexes other than 0 and 1 add nothing. For example, indexes [0,
            // 2, 1] append the body string and then the bounds string.
            for (index in indexes) {
                when (index) {
                    0 -> names.add(res.getString(R.string.body))
                    1 -> names.add(res.getString(R.string.bounds))
                }
            }
        }
    }
}
