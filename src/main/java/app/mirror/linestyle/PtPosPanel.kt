/*
 * A panel that moves the selected point of a polyline along one axis with a seek bar. Two axis
 * buttons choose X or Y. A click on one selects it, shows that axis's stored snap value, points
 * one shared listener at the seek bar and sets the bar's range to 200. Seek bar changes store the
 * new snap value, turn it into a relative coordinate and an absolute coordinate, rebuild the path
 * and notify mListener. mListener and mLineContainer must be assigned before the first click.
 */
package app.mirror.linestyle

import android.view.View
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBarHolder
import com.fenleza.mirror.R
import app.details.PointPosBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill
import app.icons3.DefaultColorSet
import app.drawing.shape.PolylineShape
import app.resources.getColor

class PtPosPanel (binding: PointPosBinding)
{
    val rootLayout = binding.rootView

    val xButton = binding.xButton
    val yButton = binding.yButton

    private val posIndexValue = binding.positionIndexText

    private val ptPosSeekBarController = SeekBarHolder(binding.pointPosSeekBar)
    /**
     * One listener instance, created on the first click, serves both axes; each click only
     * switches its isXAxis flag.
     */
    private val lazySeekBarListener = lazy { PosSeekBarListener() }


    init {
        val res = rootLayout.resources
        val colorBlue = getColor(R.color.clicked_color0, res)

        //---- xButton & yButton ----
        xButton.background = ButtonStateDrawable(
            ColorFill(0xee555555.toInt()),
            ColorFill(colorBlue),
            ColorFill(colorBlue),
            1f, 1f, 1f)
        yButton.background = ButtonStateDrawable(
            ColorFill(0xee555555.toInt()),
            ColorFill(colorBlue),
            ColorFill(colorBlue),
            1f, 1f, 1f)
        // The X icon is rotated by 90 so the same glyph stands for the horizontal axis.
        var drawable = ButtonStateDrawable(
            DefaultColorSet(),
            DefaultColorSet(),
            DefaultColorSet(),
            0.9f, 0.765f, 0.9f)
        drawable.rotation = 90
        xButton.setImageDrawable(drawable)
        // A separate drawable instance keeps the rotation set on the X icon off the Y icon.
        drawable = ButtonStateDrawable(
            DefaultColorSet(),
            DefaultColorSet(),
            DefaultColorSet(),
            0.9f, 0.765f, 0.9f)
        yButton.setImageDrawable(drawable)

        xButton.setOnClickListener(AxisButtonClickListener(true))
        yButton.setOnClickListener(AxisButtonClickListener(false))
    }

    inner class AxisButtonClickListener (val isXAxis: Boolean) : View.OnClickListener {
        override fun onClick (view: View) {
            // Clicking the already selected button does nothing. Without a line, the click changes
            // nothing, so neither button becomes selected.
            if (!view.isSelected) {
                val line = mLineContainer.polylineShape
                if (line != null) {
                    xButton.isSelected = false
                    yButton.isSelected = false
                    view.isSelected = true

                    val progress = if (isXAxis) line.snapX else line.snapY
                    posIndexValue.text = progress.toString()

                    // The axis is set before the listener is attached, so every callback after
                    // that reads the right axis.
                    lazySeekBarListener.value.isXAxis = isXAxis
                    val seekBarListener = lazySeekBarListener.value
                    (ptPosSeekBarController.binding.seekBar as SeekBar1DirIntKt)
                        .setOnSeekBarChangeListener(seekBarListener)
                    ptPosSeekBarController.selectedIndex = -1
                    (ptPosSeekBarController.binding.seekBar as SeekBar1DirIntKt)
                        .setRange(200, progress)
                }//if
            }//if
        }//onClick
    }//AxisButtonClickListener

    inner class PosSeekBarListener : SeekBar1DirIntKt.SeekBarListener {
        var isXAxis = true

        override fun onStartTrackingTouch (seekBar: SeekBar1DirIntKt) { }

        override fun onStopTrackingTouch (seekBar: SeekBar1DirIntKt) { }

        override fun onProgressChanged(seekBar: SeekBar1DirIntKt, progress: Int) {
            val line = mLineContainer.polylineShape

            if (line != null) {
                val lineProgress = if (isXAxis) line.snapX else line.snapY
                // A progress equal to the stored snap value does nothing, so there is no path
                // rebuild and no notification.
                if (progress != lineProgress) {
                    val points = line.points
                    val relPoints = line.relPoints
                    val containerSize = line.containerSize

                    // progress 0..200 maps to a relative position 0..1
                    if (isXAxis) {
                        // With no selected point (-1), the snap value is left alone, but the text
                        // below is still updated and the listener is still notified.
                        if (line.selectedIndex != -1) {
                            line.snapX = progress
                            val relPoint = relPoints[line.selectedIndex]
                            // The relative value is progress times 0.005. For example, progress
                            // 150 gives 0.75, and with a container 400 wide the point's x becomes
                            // 300.
                            relPoint.x = line.snapX * 0.005f
                            points[line.selectedIndex].x =
                                containerSize.width * relPoint.x
                            // The stored path is rebuilt only after both the relative and absolute
                            // coordinates hold the new value.
                            line.updatePath()
                        }//if
                    } else {
                        if (line.selectedIndex != -1) {
                            line.snapY = progress
                            val relPoint = relPoints[line.selectedIndex]
                            relPoint.y = line.snapY * 0.005f
                            points[line.selectedIndex].y =
                                containerSize.height * relPoint.y
                            line.updatePath()
                        }//if
                    }//if..else

                    posIndexValue.text = progress.toString()
                    // Listeners are told after the text is updated, for either axis.
                    mListener.onPointChanged()
                }//if
            }//if
        }//onProgressChanged
    }//PosSeekBarListener

    /**
     * Both properties are lateinit, so clicks or seek bar changes before they are assigned throw.
     */
    lateinit var mListener: PointChangeListener
    lateinit var mLineContainer: PolylineShape.ShapeHolder

    interface PointChangeListener {
        fun onPointChanged()
    }

}//PtPosPanel
