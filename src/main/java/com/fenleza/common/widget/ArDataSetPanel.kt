/*
 * Drives a two-page toolbar panel that edits the ZoomStep record obtained from the provider: page
 * 0 shows a seek bar bound to its step, and page 1 shows a list of sizes bound to its targetId.
 * show stores the three collaborators, then updateMode builds whichever page the page adapter's
 * mode selects. The three inner listeners write back into that same ZoomStep and report each
 * change through onChanged2. Picking a size recomputes step, and moving the seek bar sets targetId
 * to -1. show must run before updateMode or any listener, since those read the lateinit fields.
 */
package com.fenleza.common.widget

import android.content.res.Resources
import android.view.View
import androidx.activity.z
import app.mirror.ui.AspectRatioAdapter
import app.mirror.ui.ToolbarIconAdapter
import app.mirror.ui.ZoomStep

class ArDataSetPanel(val toolbarView: SeekBarPanelController, val resources: Resources) {
    /**
     * Both adapters are built on first access; their click listeners are inner classes that read
     * the lateinit fields, so a click before show would throw.
     */
    private val lazyPageAdapter = lazy { ToolbarIconAdapter(resources, ToggleClickListener()) }
    fun getPageAdapter(): ToolbarIconAdapter = lazyPageAdapter.value
    private val lazyStyleAdapter = lazy { AspectRatioAdapter(resources, ItemClickListener()) }
    fun getStyleAdapter(): AspectRatioAdapter = lazyStyleAdapter.value

    lateinit var mBarStyleManager: BarStyleManager
    interface BarStyleManager {
        fun refresh3()
    }
    lateinit var mManager: ArDataSetProvider
    interface ArDataSetProvider {
        fun getArDataSetRef(): ZoomStep
    }
    lateinit var mListener: ChangeListener
    interface ChangeListener {
        fun onChanged2()
    }

    fun show(barStyleManager: BarStyleManager, arDataSetProvider: ArDataSetProvider, listener: ChangeListener) {
        this.mBarStyleManager = barStyleManager
        this.mManager = arDataSetProvider
        this.mListener = listener
        val arDataSetRef = arDataSetProvider.getArDataSetRef()
        // The page adapter's state mirrors ZoomStep.mode, while its separate mode field picks the
        // page that updateMode builds.
        getPageAdapter().state = arDataSetRef.mode
        if(toolbarView.getAdapter() is ToolbarIconAdapter) {
            toolbarView.showSecondaryList(null)
        }else{
            toolbarView.showSecondaryList(getPageAdapter())
        }
        updateMode()
    }

    /**
     * Only page indexes 0 and 1 build anything; any other value leaves the toolbar as it is.
     */
    fun updateMode(){
        val index = getPageAdapter().mode
        if(index == 0){
            val arDataSetRef = mManager.getArDataSetRef()
            // The listener is attached before the seek bar is shown with the record's maxSteps and
            // current step.
            toolbarView.setOnSeekBar1DirChangeListener(SeekListener())
            mBarStyleManager.refresh3()
            toolbarView.showSeekBar1Dir(4, arDataSetRef.maxSteps, arDataSetRef.step)
        }else if(index == 1){
            val arDataSetRef = mManager.getArDataSetRef()
            val adapter = getStyleAdapter()
            adapter.setOrientation(arDataSetRef.mode, false)
            val rSizes = adapter.sizes
            val targetId = arDataSetRef.targetId
            // This is a linear search: selectedIndex stays -1 when no size equals targetId, for
            // example after the seek bar has set targetId to -1.
            var selectedIndex = -1
            for(i in rSizes.indices){
                if(targetId == rSizes[i]){
                    selectedIndex = i
                    break
                }
            }
            adapter.selectedIndex = selectedIndex
            val currentAdapter = toolbarView.mBinding.actionsList.adapter
            if(currentAdapter !is AspectRatioAdapter) {
                toolbarView.showPrimaryList(getStyleAdapter())
            }else{
                toolbarView.showPrimaryList(null)
            }
        }
    }

    inner class ToggleClickListener : View.OnClickListener {
        override fun onClick(view: View) : Unit = when (val tag = view.tag) {
            is Int -> when(tag) {
                0->{// toggles the page between the seek bar and the ratio list
                    val adapter = getPageAdapter()
                    when(adapter.mode){
                        // Only 0 and 1 flip; any other page index is left unchanged but still
                        // redrawn.
                        0-> adapter.mode = 1
                        1-> adapter.mode = 0
                    }
                    getPageAdapter().notifyDataSetChanged()
                    updateMode()
                }
                1->{//切换样式逻辑
                    val arDataSetRef = mManager.getArDataSetRef()
                    // Mode 1 becomes 0 and every other value becomes 1; the new mode reaches both
                    // adapters before the listener is told.
                    val mode = if(arDataSetRef.mode == 1){
                        0
                    }else{
                        1
                    }
                    arDataSetRef.mode = mode
                    getPageAdapter().state = mode
                    getPageAdapter().notifyDataSetChanged()
                    getStyleAdapter().setOrientation(mode, false)
                    getStyleAdapter().notifyDataSetChanged()
                    mListener.onChanged2()
                }
                else->{}
            }
            else->{}
        }
    }

    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(view: View) : Unit
            = when (val tag = view.tag) {
            is Int -> {
                val arDataSetRef = mManager.getArDataSetRef()
                // Clicking the size that is already the target does nothing and sends no change
                // notification.
                if(tag == arDataSetRef.targetId){
                }else {
                    arDataSetRef.targetId = tag
                    val aspectRatio = z.p(tag)
                    val rRatio = if (aspectRatio == null) {
                        1f
                    } else {
                        aspectRatio.height / aspectRatio.width
                    }
                    // Example: when the lookup returns null, rRatio is 1f, so the value passed to
                    // z.y is (1 - 1) / stepRatio = 0.
                    arDataSetRef.step = z.y((rRatio - 1f) / arDataSetRef.stepRatio)
                    val adapter = getStyleAdapter()
                    val rSizes = adapter.sizes
                    var selectedIndex = -1
                    for(i in rSizes.indices){
                        if(tag == rSizes[i]){
                            selectedIndex = i
                            break
                        }
                    }
                    adapter.selectedIndex = selectedIndex
                    getStyleAdapter().notifyDataSetChanged()
                    mListener.onChanged2()
                }
            }
            else->{}
        }
    }
    inner class SeekListener : SeekBar1DirIntKt.SeekBarListener {
        override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {
        }
        override fun onProgressChanged(seekBar: SeekBar1DirIntKt, value: Int) {
            val arDataSetRef = mManager.getArDataSetRef()
            // Repeated values are ignored, so onChanged2 fires only when the step really changes;
            // targetId -1 means the step no longer comes from a picked size.
            if(value != arDataSetRef.step) {
                arDataSetRef.step = value
                arDataSetRef.targetId = -1
                mListener.onChanged2()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {
        }
    }

}
