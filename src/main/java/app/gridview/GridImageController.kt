/*
 * Maps touch gestures on one grid image onto its clip. A drag moves either the crop rectangle, in
 * image pixels, or the translate offset, and a pinch resizes the crop around its center.
 * onTouchDown starts a drag and onSecondPointer may turn it into a pinch. onMove applies each
 * event against the host's stored start point or previous pinch and then updates that reference.
 * The rectangles are shared mutable state: visibleRect is derived from clipRect through the
 * source's flips and rotation, imgRect holds the crop, and clipBounds is viewRect inset by
 * padding.
 */
package app.gridview

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import androidx.activity.z
import app.mirror.ui.FloatSize
import app.mirror.ui.IntSize
import crop.ClipRatios
import crop.ImageFitInfo
import geometry.RectMapper

abstract class GridImageController {

    val viewRect: Rect by lazy { Rect() }
    /**
     * Only updateClipBounds refreshes this, so call it again after viewRect or padding changes.
     */
    val clipBounds: Rect by lazy { Rect() }

    val clipRect: Rect by lazy { Rect() }
    /**
     * The crop in source image pixels. fitClipToImage sets it, drags move it and pinches resize
     * it, each keeping it inside the source size.
     */
    val imgRect: Rect by lazy { Rect() }
    /**
     * Filled by RectMapper from clipRect under the current flips and quarter turns; its aspect
     * ratio and width drive fitting and drag scaling.
     */
    val visibleRect: Rect by lazy { Rect() }

    var clipState: ClipState? = null
        private set
    var imageInfo: ImageFitInfo? = null

    /**
     * Starts at -1. It is 1 for dragging after onTouchDown and 2 for pinching after
     * onSecondPointer; onMove returns at once for 0 and does nothing for values it has no branch
     * for.
     */
    var touchMode = -1

    var scale = 0f

    var padding = 0

    /**
     * Holds the translate offset, with x in width and y in height. It is zeroed when the clip
     * state changes or when the clip is not in translate mode.
     */
    val imageSize: IntSize by lazy { IntSize(0, 0) }

    fun updateClipRect() {
        if (!hasClip()) return

        val clipState = this.clipState!!
        val sourceRect = clipState.sourceRect

        // Each call toggles the stored horizontal flip before remapping, so two calls restore it;
        // resetClipRect does the same with the vertical flip.
        sourceRect.flipHorizontalToggle()

        RectMapper.mapRect(
            clipRect,
            sourceRect.flipHorizontal,
            sourceRect.flipVertical,
            sourceRect.rotation.quarterTurns,
            visibleRect
        )
    }

    fun resetClipRect() {
        if (!hasClip()) return

        val clipState = this.clipState!!
        val sourceRect = clipState.sourceRect

        sourceRect.flipVerticalToggle()

        RectMapper.mapRect(clipRect,
            sourceRect.flipHorizontal,
            sourceRect.flipVertical,
            sourceRect.rotation.quarterTurns,
            visibleRect
        )
    }

    fun getRotatedBounds(): FloatSize {
        if (!hasClip()) return FloatSize(clipBounds.width().toFloat(), clipBounds.height().toFloat())

        val clipState = this.clipState!!
        val sourceRect = clipState.sourceRect

        val rotation = sourceRect.rotation.quarterTurns

        var boundsWidth = clipBounds.width()
        var boundsHeight = clipBounds.height()
        // An odd number of quarter turns lays the image on its side, so width and height trade
        // places: 400x300 bounds at one turn give 300x400.
        when (rotation) {
            1,
            3 -> {
                //swap w and h
                val temp = boundsWidth
                boundsWidth = boundsHeight
                boundsHeight = temp
            }
        }

        return FloatSize(boundsWidth.toFloat(), boundsHeight.toFloat())
    }

    fun fitClipToImage() {
        // This method has no hasClip guard, so a clip state must be set before it is called.
        val clipState = this.clipState!!
        val sourceRect = clipState.sourceRect
        val clip = clipState.clip

        RectMapper.mapRect(
            clipRect,
            sourceRect.flipHorizontal, sourceRect.flipVertical, sourceRect.rotation.quarterTurns, visibleRect
        )

        val imageRatio = visibleRect.width() * 1.0f / visibleRect.height()
        val clipRegionRect = clip.regionRect
        val renderSize = sourceRect.size
        if (clipRegionRect != null) {
            val imgSrc = imgRect
            val canvasRect = Rect(0, 0, renderSize.width, renderSize.height)

            //resize the clip to the image ratio around its center, then keep it inside the canvas
            val clipRatio = clipRegionRect.width() * 1.0f / clipRegionRect.height()
            var newWidth = clipRegionRect.width()
            var newHeight = clipRegionRect.height()
            val resizedClip = Rect(clipRegionRect)
            // Example: a 400x100 region (ratio 4) against imageRatio 2 is flat. newWidth /
            // imageRatio asks for a height of 200, which fits a 1000-pixel canvas, so the width
            // stays 400 and the height is centered on the region and kept inside the canvas.
            if (clipRatio > imageRatio) {
                //flat
                newHeight = z.y(newWidth / imageRatio)
                // If that height is taller than the canvas, the width shrinks instead; it is
                // centered on the region and kept within the region's own left and right.
                if (newHeight > canvasRect.height()) {
                    //use the full canvas height and narrow the width
                    newWidth = (canvasRect.height() * imageRatio).toInt()
                    var newLeft = clipRegionRect.centerX() - newWidth / 2
                    val minLeft = clipRegionRect.left
                    if (newLeft < minLeft) {
                        newLeft = minLeft
                    }
                    val maxLeft = clipRegionRect.right
                    if ((newLeft + newWidth) > maxLeft) {
                        newLeft = maxLeft - newWidth
                    }
                    resizedClip.set(newLeft, canvasRect.top, newLeft + newWidth, canvasRect.bottom)
                } else {
                    //keep newWidth
                    var newTop = clipRegionRect.centerY() - newHeight / 2
                    resizedClip.top = newTop
                    val minTop = canvasRect.top
                    if (newTop < minTop) {
                        newTop = minTop
                    }
                    resizedClip.top = newTop

                    val maxTop = canvasRect.bottom
                    if ((newTop + newHeight) >= maxTop) {
                        newTop = maxTop - newHeight
                    }
                    resizedClip.top = newTop
                    resizedClip.bottom = newTop + newHeight
                }
            } else if (clipRatio < imageRatio) {
                //tall
                newWidth = z.y(newHeight * imageRatio)
                if (newWidth > canvasRect.width()) {
                    //use the full canvas width and shorten the height
                    newHeight = (canvasRect.width() / imageRatio).toInt()
                    var newTop = clipRegionRect.centerY() - newHeight / 2
                    val minTop = clipRegionRect.top
                    if (newTop < minTop) {
                        newTop = minTop
                    }
                    val maxTop = clipRegionRect.bottom
                    if ((newTop + newHeight) > maxTop) {
                        newTop = maxTop - newHeight
                    }
                    resizedClip.set(canvasRect.left, newTop, canvasRect.right, newTop + newHeight)
                } else {
                    //keep newHeight
                    var newLeft = clipRegionRect.centerX() - newWidth / 2
                    resizedClip.left = newLeft
                    val minLeft = canvasRect.left
                    if (newLeft < minLeft) {
                        newLeft = minLeft
                    }
                    resizedClip.left = newLeft
                    val maxLeft = canvasRect.right
                    if ((newLeft + newWidth) >= maxLeft) {
                        newLeft = maxLeft - newWidth
                    }
                    resizedClip.left = newLeft
                    resizedClip.right = newLeft + newWidth
                }
            } else {
                //same ratio
            }

            imgSrc.set(resizedClip)
        } else {
            // Without a region, the render size is center-cropped to the image ratio. Example:
            // 1000x500 (ratio 2) against imageRatio 1 is flat, giving width 500 at left 250, so
            // imgRect becomes (250, 0, 750, 500).
            val imgSrc = imgRect
            val imgWidth = renderSize.width
            val imgHeight = renderSize.height
            val targetRatio = 1.0f * imgWidth / imgHeight
            if (targetRatio > imageRatio) {
                //flat
                val newWidth = (imgHeight * imageRatio).toInt()
                val newLeft = (imgWidth - newWidth) / 2
                imgSrc.set(newLeft, 0, newLeft + newWidth, imgHeight)
            } else {
                //tall
                val newHeight = (imgWidth / imageRatio).toInt()
                val newTop = (imgHeight - newHeight) / 2
                imgSrc.set(0, newTop, imgWidth, newTop + newHeight)
            }
        }
    }

    //keep the translated clip inside the clip bounds; without a translate clip the offset is reset
    fun clampImageOffset() {
        if (!hasClip() || clipState!!.clipMode != ClipState.CLIP_MODE__TRANSLATE) {
            imageSize.width = 0
            imageSize.height = 0
            return
        }

        //width
        if (imageSize.width != 0) {
            // Shifts clipRect by the offset, pulls it back inside clipBounds and keeps only the
            // shift that survives. Example: clipRect 100..300 in bounds 50..400 with offset -80
            // would start at 20; it is clamped to 50, so the offset becomes -50.
            var newL = clipRect.left + imageSize.width
            val newR = clipRect.right + imageSize.width
            if (newL < clipBounds.left) newL = clipBounds.left
            else if (newR > clipBounds.right) newL = clipBounds.right - clipRect.width()

            imageSize.width = newL - clipRect.left
        }

        //height
        if (imageSize.height != 0) {
            var newT = clipRect.top + imageSize.height
            val newB = clipRect.bottom + imageSize.height
            if (newT < clipBounds.top) newT = clipBounds.top
            else if (newB > clipBounds.bottom) newT = clipBounds.bottom - clipRect.height()

            imageSize.height = newT - clipRect.top
        }
    }

    fun updateClipBounds() {
        clipBounds.set(
            viewRect.left + padding,
            viewRect.top + padding,
            viewRect.right - padding,
            viewRect.bottom - padding
        )
    }

    fun hasClip(): Boolean = clipState != null

    fun setClipState(segmentClipState: ClipState?) {
        this.clipState = segmentClipState
        // Any pending translate offset belongs to the old clip, so it is cleared.
        imageSize.width = 0
        imageSize.height = 0
    }

    fun onMove(event: MotionEvent, host: GridImageHost) {
        when (touchMode) {
            0 -> return
            1 -> {
                // Deltas are measured from the point stored at the previous event, not from the
                // down point, so each move applies only its own step.
                val newPt = host.mapToGridPoint(event.x, event.y)

                val oldGridImagePoint = host.touchGridImageStartPtRef

                val deltaX = newPt.x - oldGridImagePoint.x
                val deltaY = newPt.y - oldGridImagePoint.y
                if (!hasClip()) {
                    // Without a clip, the start point still follows the finger, so a clip set in
                    // the middle of a drag does not jump.
                    oldGridImagePoint.set(newPt.x, newPt.y)
                    return
                }
                val clipState: ClipState = this.clipState!!
                val clipMode = clipState.clipMode
                when (clipMode) {
                    ClipState.CLIP_MODE__CROP -> {
                        var crop = Rect(imgRect)
                        val w = crop.width()
                        val h = crop.height()

                        //the drag is measured on the shown image - scale it into image pixels
                        val sourceRect = clipState.sourceRect
                        val renderSize = sourceRect.size
                        val rotation = sourceRect.rotation.quarterTurns
                        // Converts grid pixels to image pixels. With an odd number of turns the
                        // crop's height lies across the screen, so the height is divided by the
                        // visible width. Example: a 2000-wide crop shown 500 wide gives 4, so a
                        // 10-pixel drag moves the crop 40 image pixels.
                        val factorScale =
                            if ((rotation == 0) || (rotation == 2)) {
                                w * 1.0f / visibleRect.width()
                            } else {
                                h * 1.0f / visibleRect.width()
                            }
                        // Negated so the crop moves against the finger, which makes the image
                        // appear to follow it.
                        val scaledDX = -z.y(deltaX * factorScale)
                        val scaledDY = -z.y(deltaY * factorScale)

                        //map the drag onto the unrotated, unflipped image
                        var offsetX = 0
                        var offsetY = 0
                        val flipHorizontal = sourceRect.flipHorizontal
                        val flipVertical = sourceRect.flipVertical
                        // The drag is turned back through the quarter turns and multiplied by the
                        // flip values to get source-image axes.
                        when (rotation) {
                            0 -> {
                                offsetX = flipHorizontal * scaledDX
                                offsetY = flipVertical * scaledDY
                            }
                            1 -> {
                                offsetX = flipHorizontal * scaledDY
                                offsetY = flipVertical * -1 * scaledDX
                            }
                            2 -> {
                                offsetX = flipHorizontal * scaledDX * -1
                                offsetY = flipVertical * scaledDY * -1
                            }
                            3 -> {
                                offsetX = flipHorizontal * scaledDY * -1
                                offsetY = flipVertical * -1 * scaledDX * -1
                            }
                        }

                        crop.offset(offsetX, offsetY)

                        //--Horizontal, check and adjust
                        if (crop.left < 0) {
                            crop.left = 0
                            crop.right = 0 + w
                        }
                        if (crop.right > renderSize.width) {
                            crop.right = renderSize.width
                            crop.left = renderSize.width - w
                        }

                        //--Vertical, check and adjust
                        if (crop.top < 0) {
                            crop.top = 0
                            crop.bottom = 0 + h
                        }
                        if (crop.bottom > renderSize.height) {
                            crop.bottom = renderSize.height
                            crop.top = renderSize.height - h
                        }

                        imgRect.set(crop)
                    }
                    ClipState.CLIP_MODE__TRANSLATE -> {
                        // The raw grid delta is added to the stored offset, which clampImageOffset
                        // then limits.
                        imageSize.width = imageSize.width + deltaX
                        imageSize.height = imageSize.height + deltaY
                        clampImageOffset()
                    }
                } //end of when()

                oldGridImagePoint.set(newPt.x, newPt.y)
            }
            2 -> {
				val newGridImagePinchData = host.gridImagePinchDataSetRef
				val oldGridImagePinchData = host.gridImageOldPinchDataSetRef
				// Returns early when the tracker rejects the event, which leaves the old pinch
				// data as it was.
				if (!newGridImagePinchData.trackPinch(event)) return
				if (hasClip()) {
					val clipState = this.clipState!!

					//pinch for crop
					val imgSize = clipState.sourceRect.size
					val cropRect = imgRect

					// Old distance over new distance: spreading the fingers gives a factor below
					// 1, which shrinks the crop to zoom in. Example: 200 to 400 gives 0.5, so an
					// 800x600 crop becomes 400x300.
					val pinchScale = oldGridImagePinchData.pinchDistance / newGridImagePinchData.pinchDistance
					val oldCrop = Rect(cropRect)
					val cropRatio = oldCrop.width() * 1.0f / oldCrop.height()
					val minSide = imgSize.minSide / 2
					val minClipSize = ClipRatios.minClipSize(minSide, cropRatio)

					var newWidth: Int
					var newHeight: Int
					// Chooses which side to size first by comparing how many minimum clips fit
					// along each axis; the other side follows from the crop ratio and is only kept
					// at or above its minimum.
					if (imgSize.width * 1.0f / minClipSize.width > imgSize.height * 1.0f / minClipSize.height) {
						//compute with height
						newHeight = z.y(oldCrop.height() * pinchScale)
						if (newHeight > imgSize.height) newHeight = imgSize.height
						if (newHeight < minClipSize.height) newHeight = minClipSize.height

						newWidth = z.y(cropRatio * newHeight)
						if (newWidth < minClipSize.width) newWidth = minClipSize.width
					} else {
						//compute with width
						newWidth = z.y(oldCrop.width() * pinchScale)
						if (newWidth > imgSize.width) newWidth = imgSize.width
						if (newWidth < minClipSize.width) newWidth = minClipSize.width

						newHeight = z.y(newWidth / cropRatio)
						if (newHeight < minClipSize.height) newHeight = minClipSize.height
					}

					//keep the center, then shift the crop back inside the image
					var newRight = (oldCrop.centerX() - newWidth / 2).coerceAtLeast(0) + newWidth
					if (newRight > imgSize.width) newRight = imgSize.width
					var newBottom = (oldCrop.centerY() - newHeight / 2).coerceAtLeast(0) + newHeight
					if (newBottom > imgSize.height) newBottom = imgSize.height

					cropRect.set(newRight - newWidth, newBottom - newHeight, newRight, newBottom)
				}
				// Saved as the baseline, so the next pinch event scales relative to this one.
				oldGridImagePinchData.copyFrom(newGridImagePinchData)
			}
        }//end of when (touchMode)
    }

    fun onSecondPointer(event: MotionEvent, host: GridImageHost) {
        // Only a drag on a crop-mode clip becomes a pinch; the old tracker is seeded with this
        // event as the first baseline.
        if (touchMode == 1 && hasClip() && clipState!!.clipMode == ClipState.CLIP_MODE__CROP) {
            if (!host.gridImageOldPinchDataSetRef.trackPinch(event)) return

            touchMode = 2
        } else {
            return
        }
    }

    fun onTouchDown(event: MotionEvent, host: GridImageHost) {
        val touchGridPt: Point = if (event.pointerCount == 2) {
            //use the point of the finger which just been down
            if (event.actionIndex == 0) {
                host.mapToGridPoint(event.getX(1), event.getY(1))
            } else {
                host.mapToGridPoint(event.x, event.y)
            }
        } else {
            host.mapToGridPoint(event.x, event.y)
        }
        // Each down, including a second finger's, restarts a drag from this point; onSecondPointer
        // may then switch the gesture to pinching.
        host.touchGridImageStartPtRef.set(touchGridPt.x, touchGridPt.y)
        touchMode = 1
    }
}
