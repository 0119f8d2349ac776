/*
 * Shows a grid of images taken from the host's ImageSource, under a title bar with a back button
 * and above an optional banner ad. onAttach takes the pick listener, image source and ad provider
 * from the host context. onCreateView works out a square cell size from screen width and column
 * count, connects an ImageAdapter to an ImageLoader that fills each cell, and creates the ad
 * holder unless the "isPro" argument is true. A tap reports the grid position to
 * ImagePickListener. The ad is paused and resumed with the fragment, and the loader and ad are
 * both torn down in onDestroy.
 */
package app.solraren

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.z

import app.ads.AdHostProvider
import app.ads.BannerAdHolder
import app.chooser.ImageLoader
import androidx.viewbinding.ViewBindings as ViewFinder
import app.details.GridPanelBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.mirror.BannerAdConfig
import titlebar.TitleBarBinding

import com.fenleza.common.widget.ImageInfoQueried
import com.fenleza.mirror.R

class ImagePickerFragment : BaseBackToCloseFragment() {
	companion object {
		const val ZERO = 0
	}

	override val backTargetId: Int get() = 200

	override fun onBackPressed() {
		// The title bar's back icon also calls this method, so both back paths clear the grid's
		// adapter before the base handling runs.
		viewBinding!!.gridView.adapter = null
		super.onBackPressed()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Each cast gives null when the host does not implement that interface; a null imageSource
		// leaves the grid without an adapter, and a null adProvider means no ad.
		pickListener = context as? ImagePickListener
		imageSource = context as? ImageSource
		adProvider = context as? AdHostProvider
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_image_picker, container, false)
		// Each required lookup throws a NullPointerException naming the missing id.
		val adViewContainer = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.ad_view_container)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.ad_view_container))
		val imageGridView = ViewFinder.findChildViewById<GridView>(view, R.id.image_grid_view)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.image_grid_view))
		val titleBarView = ViewFinder.findChildViewById<View>(view, R.id.title_bar)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.title_bar))
		// The layout root must be a LinearLayout, or this cast throws ClassCastException.
		viewBinding = GridPanelBinding(view as LinearLayout, adViewContainer, imageGridView,
				TitleBarBinding.bind(titleBarView))
		val args = arguments

		//0. get argument string for title label
		val mainLabel: String = args?.getString("mainLabel") ?: ""

		//1. init title bar
		viewBinding!!.pane.run {
			// init back button
			icon.run {
				// The same white chevron serves all three states; only the scale changes, dropping
				// to 0.68 while pressed.
				setImageDrawable(ButtonStateDrawable(
						normalDrawable = ChevronIcon(color = 0xFFFFFFFF.toInt()),
						pressedDrawable = ChevronIcon(color = 0xFFFFFFFF.toInt()),
						selectedDrawable = ChevronIcon(color = 0xFFFFFFFF.toInt()),
						normalScale = 0.8f,
						pressedScale = 0.68f,
						selectedScale = 0.8f))
				setOnClickListener { onBackPressed() }
			}
			// init main label
			title.text = mainLabel
		}//end 1

		//2. Calculate the column width from the screen width, the column number and the spacing
		val r = resources
		val colNum: Int = args?.getInt("columnNumber", 4) ?: 4
		val dm = r.displayMetrics
		// The width left after colNum + 1 gaps of spacingDp (scaled by scaledDensity) is split
		// across colNum columns; for example 1080 px, 4 columns and scaledDensity 3 give (1080 - 5
		// * 1 * 3) / 4 = 266.25 before z.y is applied.
		columnWidth = z.y((dm.widthPixels - (colNum + 1).toFloat() * spacingDp * dm.scaledDensity) / colNum)

		//3. init listeners
		loadingListener = LoadingListener()
		onImageItemClickListener = ItemClickListener()

		//4. init grid view and image adapter
		viewBinding!!.gridView.run {
			// New cells are created at this same size in both directions, so grid cells come out
			// square.
			columnWidth = this@ImagePickerFragment.columnWidth
			onItemClickListener = onImageItemClickListener
			val isp = imageSource
			// With no source, or a source with zero images, no adapter or loader is created; the
			// grid stays empty and gridPhotosUtil stays null.
			if (isp != null && isp.imageCount > 0) {
				val ctx = requireActivity()
				imageAdapter = ImageAdapter(ctx, isp, this@ImagePickerFragment.columnWidth)
				gridPhotosUtil = ImageLoader(ctx, this,
						imageAdapter!!, this@ImagePickerFragment.columnWidth)
				// Decode and out-of-memory errors from the loader are routed to loadingListener.
				gridPhotosUtil?.errorListener = loadingListener
				adapter = imageAdapter
			}
		}

		//5. init ad view
		val adConfig: BannerAdConfig? = if (args?.getBoolean("isPro", false) == true) {
			null
		} else {
			adProvider?.getSettings()
		}
		if (adConfig != null) {
			// The !! cannot fail here, because a non-null adConfig can only have come from
			// adProvider.
			adController = BannerAdHolder(viewBinding!!.header, adConfig, adProvider!!.isAdsEnabled())
		}

		//101. return root view
		return viewBinding!!.rootView
	}//end onCreateView()

	//ad
	internal var adProvider: AdHostProvider? = null
	/**
	 * Stays null when no ad was created, which is why every lifecycle call on it uses ?.
	 */
	var adController: BannerAdHolder? = null

	var viewBinding: GridPanelBinding? = null

	override fun onDestroy() {
		// The loader and the ad holder are torn down once per fragment instance, in onDestroy,
		// rather than each time the view is destroyed.
		gridPhotosUtil?.release()
		gridPhotosUtil = null

		adController?.destroy()

		super.onDestroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The binding is cleared after super; onCreateView builds a new one.
		viewBinding = null
	}

	override fun onResume() {
		// Resume and pause are paired around this fragment's onPause and onResume.
		adController?.resumeAd()
		super.onResume()
	}

	override fun onPause() {
		super.onPause()
		adController?.pauseAd()
	}

	//step 1: for init this fragment
	private var pickListener: ImagePickListener? = null
	interface ImagePickListener {
		fun onImagePicked(position: Int)
	}
	var imageSource: ImageSource? = null
	interface ImageSource {
		val imageCount: Int
		fun getImageInfo(position: Int): ImageInfoQueried?
	}

	//step 2: to scale down images in grid
	private val spacingDp = 1
	/**
	 * Stays 0 until onCreateView computes it.
	 */
	var columnWidth = 0

	var lastPosition = -1

	//step 3: for load images to adapter
	var imageAdapter: ImageAdapter? = null//step 3.1 set adapter for grid view's loading through getView
	var gridPhotosUtil: ImageLoader? = null//step 3.2 do loading tasks for adapter to get view
	/**
	 * Assigned in onCreateView; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var loadingListener: LoadingListener
	private lateinit var onImageItemClickListener: ItemClickListener
	private inner class ItemClickListener : AdapterView.OnItemClickListener {
		override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
			// The grid position equals the ImageSource index, because the adapter looks items up
			// by that same position.
			pickListener?.onImagePicked(position)
		}
	}
	inner class LoadingListener : ImageLoader.ImageErrorListener {
		override fun onDecodeError(e: Exception) {
			/* ignore */
		}

		override fun onOutOfMemory(e: OutOfMemoryError) {
			// An out-of-memory error while loading closes the whole host activity, not just this
			// fragment.
			requireActivity().finish()
		}
	}
	/**
	 * Count and items are requested from the source on every call rather than copied into a list.
	 */
	inner class ImageAdapter(
			private val context: Context,
			private val imageSource: ImageSource?,
			private val size: Int
	) : BaseAdapter() {

		override fun getItem(position: Int): Any {
			// When the source is null or has no entry for this position, a placeholder
			// ImageInfoQueried is returned.
			return imageSource?.getImageInfo(position) ?: ImageInfoQueried(Uri.parse(""), 0)
		}

		override fun getItemId(position: Int): Long {
			return 0
		}

		override fun getCount(): Int {
			return imageSource?.imageCount ?: 0
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			val retVal: View
			val v0: ImageView
			// New cells are center-cropped square ImageViews of size pixels. A recycled cell is
			// cast straight back to ImageView, which holds because this adapter only ever creates
			// ImageViews.
			if (null == convertView) {
				retVal = ImageView(context).apply {
					scaleType = ImageView.ScaleType.CENTER_CROP
					setBackgroundColor(-0x272728)
					layoutParams = AbsListView.LayoutParams(size, size)
					v0 = this
				}
			} else {
				retVal = convertView
				v0 = convertView as ImageView
			}
			// Every bind, new or recycled, asks the loader to draw this position's image; with no
			// loader, only the background color shows.
			gridPhotosUtil?.display(v0, (imageSource?.getImageInfo(position))
					?: ImageInfoQueried(Uri.parse(""), 0), position)
			return retVal
		}
	}
}
