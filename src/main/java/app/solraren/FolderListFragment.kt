/*
 * Lists image folders in a ListView under a title bar with a back chevron and, unless the
 * arguments mark the user as pro, shows a banner ad. onAttach takes each collaborator from the
 * host through a safe cast: FolderDataSource supplies the count and each folder,
 * FolderClickCallback receives the tapped position, and AdHostProvider supplies ad settings.
 * FolderAdapter fills each row from the data source and hands thumbnails to an ImageLoader sized
 * by folder_image_length, while holderCache links each row view to its holder. Resume, pause and
 * destroy are forwarded to the banner holder, and onDestroy releases the loader and the holder
 * map.
 */
package app.solraren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ads.AdHostProvider
import app.ads.BannerAdHolder
import app.chooser.ImageLoader
import app.folders.FragmentFolderListBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.ItemShadowParams
import app.mirror.ui.ImageItem
import app.mirror.ui.ViewMap
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import titlebar.TitleBarBinding
import com.fenleza.mirror.R

class FolderListFragment : BaseBackToCloseFragment() {

    // Data & Display

    private var adapter: FolderAdapter? = null
    /**
     * Pixel size read in onCreateView before the ImageLoader is built with it.
     */
    private var thumbnailSize = 0
    /**
     * Maps each row view to its FolderViewHolder so recycled rows reuse their holder; cleared in
     * onDestroy.
     */
    private val holderCache = ViewMap<FolderViewHolder>()

    // Icon Loader

    private var iconLoader: ImageLoader? = null

    // Ad

    var adController: BannerAdHolder? = null

    // Callbacks

    private lateinit var folderClickListener: FolderClickListener
    /**
     * Null when the host does not implement the interface; taps are then ignored.
     */
    private var folderClickCallback: FolderClickCallback? = null
    /**
     * getView reads this through !!. The adapter is created only when this is non-null, and it is
     * set only in onAttach.
     */
    private var dataSource: FolderDataSource? = null

    // View

    private var viewBinding: FragmentFolderListBinding? = null

    interface FolderClickCallback {
        fun onFolderClick(position: Int)
    }

    interface FolderDataSource {
        fun getFolderCount(): Int
        fun getFolder(position: Int): ImageItem
    }

    //Life circle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        folderClickCallback = context as? FolderClickCallback
        dataSource = context as? FolderDataSource
        // All three casts use as?, so a host may implement any subset of these interfaces and the
        // rest stay null.
        adProvider = context as? AdHostProvider
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
                R.layout.fragment_image_folder_list,
                container,
                false
        )

        // Binding

        // Looks up a child that the layout must contain, failing like a generated view binding
        fun findRequired(id: Int): View =
                ViewBindingUtils.findChildViewById(view, id)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

        val adViewHolder = findRequired(R.id.ad_view_container) as RelativeLayout
        val listView = findRequired(R.id.folder_list_view) as ListView
        val layout = view as LinearLayout
        val titleBar = TitleBarBinding.bind(findRequired(R.id.title_bar))
        val binding = FragmentFolderListBinding(layout, adViewHolder, listView, layout, titleBar, 2)
        viewBinding = binding

        // Views

        val backButton = titleBar.icon
        backButton.setImageDrawable(
                ButtonStateDrawable(ChevronIcon(-1), ChevronIcon(-1), ChevronIcon(-1), 0.8f, 0.68f, 0.8f)
        )
        // Back goes through the activity's back handling rather than through a callback.
        backButton.setOnClickListener { activity?.onBackPressed() }
        titleBar.title.setText(R.string.image_folder_list)

        // Folder listView

        thumbnailSize = resources.getDimensionPixelSize(R.dimen.folder_image_length)

        // Folder List

        folderClickListener = FolderClickListener()
        listView.run {
            choiceMode = ListView.CHOICE_MODE_NONE
            onItemClickListener = folderClickListener
        }
        // The elvis operator binds tighter than >=. With no data source the test is -1 >= 0, so
        // neither the adapter nor the ImageLoader is created. A source that reports zero folders
        // still gets both.
        if (dataSource?.getFolderCount() ?: -1 >= 0) {
            adapter = FolderAdapter(requireContext())
            listView.adapter = adapter
            // The loader takes the list view, the adapter and thumbnailSize, so thumbnailSize must
            // be read before this line.
            iconLoader = ImageLoader(requireContext(), listView, adapter!!, thumbnailSize)
        }

        // Ad

        val args = arguments ?: Bundle()
        // isPro = true skips the banner even when a provider exists; with no AdHostProvider
        // attached, config is null as well.
        val config = if (args.getBoolean("isPro", false)) {
            null
        } else {
            adProvider?.getSettings()
        }
        if (config != null) {
            // A non-null config can only have come from adProvider, so adProvider!! holds here.
            adController = BannerAdHolder(
                    adViewHolder,
                    config,
                    adProvider!!.isAdsEnabled()
            )
        }

        return binding.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader and the holder map are released here in onDestroy, not in onDestroyView.
        iconLoader?.release()
        iconLoader = null
        holderCache.clear()

        // Without a banner, adController is null and resume, pause and destroy do nothing.
        adController?.destroy()
    }

    /**
     * Fixed at 200 for this screen; DoneFragment returns 0.
     */
    override val backTargetId: Int get() = 200

    override fun onResume() {
        super.onResume()
        adController?.resumeAd()
    }

    override fun onPause() {
        super.onPause()
        adController?.pauseAd()
    }

    // Event Listeners

    inner class FolderClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Passes only the row position, which is the same index getView gives to getFolder.
            folderClickCallback?.onFolderClick(position)
        }
    }

    // Adapter

    inner class FolderAdapter(context: Context) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        /**
         * Colour value passed to ItemShadowParams for each newly inflated row.
         */
        private val bgSelected = -0x555556
        private val ivHorMargin = context.resources.getDimensionPixelSize(R.dimen.list_item_img_folder_margin_h)
        private val ivMarginTop = context.resources.getDimensionPixelSize(R.dimen.list_item_img_folder_margin_top)
        private val ivMarginBottom = context.resources.getDimensionPixelSize(R.dimen.list_item_img_folder_margin_bottom)
        private val ivShadowRadius = context.resources.getDimension(R.dimen.list_item_img_folder_shadow_radius)
        private val ivShadowDy = context.resources.getDimension(R.dimen.list_item_img_folder_shadow_dy)

        override fun getCount(): Int {
            // Zero rows when no data source is attached.
            return dataSource?.getFolderCount() ?: 0
        }

        /**
         * getItem and getItemId carry no data; rows are fetched by position from the data source
         * in getView.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Create view & holder
            val view: View
            val holder: FolderViewHolder
            // A recycled row reuses its cached holder; if the view is not in holderCache, it is
            // bound again.
            if (convertView != null) {
                view = convertView
                holder = holderCache.get(view) ?: FolderViewHolder(FragmentFolderListBinding.bind(view))
            } else {
                val binding = FragmentFolderListBinding.bind(
                        inflater.inflate(R.layout.list_item_image_folder, parent, false)
                )
                val layout = binding.root as LinearLayout
                // The shadow background is set only on newly inflated rows; recycled rows keep the
                // background they already have.
                ViewCompat.setBackground(
                        layout,
                        ItemShadowParams(
                                ivHorMargin,
                                ivMarginTop,
                                ivHorMargin,
                                ivMarginBottom,
                                ivShadowRadius,
                                ivShadowDy,
                                bgSelected
                        )
                )
                holder = FolderViewHolder(binding)
                view = layout
            }
            // Each view is stored once; a view already in the map keeps its first holder.
            if (holderCache.get(view) == null) {
                holderCache.put(view, holder)
            }

            // Data & Display
            val item = dataSource!!.getFolder(position)
            (holder.binding.secondView as TextView).text = item.name
            // iconLoader is created together with adapter in onCreateView, so !! holds whenever
            // this adapter is showing rows.
            iconLoader!!.display(holder.binding.firstView as ImageView, item.info, position)

            return view
        }
    }

    inner class FolderViewHolder(val binding: FragmentFolderListBinding) {
        /**
         * Every holder sets centre crop on its image view, so a thumbnail of any aspect ratio
         * fills the view and the overflow is cropped.
         */
        init {
            (binding.firstView as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    // Constants

    companion object {
        const val DEFAULT_LAYOUT = 0
    }

    // Ad
    private var adProvider: AdHostProvider? = null
}
