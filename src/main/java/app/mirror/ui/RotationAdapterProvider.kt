package app.mirror.ui

import android.content.res.Resources
import com.fenleza.common.widget.SeekBarPanelController

internal class RotationAdapterProvider(val widget: SeekBarPanelController, val resources: Resources) {
  /**
   * Created on first access and reused afterward.
   */
  val rotationAdapter by lazy { TransformIconAdapter(resources) }
}
