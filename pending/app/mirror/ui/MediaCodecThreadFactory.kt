/*
 * Supplies a new, unstarted HandlerThread whose name joins a fixed prefix with this instance's
 * adapter id, returned through the overridden factory method.
 */
package app.mirror.ui

import android.os.HandlerThread

import com.google.android.gms.internal.ads.di2
import com.google.android.gms.internal.ads.gn1

internal class MediaCodecThreadFactory(private val adapterId: Int) : gn1 {
    override fun a_5(): Any {
        return HandlerThread(di2.o("ExoPlayer:MediaCodecAsyncAdapter:", adapterId))
    }
}
