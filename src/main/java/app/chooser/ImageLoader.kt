/*
 * Loads list thumbnails on a background HandlerThread and caches the decoded bitmaps by URI
 * string. display binds a cached bitmap, or on a miss queues a decode message. DecodeHandler
 * decodes through BitmapLoader, stores the result and asks UiHandler, on the main looper, to bind
 * it to the view. While the list scrolls, decoding and binding are skipped. When scrolling
 * settles, bitmaps for rows outside the visible range are recycled and the adapter is refreshed.
 * release stops both handlers, quits the thread and recycles every cached bitmap.
 */
package app.chooser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.fenleza.common.widget.ImageInfoQueried

class ImageLoader(private val context: Context, view: AbsListView, private val adapter: BaseAdapter, thumbSize: Int) {

	/**
	 * The callbacks are invoked on the decode thread, not the main thread.
	 */
	var errorListener: ImageErrorListener? = null

	// True while the list scrolls; decoding and binding wait until it stops
	private var isScrolling = false

	/**
	 * Monitor used when the shared maps are read or written from the main thread and the decode
	 * thread.
	 */
	private val lock = Object()

	//data
	private val smallSize: Int
	private val largeSize: Int
	/**
	 * Decoded bitmaps keyed by URI string. An entry is recycled before it is removed.
	 */
	private val bitmapsByUri = HashMap<String, Bitmap?>()
	/**
	 * Maps each adapter position to its URI, so the scroll cleanup can find bitmaps that belong to
	 * rows that left the screen.
	 */
	private val uriByPosition = SparseArray<String>()
	/**
	 * Holds the latest image requested for each ImageView. Views get reused, so a decode uses the
	 * image the view holds when the message runs, not when it was sent.
	 */
	private val queriedByView = HashMap<ImageView, ImageInfoQueried>()

	//objs
	private val uiHandler: UiHandler
	private val looper: Looper
	private val decodeHandler: DecodeHandler

	init {
		view.setOnScrollListener(ScrollListener())
		// Example: a thumbSize of 100 gives smallSize 15000 and largeSize 30000; both are passed
		// to BitmapLoader.loadScaledBitmap.
		smallSize = (thumbSize.toFloat() * thumbSize * 1.5f).toInt()
		largeSize = 2 * smallSize
		Paint(Paint.ANTI_ALIAS_FLAG).run { style = Paint.Style.FILL }

		uiHandler = UiHandler(this)
		//handler
		val thread = HandlerThread("Handle image")
		// The thread must be started before its looper is read. The looper is kept so that release
		// can quit it.
		thread.start()
		looper = thread.looper
		decodeHandler = DecodeHandler(looper)
	}

	private inner class ScrollListener: AbsListView.OnScrollListener{
		private var wasScrolling = false
		override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) { /*do nothing*/ }
		override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
			// An empty list just clears the flag, because there are no rows to evict.
			if (view.count == 0) {
				this@ImageLoader.isScrolling = false
				return
			}

			if (scrollState == 0)
				this@ImageLoader.isScrolling = false
			else if (view.firstVisiblePosition == 0 || view.lastVisiblePosition == view.count - 1) {
				// Reaching the first or last row while scrolling ends the scrolling state.
				// wasScrolling records that change so the cleanup below still runs even though the
				// list is not idle.
				if (this@ImageLoader.isScrolling) {
					this@ImageLoader.isScrolling = false
					wasScrolling = true
				} else wasScrolling = false
			} else this@ImageLoader.isScrolling = true

			// Cleanup runs when the list goes idle or when scrolling has just ended at an edge.
			if (!this@ImageLoader.isScrolling && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || wasScrolling)) {
				synchronized((this@ImageLoader.lock)) {
					val uris = this@ImageLoader.uriByPosition.size()
					val outdated = ArrayList<Int>()
					var position: Int
					for (i in 0 until uris) {
						position = this@ImageLoader.uriByPosition.keyAt(i)
						// Positions outside firstVisiblePosition..lastVisiblePosition lose their
						// bitmap and mapping. Removal is deferred through outdated so the
						// SparseArray is not changed while it is walked by index.
						if (position < view.firstVisiblePosition || position > view.lastVisiblePosition) {
							this@ImageLoader.uriByPosition[position]?.let {
								this@ImageLoader.bitmapsByUri[it]?.run { recycle() }
								this@ImageLoader.bitmapsByUri.remove(it)
							}
							outdated.add(position)
						}
					}
					if (outdated.isNotEmpty()) outdated.forEach {
						this@ImageLoader.uriByPosition.remove(it)
					}
				}
				this@ImageLoader.adapter.notifyDataSetChanged()
			}
		}
	}

	/**
	 * Shows the cached bitmap, or null on a miss, and records which image the view now stands for.
	 * Only a miss queues a decode, and the message carries the view rather than the image.
	 */
	fun display(imageView: ImageView, image: ImageInfoQueried, position: Int) {
		val bitmap: Bitmap? = synchronized((lock)) {
			bitmapsByUri[image.uri.toString()]
		}
		imageView.setImageBitmap(bitmap)
		synchronized(lock) { queriedByView[imageView] = image }
		uriByPosition.put(position, image.uri.toString())

		if (bitmap == null)
			decodeHandler.sendMessage(Message.obtain(decodeHandler, 1, imageView))
	}

	/**
	 * Both handlers are flagged first so that queued messages are ignored. After this, display no
	 * longer gets bitmaps decoded.
	 */
	fun release() {
		decodeHandler.released = true
		uiHandler.released = true
		looper.quit()
		synchronized(lock) {
			for (bitmap in bitmapsByUri.values) {
				bitmap?.run { recycle() }
			}
			bitmapsByUri.clear()
			uriByPosition.clear()
			queriedByView.clear()
		}
	}

	@SuppressLint("HandlerLeak")
	private inner class DecodeHandler internal constructor(looper: Looper) : Handler(looper) {
		var released = false
		private val matrix = Matrix()

		override fun handleMessage(msg: Message) {
			if (released) return

			super.handleMessage(msg)
			// Decode bitmap
			if (msg.what == 1) {
				// Decode requests that arrive during a scroll are dropped, not deferred. The view
				// gets its bitmap only when display runs for it again.
				if (isScrolling) return

				val imageView = msg.obj as? ImageView ?: return
				// The image is looked up when the message runs, so a reused view is decoded for
				// its current item. If no image is recorded, the request ends here.
				val image = synchronized(this@ImageLoader.lock) { this@ImageLoader.queriedByView[imageView] } ?: return
				var bitmap: Bitmap? = synchronized(this@ImageLoader.lock) {
					this@ImageLoader.bitmapsByUri[image.uri.toString()]
				}

				// A bitmap cached by an earlier request is simply rebound. A recycled one is
				// decoded again.
				if (bitmap != null && !bitmap.isRecycled) {
					this@ImageLoader.uiHandler.sendMessage(Message.obtain(this@ImageLoader.uiHandler, 3, imageView))
					return
				} else
					try {
						// Runs on the decode thread. matrix is shared across every call on this
						// one thread.
						bitmap = BitmapLoader.loadScaledBitmap(context, image, this@ImageLoader.largeSize, this@ImageLoader.smallSize, matrix)

						if (bitmap != null) {
							synchronized(this@ImageLoader.lock) {
								bitmapsByUri[image.uri.toString()] = bitmap
							}
							this@ImageLoader.uiHandler.sendMessage(Message.obtain(this@ImageLoader.uiHandler, 3, imageView))
						}
					} catch (e: Exception) {
						// Failures, including OutOfMemoryError, which is not an Exception, go to
						// errorListener. With no listener they are dropped, and the view stays as
						// display left it.
						this@ImageLoader.errorListener?.run { onDecodeError(e) }
					} catch (e: OutOfMemoryError) {
						this@ImageLoader.errorListener?.run { onOutOfMemory(e) }
					}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private class UiHandler(private val owner: ImageLoader) : Handler(Looper.getMainLooper()) {
		var released = false

		override fun handleMessage(msg: Message) {
			if (released) return

			super.handleMessage(msg)
			// Apply loaded bitmap to its view
			if (msg.what == 3) {
				val imageView = msg.obj as ImageView?

				if (owner.isScrolling || imageView== null) return

				try {
					val image = owner.queriedByView[imageView]
					if (image != null)
						synchronized(owner.lock) {
							owner.bitmapsByUri[image.uri.toString()]?.let { imageView.setImageBitmap(it) }
						}
				} catch (e: Exception) {
					// a failed bind is ignored
				}
			}
		}
	}

	interface ImageErrorListener{
		fun onDecodeError(e: Exception)
		fun onOutOfMemory(e: OutOfMemoryError)
	}
}
