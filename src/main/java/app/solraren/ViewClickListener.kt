/*
 * Routes a click to one of several screens using an integer action code fixed at construction, and
 * casts the stored target to the type that code expects. Codes 0 to 4 each have their own branch,
 * and every other value falls to the font-list branch, so the target must match the action or the
 * cast throws. Most branches dereference nullable fields with !!, so they must run while the
 * target's binding and adapters exist. The sharing branch checks connectivity, stores the text
 * share targets on an assistant object, then opens a dialog.
 */
package app.solraren

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import app.addnew.TextContentFragment
import app.chooser.ContactDialogFragment
import app.chooser.PackageLabelComparator
import app.feedback.FilterFragment
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBar1DirLayer
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt
import java.util.Collections

/**
 * Both properties are vals, so every click of one listener takes the same branch on the same
 * object.
 */
class ViewClickListener(val action: Int, val target: Any):
    View.OnClickListener
{
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (target as SolraRenFragment).apply {
                    // Refreshes the directory list before showing its container, so it appears
                    // with current data.
                    dirAdapter!!.notifyDataSetChanged()
                    binding!!.docTreeContainer.visibility = View.VISIBLE
                }
            }
            1 -> {
                (target as RecommendedAppsFragment).listener!!.onMoreAppsClicked()
            }
            2 -> {
                val seekBar = (target as SeekBar1DirLayer).binding.seekBar as SeekBar1DirIntKt
                // Raises the bar's value by exactly one per click (4 becomes 5), and no bound is
                // checked here.
                seekBar.value = seekBar.value + 1
            }
            3 -> {
                (target as FilterFragment).onBackPressed()
            }
            4 -> {
                (target as MirrorEffectAppInfoActivityKt).apply {
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Sharing needs a Wi-Fi or cellular connection
                    var connected = false
                    val activeNetwork = manager.activeNetwork
                    // A null active network or null capabilities leaves connected false, and so
                    // does a network whose only transport is Ethernet; each of these cases ends in
                    // showDefaultDialog.
                    if (activeNetwork != null) {
                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null
                            && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                            connected = true
                        }
                    }
                    if (connected) {
                        val assistant = mShareAppAssistant
                        val packageManager = assistant.packageManager
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        val activities = packageManager.queryIntentActivities(
                            intent, PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // Apps that can receive shared text, ordered by label
                        if (activities.size > 1) {
                            // Lists with zero or one entry are left unsorted because there is
                            // nothing to order.
                            Collections.sort(activities, PackageLabelComparator(packageManager))
                        }
                        // The list is copied and set on the assistant before the dialog is created
                        // and shown.
                        assistant.resolveInfos = ArrayList(activities)
                        val dialog = ContactDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("infoFor", 1)
                        dialog.arguments = bundle
                        showDialogFragment2(dialog)
                    } else {
                        showDefaultDialog()
                    }
                }
            }
            else -> {
                (target as TextContentFragment).apply {
                    binding!!.extFontsTab.isSelected = true
                    binding!!.insideFontsTab.isSelected = false

                    // The list switches away from inside fonts only when external fonts exist;
                    // otherwise the empty view replaces the list.
                    if (fontManager!!.extFontNames.isNotEmpty()) {
                        fontListAdapter!!.insideFonts = false
                        // The header is added only once. The adapter is detached and reattached
                        // around the add so the list rebuilds with the header, while later clicks
                        // just refresh the data.
                        if (binding!!.fontList.headerViewsCount == 0) {
                            binding!!.fontList.adapter = null
                            binding!!.fontList.addHeaderView(mHeaderView, null, false)
                            binding!!.fontList.adapter = fontListAdapter
                        } else {
                            fontListAdapter!!.notifyDataSetChanged()
                        }
                        binding!!.fontList.visibility = View.VISIBLE
                        binding!!.noFontsView.visibility = View.GONE
                    } else {
                        // The header is removed only when one is present, so the hidden list keeps
                        // no leftover header after an empty switch.
                        if (binding!!.fontList.headerViewsCount > 0) {
                            binding!!.fontList.removeHeaderView(mHeaderView)
                        }
                        binding!!.fontList.visibility = View.GONE
                        binding!!.noFontsView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
