/*
 * Keeps one equally weighted ImageView per adapter position in a row and binds each through the
 * adapter. Views are recreated only when the count changes, and all of them are rebound every
 * time. The click listener is kept in a field so buttons made later also get it.
 */
package com.fenleza.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of equal image buttons, one per adapter position. The adapter binds each button's image
 * and tag; a click on any button goes to the action click listener.
 */
class ActionLayerKt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

  interface ActionLayerAdapter {
    fun getCount(): Int
    fun onBindImage(imageView: ImageView, position: Int)
  }

  private var actionClickListener: View.OnClickListener? = null

  var adapter: ActionLayerAdapter? = null
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  fun setOnActionClickListener(listener: View.OnClickListener?) {
    actionClickListener = listener
    // Buttons that already exist get the new listener here. Buttons made later take it from the
    // field in notifyDataSetChanged.
    for (i in 0 until childCount) getChildAt(i).setOnClickListener(listener)
  }

  /** Rebuilds the buttons when the count changed, then binds every one again. */
  fun notifyDataSetChanged() {
    val count = adapter?.getCount() ?: 0
    if (childCount != count) {
      removeAllViews()
      for (i in 0 until count) {
        addView(ImageView(context).apply {
          scaleType = ImageView.ScaleType.FIT_CENTER
          setOnClickListener(actionClickListener)
        }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
      }
    }
    // The !! holds: with no adapter the count is 0 and this loop does not run.
    for (i in 0 until count) adapter!!.onBindImage(getChildAt(i) as ImageView, i)
  }
}
