/*
 * Relates an image's source rectangle to a fit size. The fit size comes from half of the image's
 * shorter side and the rectangle's aspect ratio, and the result is expressed as a zoom percent
 * against maxPercent 100.
 */
package crop

import android.graphics.Rect

import androidx.activity.z

import app.mirror.ui.IntSize

class ImageFitInfo(imgSize: IntSize, imgSrc: Rect) {
    // Copy of the image size.
    val imageSize: IntSize = IntSize(imgSize)
    val maxPercent = 100
    val fitSize: IntSize
    var zoomPercent: Int
    val stepSize: Float
    val fitMode: Int

    init {
        val fitRect = Rect(imgSrc)
        val imgRatio = fitRect.width() * 1f / fitRect.height()

        val side = imageSize.minSide
        fitSize = ClipRatios.Fitter.calcFitSize(side / 2, imgRatio)

        val widthRatio = imageSize.width * 1f / fitSize.width
        val heightRatio = imageSize.height * 1f / fitSize.height
        // A larger width ratio makes height the limiting axis. For example, with an image height
        // of 500 and a fit height of 250, the step size is (500 - 250) / 100 = 2.5 pixels per
        // percent.
        if (widthRatio > heightRatio) { // Limit height.
            fitMode = 1
            stepSize = 1f * (imageSize.height - fitSize.height) / maxPercent
            zoomPercent = maxPercent - z.y((fitRect.height() - fitSize.height) / stepSize)
        } else {
            fitMode = 0
            stepSize = 1f * (imageSize.width - fitSize.width) / maxPercent
            zoomPercent = maxPercent - z.y((fitRect.width() - fitSize.width) * 1f / stepSize)
        }
    }
}
