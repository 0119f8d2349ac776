/*
 * Click listener shared by several screens: kind picks the action, and target is cast to the type
 * that action needs. A kind paired with the wrong target type throws ClassCastException on click.
 * The actions cover hiding a panel, going back, stepping a seek bar down, switching a footer to
 * vignette controls, opening a contact dialog when online, and cancelling a text listener.
 */
package app.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.addnew.TextContentFragment
import app.solraren.BaseBackToCloseFragment
import app.solraren.SolraRenFragment
import app.solraren.ShareImageFragment
import app.feedback.FilterFragment
import app.icons3.ShapeIcon
import app.items.ItemClickListener
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBar1DirLayer
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt
import app.chooser.ContactDialogFragment
import geometry.FlipperAnimator
import app.chooser.PackageLabelComparator
import java.util.Collections

internal class ClickListener (private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 1 to 6 have their own branches. Any other value, including 0 or a negative,
        // cancels through the TextContentFragment listener, which does nothing when that listener
        // is null.
        when (kind) {
            1 -> (target as ItemClickListener).handleClick()
            2 -> {
                val fragment = target as SolraRenFragment
                fragment.binding!!.docTreeContainer.visibility = View.GONE
            }
            3 -> {
                val fragment: BaseBackToCloseFragment = target as ShareImageFragment
                fragment.onBackPressed()
            }
            4 -> {
                val layer = target as SeekBar1DirLayer
                val seekBar = layer.binding.seekBar as SeekBar1DirIntKt
                // Lowers the integer seek bar by exactly one step.
                seekBar.value = seekBar.value - 1
            }
            5 -> {
                val fragment = target as FilterFragment
                fragment.markInteracted()
                fragment.titleBar.subTitleController.setLabelRes(R.string.vignette)
                ShapeIcon().sizeRatio = 0.9f
                fragment.titleBar.flipToNext()
                val binding = fragment.footerBar!!.footerBinding
                // The flip runs only while child 0 is showing, so repeated clicks do not advance
                // the flipper past the vignette controls.
                if (binding.flipper.displayedChild == 0) {
                    binding.vignetteSeekBarContainer.visibility = View.VISIBLE
                    binding.enhanceBar.visibility = View.GONE
                    val flipper = binding.flipper
                    FlipperAnimator.setAnimations(flipper, 400, 400)
                    flipper.showNext()
                }
            }
            6 -> {
                val activity = target as MirrorEffectAppInfoActivityKt
                val manager = activity.context.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                // Only a wifi or cellular transport counts as connected. No active network, or one
                // with neither transport (for example ethernet only), leads to the default dialog.
                val isConnected = capabilities != null
                        && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                if (isConnected) {
                    // Collect the apps able to send an e-mail, sorted when there are several
                    val assistant = activity.mContactUsAssistant
                    val packageManager = assistant.packageManager
                    val list = packageManager.queryIntentActivities(
                        Intent("android.intent.action.SENDTO", Uri.parse("mailto:")),
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    // With zero or one result the list is copied unsorted. Longer lists are sorted
                    // in place by PackageLabelComparator, then copied.
                    val apps: ArrayList<ResolveInfo> = when (list.size) {
                        0 -> ArrayList()
                        1 -> ArrayList(list)
                        else -> {
                            Collections.sort(list, PackageLabelComparator(packageManager))
                            ArrayList(list)
                        }
                    }
                    // The app list is stored on the assistant before the dialog is created and
                    // shown.
                    assistant.resolveInfos = apps
                    val dialog = ContactDialogFragment()
                    val bundle = Bundle()
                    // The dialog receives infoFor set to 0 through its arguments bundle.
                    bundle.putInt("infoFor", 0)
                    dialog.arguments = bundle
                    activity.showDialogFragment2(dialog)
                } else {
                    activity.showDefaultDialog()
                }
            }
            else -> (target as TextContentFragment).listener?.onCancel()
        }
    }
}
