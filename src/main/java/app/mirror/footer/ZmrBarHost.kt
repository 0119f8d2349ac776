/*
 * Bar host that also supplies the action layer widget and the mixable rotation bar used by the
 * footer click handlers.
 */
package app.mirror.footer

import app.mirror.ui.RotationAdapterProvider
import com.fenleza.common.widget.ActionLayerController

interface ZmrBarHost : BarHost {
	fun getBarWidget(): ActionLayerController
	fun getMixableBar(): RotationAdapterProvider
}
