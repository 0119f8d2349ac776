/*
 * Routes a click to one of three actions chosen by kind, casting target to the type that action
 * needs, so a target of another type throws ClassCastException. Kind 0 raises a two-way seek bar's
 * value by one. Kind 1 switches a FilterFragment's title bar and footer to its enhance tools. Any
 * other kind checks the network and opens the developer page when online, or shows the activity's
 * default dialog when not.
 */
package app.mirror.ui

import android.view.View

import app.chooser.AppStoreUtil
import geometry.FlipperAnimator
import app.feedback.FilterFragment

import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.common.widget.SeekBar2DirLayer
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt

import android.net.ConnectivityManager

internal class DelegatingClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val progress = target as SeekBar2DirLayer
                val binding = (progress.binding.seekBar as SeekBar2DirIntKt)
                var value = binding.getValue()
                value += 1
                binding.setValue(value)
                return
            }
            1 -> {
                val fragment = target as FilterFragment
                fragment.markInteracted()
                fragment.titleBar.subTitleController.setLabelRes(R.string.enhance)
                fragment.titleBar.flipToNext()
                val binding = fragment.footerBar!!.footerBinding
                // The footer only switches while its flipper shows child 0, so a second click does
                // not advance it past the enhance page; footerBar must be non-null or the !! above
                // throws.
                if (binding.flipper.displayedChild == 0) {
                    // Visibility values are View constants: 8 is GONE, 4 is INVISIBLE and 0 is
                    // VISIBLE, so the enhance seek bar keeps its space while hidden.
                    binding.vignetteSeekBarContainer.setVisibility(8)
                    binding.enhanceSeekBar.setVisibility(4)
                    binding.enhanceActionBar.clearSelection()
                    binding.enhanceBar.setVisibility(0)
                    // Animations are set before showNext so they apply to this switch.
                    FlipperAnimator.setAnimations(binding.flipper, 400, 400)
                    binding.flipper.showNext()
                }
                return
            }
            else -> {
                val activity = target as MirrorEffectAppInfoActivityKt
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                val connectivityManager = activity.context.getSystemService("connectivity") as ConnectivityManager
                // Online means an active network with Wi-Fi or cellular transport
                var isConnected = false
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
                    // Transport 1 is TRANSPORT_WIFI and 0 is TRANSPORT_CELLULAR, so an
                    // Ethernet-only network counts as offline.
                    if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0))) {
                        isConnected = true
                    }
                }
                if (isConnected) {
                    AppStoreUtil.openDeveloperPage(activity)
                } else {
                    activity.showDefaultDialog()
                }
                return
            }
        }
    }
}
