/*
 * Shows a two-column grid of apps that can take an image, and on a tap sends them that image with
 * ACTION_SEND. The list comes from the host context through ShareItemSource, which onAttach picks
 * up and onDetach drops. The image URI comes from the "imgUri" argument. onCreateView binds the
 * views by hand, sizes the grid cells and installs the adapter and listeners. The URI is read
 * again in onStart and cleared in onStop, together with the adapter's label, icon and binding
 * caches. The adapter and click listener read mCallback, mImageUri and the cell sizes from the
 * fragment.
 */
package app.solraren

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.binding.ShareImageBinding
import app.details.IconLabelBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.ItemShadowParams
import app.mirror.ui.ViewMap
import app.resources.getColor
import titlebar.TitleBarBinding
import app.ui.ClickListener
import com.fenleza.mirror.R
import java.io.File

const val DEFAULT_FLAG = 0

class ShareImageFragment : BaseBackToCloseFragment() {
    interface ShareItemSource {
        fun getCount2(): Int
        fun getResolveInfo(position: Int): ResolveInfo?
    }

    override val backTargetId: Int
        get() = DEFAULT_FLAG

    /**
     * Null when the host does not implement ShareItemSource; the grid then has no items and taps
     * do nothing.
     */
    private var mCallback: ShareItemSource? = null
    private var mImageUri: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the context lacks the interface.
        mCallback = context as? ShareItemSource
    }

    /**
     * Set in onCreateView before the adapter exists; getView uses both values as the fixed size of
     * each new cell.
     */
    private var mColumnWidth = 0
    private var mItemHeight = 0

    private var mViewBinding: ShareImageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_image, container, false)

        // id of the child view that is looked up, reported if it is missing
        var missingId = R.id.share_item_grid
        val shareItemGrid = ViewBindings.findChildViewById<GridView>(view, R.id.share_item_grid)
        // Each nested lookup first moves missingId to the next view it needs, so the exception
        // below names the first view that is absent.
        if (shareItemGrid != null) {
            missingId = R.id.share_items_bkg
            val shareItemsBkg = ViewBindings.findChildViewById<View>(view, R.id.share_items_bkg)
            if (shareItemsBkg != null) {
                missingId = R.id.share_items_container
                val shareItemsContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.share_items_container)
                if (shareItemsContainer != null) {
                    missingId = R.id.title_bar
                    val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                    if (titleBarView != null) {
                        val titleBarBinding = TitleBarBinding.bind(titleBarView)
                        val binding = ShareImageBinding(view as RelativeLayout, shareItemGrid, shareItemsBkg,
                                shareItemsContainer, titleBarBinding).also {
                            mViewBinding = it
                        }

                        // Without a source, or below without arguments, the bare layout is
                        // returned with no adapter, title setup or listeners.
                        if (mCallback == null) {
                            return binding.root
                        }

                        @Suppress("DEPRECATION")
                        val arg = arguments ?: return binding.root
                        mImageUri = arg.getParcelable<Uri>("imgUri")

                        val titleBar = mViewBinding!!.titleBar
                        val backButton = titleBar.icon
                        backButton.setImageDrawable(ButtonStateDrawable(ChevronIcon(-1), ChevronIcon(-1), ChevronIcon(-1),
                                0.8f, 0.68f, 0.8f))
                        titleBar.title.setText(R.string.share)
                        backButton.setOnClickListener(ClickListener(3, this))

                        val res = mViewBinding!!.root.resources
                        val marginH = res.getDimensionPixelSize(R.dimen.diagram_margin_h)
                        val marginV = res.getDimensionPixelSize(R.dimen.diagram_margin_v)
                        val shadowRadius = res.getDimension(R.dimen.diagram_shadow_radius)
                        val shadowDy = res.getDimension(R.dimen.diagram_shadow_dy)
                        val shadowColor = getColor(R.color.diagram_bkg_shadow_color0, res)
                        val itemsBkg = mViewBinding!!.shareItemsBkg
                        @Suppress("DEPRECATION")
                        ViewCompat.setBackground(itemsBkg, ItemShadowParams(marginH, marginV, marginH, marginV,
                                shadowRadius, shadowDy, shadowColor))

                        // two columns across the screen width minus the container and grid margins
                        mColumnWidth = (res.displayMetrics.widthPixels
                                - res.getDimensionPixelSize(R.dimen.share_containers_margin_h) * 2
                                - res.getDimensionPixelSize(R.dimen.margin_share_grid) * 2) / 2
                        mItemHeight = res.getDimensionPixelSize(R.dimen.share_item_height)
                        mViewBinding!!.shareItemGrid.columnWidth = mColumnWidth

                        // The adapter is built after the cell sizes are known, and while attached,
                        // because its fields call requireActivity().
                        mAdapter = ShareItemAdapter()
                        mViewBinding!!.shareItemGrid.adapter = mAdapter

                        mViewBinding!!.shareItemGrid.setOnItemClickListener(ShareItemClickListener())
                        mViewBinding!!.shareItemGrid.setOnScrollListener(ShareScrollListener())

                        return mViewBinding!!.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        mImageUri = arguments?.getParcelable<Uri>("imgUri")
    }

    override fun onStop() {
        mImageUri = null
        // Emptying the caches makes labels and icons load again from the PackageManager, and
        // recycled views bind again, after the next start.
        mAdapter?.let { adapter ->
            adapter.mItemBindings.clear()
            adapter.mLabelCache.clear()
            adapter.mIconCache.clear()
        }

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone; the only uses of mViewBinding!! are within onCreateView.
        mViewBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        mCallback = null
    }

    private var mAdapter: ShareItemAdapter? = null
    inner class ShareItemAdapter : BaseAdapter() {
        val mPackageManager = requireActivity().packageManager
        val mItemBindings = ViewMap<IconLabelBinding>()
        val mIconCache = SparseArray<Drawable>()
        val mLabelCache = SparseArray<String>()

        /**
         * Zero while no source is attached.
         */
        override fun getCount() = mCallback?.getCount2() ?: 0

        override fun getItem(position: Int) = mCallback?.getResolveInfo(position)

        /**
         * Every item has id 0; items are told apart only by position.
         */
        override fun getItemId(position: Int) = 0L

        private val mInflater = LayoutInflater.from(requireActivity())

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView: View
            val itemBinding: IconLabelBinding
            // A recycled view reuses its stored binding, or is bound again if the map was cleared
            // in onStop. A new view is inflated and given the fixed cell size.
            if (convertView != null) {
                itemView = convertView
                itemBinding = mItemBindings.get(convertView) ?: IconLabelBinding.bind(convertView)
            } else {
                itemBinding = IconLabelBinding.bind(mInflater.inflate(R.layout.share_item, parent, false))
                itemView = itemBinding.rootView
                itemView.layoutParams = AbsListView.LayoutParams(mColumnWidth, mItemHeight)
            }
            if (mItemBindings.get(itemView) == null) {
                mItemBindings.put(itemView, itemBinding)
            }

            // When the source has no entry, the view is returned as it is, keeping whatever a
            // previous position showed.
            val info = mCallback?.getResolveInfo(position) ?: return itemView

            // Both caches are keyed by position, so they assume that the source keeps a stable
            // order until onStop clears them.
            var label = mLabelCache.get(position)
            if (label == null) {
                label = info.loadLabel(mPackageManager).toString()
                mLabelCache.put(position, label)
            }
            itemBinding.labelView.text = label

            var icon = mIconCache.get(position)
            if (icon == null) {
                icon = info.loadIcon(mPackageManager)
                // When loadIcon gives nothing, the owning app's icon is shown instead.
                if (icon == null) {
                    icon = mPackageManager.getApplicationIcon(info.activityInfo.applicationInfo)
                }
                mIconCache.put(position, icon)
            }
            itemBinding.iconView.setImageDrawable(icon)

            return itemView
        }
    }

    inner class ShareItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val info = mCallback?.getResolveInfo(position) ?: return

            //launch share/send intent
            val sendIntent = Intent(Intent.ACTION_SEND)
            val activity = info.activityInfo
            // The explicit component sends the intent straight to the tapped activity, with no
            // chooser.
            val component = ComponentName(activity.packageName, activity.name)
            sendIntent.component = component
            sendIntent.type = "image/*"

            when {
                // content URIs are passed as they are. file URIs are wrapped by FileProvider under
                // the authority packageName + ".fileprovider". Any other scheme sends the intent
                // without EXTRA_STREAM. A null URI or scheme throws here.
                mImageUri!!.scheme!!.equals("content", ignoreCase = true) -> {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, mImageUri)
                }
                mImageUri!!.scheme!!.equals("file", ignoreCase = true) -> {
                    val context = requireActivity()
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileprovider", File(mImageUri!!.path!!)))
                }
            }

            // Gives the target read access to the content URI for the activity it starts.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                requireActivity().startActivity(sendIntent)
            } catch (exception: Exception) {
                // no activity could take the share intent; ignored
            }
        }

    }

    /**
     * Both callbacks are empty, so scrolling has no effect beyond the grid's own behaviour.
     */
    class ShareScrollListener : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        }
    }

}
