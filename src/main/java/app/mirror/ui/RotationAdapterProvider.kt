/*
 * Pairs a seek bar panel controller with resources; the icon adapter is built only on the first
 * read of rotationAdapter.value.
 */
package app.mirror.ui

import android.content.res.Resources
import com.fenleza.common.widget.SeekBarPanelController

class RotationAdapterProvider(val widget: SeekBarPanelController, val resources: Resources) {
  val rotationAdapter = lazy { TransformIconAdapter(resources) }
}
