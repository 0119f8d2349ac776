/*
 * Builds an HSV color picker panel on top of an inflated binding: it fills the binding's color-bar
 * container with one of two layouts, seeds the saturation-value map and hue bar from the starting
 * color, and then keeps the preview in sync. The panel registers itself as listener of both
 * controls, and each callback reads the other control's current state. It then rebuilds the color
 * with Color.HSVToColor, stores it in currentColor and repaints the preview and, when present, the
 * hex text. currentColor is the result callers read after the user edits.
 */
package com.fenleza.color.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.z
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.icons3.ImageDrawableTint
import app.icons3.LazyPathIcon
import app.mirror.ui.ButtonsBinder
import app.details.HsvColorPickerBinding
import com.fenleza.mirror.R

class HsvColorPanel(
		val binding: HsvColorPickerBinding,
		color: Int,
		isColorToColor: Boolean
) : HueSeekBarV0Kt.OnHueChangeListener, SvColorMapKt.OnSvSelectListener {
	//0.TitleBar helper
	val titleBar: ButtonsBinder
	
	//current color value after modification
	var currentColor = Color.WHITE
	//view
	lateinit var mNewColorView: View
	/**
	 * Stays null in the color-to-color layout, which has no hex field, so the callbacks update it
	 * through a safe call.
	 */
	var hexValueView: TextView? = null

	init {
		//0.1.TitleBar
		val titleBar = binding.titleBar
		this.titleBar = ButtonsBinder(titleBar)
		titleBar.label.text = "H.S.V"
		
		//1.need generate new color bar
		val host = binding.colorBarContainer
		// True shows the starting color and the edited color side by side with an arrow; false
		// shows the edited color next to its hex value.
		if (isColorToColor) {
			//1.1.ColorToColor Bar
			val v1 = LayoutInflater.from(host.context).inflate(R.layout.color2color_bar, host, false)
			val arrowColorToColor = ViewBindings.findChildViewById<View>(v1, R.id.arrow_color2color) as ImageView?
					?: throw NullPointerException("Missing required view with ID: " + v1.resources.getResourceName(R.id.arrow_color2color))
			val inputColor: View = ViewBindings.findChildViewById<View>(v1, R.id.input_color)
					?: throw NullPointerException("Missing required view with ID: " + v1.resources.getResourceName(R.id.input_color))
			val newColor: View = ViewBindings.findChildViewById<View>(v1, R.id.new_color)
					?: throw NullPointerException("Missing required view with ID: " + v1.resources.getResourceName(R.id.new_color))
			host.addView(v1 as LinearLayout, FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			val arrowIcon = ImageDrawableTint()
			arrowIcon.scale = 0.8f
			arrowColorToColor.setImageDrawable(arrowIcon)
			mNewColorView = newColor
			
			currentColor = color
			inputColor.setBackgroundColor(color)
			mNewColorView.setBackgroundColor(currentColor)
		} else {
			//1.2.ColorDisplay Bar
			val colorDisplay = LayoutInflater.from(host.context).inflate(R.layout.color_display_bar, host, false)
			val displayRoot = colorDisplay as LinearLayout
			val hexValue = ViewBindings.findChildViewById<View>(colorDisplay, R.id.hex_value) as TextView?
					?: throw NullPointerException("Missing required view with ID: " + colorDisplay.resources.getResourceName(R.id.hex_value))
			val newColor: View = ViewBindings.findChildViewById<View>(colorDisplay, R.id.new_color)
					?: throw NullPointerException("Missing required view with ID: " + colorDisplay.resources.getResourceName(R.id.new_color))
			host.addView(displayRoot, FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			mNewColorView = newColor
			
			currentColor = color
			mNewColorView.setBackgroundColor(currentColor)
			//Bind Data
			hexValueView = hexValue
			ViewCompat.setBackground(hexValueView!!, LazyPathIcon())
			// Masking with 0x00ffffff drops alpha and the format pads to six digits, e.g.
			// 0xFF0033CC becomes "0033cc".
			hexValueView!!.text = String.format("%06x", currentColor and 0x00ffffff)
		}
		
		//2.SV-Color-Map Position (Saturation & Value)
		//2.1.convert from color(RGB) to color(HSV) and get HUE
		val hsv = FloatArray(3)
		Color.colorToHSV(color, hsv)
		hsv[0] = z.y(hsv[0]).toFloat()
		//2.2.update SV color map[with Hue]
		val svColorMap = binding.svMap
		svColorMap.setColor(hsv)
		
		//3.Hue Position(Hue Seek Bar)
		//3.1.update Hue
		val hueSeekBar = binding.hueBar
		hueSeekBar.setHue(hsv[0])
		//3.2.bind listeners
		svColorMap.setOnSvSelectListener(this)
		hueSeekBar.setOnHueChangeListener(this)
		
		//4.H, S, V values
		//4.1.hue value
		binding.hueValue.text = "H (" + hueSeekBar.getHue().toInt() + ")"
		//4.2.saturation value
		val sv: FloatArray = svColorMap.getSV()
		binding.sValue.text = "S (" + sv[0] + ")"
		//4.3.value value
		binding.vValue.text = "V\n(" + sv[1] + ")"
	}

	//Update Hue in SV-Color-Map
	@SuppressLint("SetTextI18n")
	override fun onHueChanged(hue: Float) {
		//SV-Color-Map
		binding.svMap.setHue(hue)
		
		//H position
		binding.hueValue.text = "H (" + hue.toInt() + ")"
		binding.hueValue.invalidate()

		//new color and hex color value
		val sv = binding.svMap.getSV()
		currentColor = Color.HSVToColor(floatArrayOf(hue, sv[0], sv[1]))
		mNewColorView.setBackgroundColor(currentColor)
		mNewColorView.invalidate()
		hexValueView?.apply {
			text = String.format("%06x", currentColor and 0x00ffffff)
			invalidate()
		}
	}

	//Update SV-Color-Map
	@SuppressLint("SetTextI18n")
	override fun onSvChanged(saturation: Float, value: Float) {
		//SV position
		binding.sValue.text = "S (" + saturation + ")"
		binding.vValue.text = "V\n(" + value + ")"
		binding.sValue.invalidate()
		binding.vValue.invalidate()
		
		//new color and hex color value
		val hue = binding.hueBar.getHue()
		currentColor = Color.HSVToColor(floatArrayOf(hue, saturation, value))
		mNewColorView.setBackgroundColor(currentColor)
		mNewColorView.invalidate()
		hexValueView?.apply {
			text = String.format("%06x", currentColor and 0x00ffffff)
			invalidate()
		}
	}
}
