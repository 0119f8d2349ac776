/*
 * Maps an integer preset index to a list of colour stops wrapped in a GradientDrawer.SetsHolder.
 * Each call builds new PaletteEntry objects in a new mutable list, so a caller that edits the
 * returned stops does not change what later calls return. Each stop pairs an opaque ARGB colour
 * with a position fraction, and positions rise within every preset. Indexes 0 to 17 have their own
 * stops, and any other value gets preset 0's stops.
 */
package app.gradient

import app.colorpicker2.PaletteEntry
import gradient.GradientDrawer

object GradientPresets
{
  // Negative indexes and indexes above 17 reach the else branch. Nothing is cached, so every call
  // allocates new entries.
  fun gradientStopsFor(type: Int): GradientDrawer.SetsHolder =
    when (type)
    {
      // Each 0xFF… literal is a Long in Kotlin because it exceeds Int.MAX_VALUE. toInt() keeps the
      // low 32 bits, which gives a negative Int with alpha 0xFF. Preset 0 ends at 0.95f, so
      // GradientDrawer decides how the span from 0.95 to 1.0 is filled.
      0 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFFDFBDA.toInt(), 0.00f  ), PaletteEntry( 0xFFD3D0A8.toInt(), 0.55f  ), PaletteEntry( 0xFF819F7F.toInt(), 0.80f  ), PaletteEntry( 0xFF2D4659.toInt(), 0.95f  )))


      1 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFBDD8F1.toInt(), 0.00f  ), PaletteEntry( 0xFF82A6CB.toInt(), 0.55f  ), PaletteEntry( 0xFF3667A6.toInt(), 0.80f  ), PaletteEntry( 0xFF214177.toInt(), 0.95f  )))


      2 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF24527A.toInt(), 0.00f  ), PaletteEntry( 0xFF5DACBD.toInt(), 0.55f  ), PaletteEntry( 0xFFA7BCB9.toInt(), 0.80f  ), PaletteEntry( 0xFFE0EBEB.toInt(), 0.95f  )))


      // Unlike presets 0 to 2, this preset ends exactly at 1.00f, and its second stop sits later,
      // at 0.65f.
      3 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFFDC8AA.toInt(), 0.00f  ), PaletteEntry( 0xFFBD3246.toInt(), 0.65f  ), PaletteEntry( 0xFF8D0033.toInt(), 0.80f  ), PaletteEntry( 0xFF740021.toInt(), 1.00f  )))


      // Only three stops. Preset sizes range from three to six entries, so consumers must not
      // assume a fixed count.
      4 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFF2F5B1.toInt(), 0.00f  ), PaletteEntry( 0xFFE5C955.toInt(), 0.65f  ), PaletteEntry( 0xFFE08932.toInt(), 1.00f  )))


      5 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFF0F5F9.toInt(), 0.00f  ), PaletteEntry( 0xFF72818B.toInt(), 0.60f  ), PaletteEntry( 0xFF1E2022.toInt(), 1.00f  )))


      6 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFF5F0E8.toInt(), 0.00f  ), PaletteEntry( 0xFFA28F70.toInt(), 0.50f  ), PaletteEntry( 0xFF674F04.toInt(), 0.95f  )))


      7 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFEB2A5D.toInt(), 0.00f  ), PaletteEntry( 0xFFFF6F41.toInt(), 0.55f  ), PaletteEntry( 0xFFFFB44B.toInt(), 0.80f  ), PaletteEntry( 0xFFFFEB7D.toInt(), 0.95f  )))


      // No explicit type argument here. The list type is inferred as MutableList<PaletteEntry>
      // from its elements, and Kotlin accepts the trailing comma.
      8 -> GradientDrawer.SetsHolder(mutableListOf(
        PaletteEntry( 0xFF7C6FFF.toInt(), 0.00f  ),
        PaletteEntry( 0xFF5CA9FF.toInt(), 0.40f  ),
        PaletteEntry( 0xFFFFDE68.toInt(), 0.90f  ),
      ))


      9 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFFFC7C7.toInt(), 0.00f  ), PaletteEntry( 0xFFDC7646.toInt(), 0.55f  ), PaletteEntry( 0xFFA45C5C.toInt(), 0.80f  ), PaletteEntry( 0xFF6C476E.toInt(), 0.95f  )))


      10 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFD8B5DE.toInt(), 0.00f  ), PaletteEntry( 0xFFF9F1BF.toInt(), 0.60f  ), PaletteEntry( 0xFFF6D08C.toInt(), 0.85f  ), PaletteEntry( 0xFFF3B75B.toInt(), 1.00f  )))


      11 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFEADADA.toInt(), 0.00f  ), PaletteEntry( 0xFFD59DC5.toInt(), 0.55f  ), PaletteEntry( 0xFFBF5CAA.toInt(), 0.80f  ), PaletteEntry( 0xFF4D3A4D.toInt(), 0.95f  )))


      // Five stops, with the lightest colour at 0.40f rather than at either end.
      12 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFE4BA6F.toInt(), 0.00f  ), PaletteEntry( 0xFFFAE88E.toInt(), 0.40f  ), PaletteEntry( 0xFFF0CB78.toInt(), 0.60f  ), PaletteEntry( 0xFFEB5E60.toInt(), 0.80f  ), PaletteEntry( 0xFFA52F57.toInt(), 0.95f  )
      ))


      13 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF438A70.toInt(), 0.00f  ),
        PaletteEntry( 0xFF52CEBA.toInt(), 0.40f  ),
        PaletteEntry( 0xFF8AFFB4.toInt(), 0.70f  ),
        PaletteEntry( 0xFFEAFF81.toInt(), 1.00f  )
      ))


      14 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF5280A1.toInt(), 0.00f  ), PaletteEntry( 0xFF75D7B6.toInt(), 0.50f  ), PaletteEntry( 0xFF53C0A2.toInt(), 0.75f  ), PaletteEntry( 0xFF266352.toInt(), 1.00f  )
      ))


      // symmetric around the middle stop: the first two colors repeat in reverse order
      15 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF8E2735.toInt(), 0.00f  ), PaletteEntry( 0xFFDEAE4F.toInt(), 0.15f  ), PaletteEntry( 0xFFFAF189.toInt(), 0.35f  ), PaletteEntry( 0xFFDEAE4F.toInt(), 0.70f  ), PaletteEntry( 0xFF8E2735.toInt(), 0.85f  ), PaletteEntry( 0xFF611919.toInt(), 1.00f  )))


      16 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF4D63DE.toInt(), 0.00f  ), PaletteEntry( 0xFF92F0DF.toInt(), 0.50f  ), PaletteEntry( 0xFFFFECBA.toInt(), 1.00f  )))


      // The first stop is at 0.15f and the last at 0.85f, so GradientDrawer decides how both outer
      // 15% bands are filled.
      17 -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFF7AFF91.toInt(), 0.15f  ), PaletteEntry( 0xFFFFD22E.toInt(), 0.50f  ), PaletteEntry( 0xFFEE6B6B.toInt(), 0.85f  )))


      else -> GradientDrawer.SetsHolder(mutableListOf<PaletteEntry>(PaletteEntry(  0xFFFDFBDA.toInt(), 0.00f  ), PaletteEntry( 0xFFD3D0A8.toInt(), 0.55f  ), PaletteEntry( 0xFF819F7F.toInt(), 0.80f  ), PaletteEntry( 0xFF2D4659.toInt(), 0.95f  )))// fallback: same stops as preset 0
    }
}
