/*
 * Loads an image URI into a bitmap kept near a pixel limit and fixes its rotation. It opens the
 * URI as a file descriptor and reads the bounds first. It then decodes with a power-of-two sample
 * size and fills in the orientation from EXIF when it is -1. When the sampled bitmap is still over
 * the limit or is rotated, it scales and rotates it through the caller's matrix. Any open or
 * decode failure, including running out of memory, returns null.
 */
package app.chooser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.fenleza.common.widget.ImageInfoQueried
import exif.ExifReader
import java.io.FileNotFoundException
import kotlin.math.sqrt

object BitmapLoader {

    @JvmStatic
    fun loadScaledBitmap(
        context: Context,
        imageInfoQueried: ImageInfoQueried,
        ifExpectedSampleSizeGreaterThanThisThenUseExpectedSampleSize: Int,
        loadScaledSourceImageMaxPixels: Int,
        matrix: Matrix
    ): Bitmap? {


        //1 decode the given image with a power-of-two inSampleSize===================================
        val result: Bitmap? = try {
            // Each open failure, including a denied permission, is logged and turned into null,
            // which skips every later step.
            context.contentResolver.openFileDescriptor(imageInfoQueried.uri, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.let { fd ->
            run result@{
                val fileDescriptor = fd.fileDescriptor
                if (fileDescriptor == null) {
                    try {
                        // The descriptor is closed here and again on each of the two later exits
                        // of this block.
                        fd.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@result null
                }

                //get original image size
                val opt = BitmapFactory.Options()
                opt.inJustDecodeBounds = true
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are allocated.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt)

                //double inSampleSize until the sampled image fits either given pixel limit
                opt.inJustDecodeBounds = false
                val width = opt.outWidth
                val height = opt.outHeight
                var inSampleSize = 1
                var sampledPixelSize = height / inSampleSize * (width / inSampleSize)
                // Doubling stops as soon as the sampled count is within either limit. Example:
                // 4000x3000 is 12,000,000 pixels; with limits 3,000,000 and 1,000,000, a sample
                // size of 2 gives 2000x1500, which is 3,000,000 and no longer exceeds the first
                // limit.
                while (sampledPixelSize > loadScaledSourceImageMaxPixels && sampledPixelSize > ifExpectedSampleSizeGreaterThanThisThenUseExpectedSampleSize) {
                    inSampleSize *= 2

                    sampledPixelSize = height / inSampleSize * (width / inSampleSize)
                }

                //decode original image with given inSampleSize
                opt.inSampleSize = inSampleSize
                val decoded: Bitmap? = try {
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt)
                } catch (e: OutOfMemoryError) {
                    null
                } catch (e: Exception) {
                    null
                }

                if (decoded == null) {
                    try {
                        fd.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    null
                } else {
                    // -1 marks an unknown orientation; the result is written back into
                    // imageInfoQueried as degrees, so the caller keeps it.
                    if (imageInfoQueried.orientation == -1) {
                        //read the rotation from the EXIF orientation
                        val exifReader = try {
                            ExifReader(fileDescriptor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val rotatedDegrees = if (exifReader != null) {
                            val orientationTag = exifReader.getTag("Orientation")
                            val orientation = if (orientationTag != null) {
                                try {
                                    orientationTag.getValueAsInt(exifReader.byteOrder)
                                } catch (nfe: NumberFormatException) {
                                    ExifInterface.ORIENTATION_UNDEFINED
                                }
                            } else ExifInterface.ORIENTATION_UNDEFINED

                            // Only the three plain rotations count; mirrored or transposed EXIF
                            // values, and a missing or unparsable tag, give 0.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90  -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                        } else 0
                        imageInfoQueried.orientation = rotatedDegrees
                    }

                    try {
                        fd.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    decoded
                }
            }
        }

        if (result == null) {
            return null
        }

        //2 scale and rotate the image if necessary================================================================================================================================
        val imgWidth = result.width
        val originSampledImgPixels = result.height * imgWidth

        // The factor is the square root of the pixel ratio, cut to two decimals so the result
        // stays within the limit. Example: 4,000,000 pixels against 3,000,000 gives sqrt(0.75) =
        // 0.866, kept as 0.86, which is about 2,958,400 pixels.
        val scale = if (originSampledImgPixels > loadScaledSourceImageMaxPixels) {
            (sqrt((loadScaledSourceImageMaxPixels * 1.0f / originSampledImgPixels).toDouble()) * 100).toInt() / 100f
        } else 1f

        if ((scale == 1f) && (imageInfoQueried.orientation == 0)) {
            return result
        }

        val degrees = imageInfoQueried.orientation.toFloat()

        // The caller's matrix is reset so that earlier transforms don't carry over; scaling is
        // applied before rotation.
        matrix.reset()
        matrix.postScale(scale, scale)
        matrix.postRotate(degrees)

        val bm = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)

        // createBitmap can hand back its source unchanged, so the source is recycled only when a
        // new bitmap was made.
        if (result != bm) result.recycle()

        return bm
    }
}
