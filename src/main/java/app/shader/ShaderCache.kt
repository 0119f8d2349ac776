/*
 * Icon adapter that turns each style index into a drawable backed by a repeating BitmapShader. The
 * tile bitmap for the current selectedIndex is rendered on the first request only and then cached.
 * Rendered bitmaps are kept so release can recycle them and empty the cache.
 */
package app.shader

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.util.SparseArray
import androidx.activity.z
import app.shader2.MirrorShaderDrawable
import app.icons2.IconRenderer
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.StyleIconAdapter

internal class ShaderCache (res: Resources) : StyleIconAdapter(res) {
    private val shaderArray by lazy { SparseArray<BitmapShader>() }
    private val tileSize = z.y(iconSize * 5f)
    private val bitmapList by lazy { ArrayList<Bitmap>() }
    var selectedIndex = -1

    override fun createIcon(i: Int): PaintedShapeDrawable {
        // One lock shared by every instance of this class
        synchronized(ShaderCache::class) {
            // A cached shader is reused even if selectedIndex changed since it was made, so
            // release must clear the cache for a new set to render.
            if (shaderArray[i] == null) {
                val bitmap = IconRenderer.renderIcon(selectedIndex, i, tileSize)
                bitmapList.add(bitmap)

                val bm = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                shaderArray.put(i, bm)
            }
            return MirrorShaderDrawable(shaderArray[i])
        }
    }

    fun release() {
        synchronized(ShaderCache::class) {
            shaderArray.clear()
            for (b in bitmapList) {
                // Recycling here also invalidates any drawable still using these shaders.
                if (!b.isRecycled) b.recycle()
            }
            bitmapList.clear()
        }
    }
}
