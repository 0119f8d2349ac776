/*
 * Opens ExifInterface on the descriptor once, at construction, and answers every tag lookup from
 * it. A tag keeps its string form until getValueAsInt parses it, with surrounding whitespace
 * removed.
 */
package exif

import android.media.ExifInterface
import java.io.FileDescriptor
import java.nio.ByteOrder

/**
 * The EXIF tags of an open image file, read by the platform's ExifInterface, which already
 * applies the file's own byte order to each value.
 */
class ExifReader(fd: FileDescriptor) {
	private val exif = ExifInterface(fd)

	val byteOrder: ByteOrder = ByteOrder.nativeOrder()

	/** The tag named [name] (e.g. "Orientation"), or null when the file has none. */
	fun getTag(name: String): Tag? = exif.getAttribute(name)?.let { Tag(it) }

	class Tag(private val value: String) {
		/** Throws NumberFormatException when the value is not a whole number. */
		fun getValueAsInt(order: ByteOrder): Int = value.trim().toInt()
	}
}
