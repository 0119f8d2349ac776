/*
 * Carries an image's uri and orientation through a Parcel. The write and the read use the same
 * order, uri and then orientation, and must stay in step.
 */
package com.fenleza.common.widget

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One image found by a media query: where it is and how it is turned (degrees; -1 while unknown,
 * then read from the file's EXIF). The picker hands it on as EXTRA_STREAM.
 */
class ImageInfoQueried(@JvmField val uri: Uri, @JvmField var orientation: Int) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(uri, flags)
		dest.writeInt(orientation)
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where Android looks up a
		 * Parcelable's creator.
		 */
		@JvmField
		val CREATOR = object : Parcelable.Creator<ImageInfoQueried> {
			// A null uri read back ends in an exception from !!.
			override fun createFromParcel(source: Parcel) =
				ImageInfoQueried(source.readParcelable(Uri::class.java.classLoader)!!, source.readInt())

			override fun newArray(size: Int) = arrayOfNulls<ImageInfoQueried>(size)
		}
	}
}
