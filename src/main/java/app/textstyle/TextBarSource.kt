/*
 * Gives the presenter its bar host plus the five style panels that its footer tabs open.
 */
package app.textstyle

import app.mirror.footer.LayerDelegate
import app.mirror.footer.ZmrBarHost

interface TextBarSource : ZmrBarHost {
	val strokeStyles: UnderlinePanel
	val colorStyles: TextStyleController
	val sizeStyles: TextShadowPanel
	val fontStyles: LayerDelegate
	val alignStyles: TextBarStyleHolder
}
