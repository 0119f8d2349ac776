/*
 * Boots whatever activity the manifest registers for MAIN/LAUNCHER under Robolectric with native
 * graphics, then saves a PNG of its drawn window. The launcher intent is resolved through the
 * package manager, and its class is loaded by name and then built and set up. Idling the main
 * looper runs posted layout and loading work before the window is drawn.
 */
package com.fenleza.mirror

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.android.providers.media.MediaProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's start: launches the activity that the manifest names for MAIN/LAUNCHER, lets the
 * main looper settle, writes the screen to target/start.png and prints which activity shows. It
 * registers the media store stand-in first, so the photo picker finds the images of mediastore.dir.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
	@Test
	fun start() {
		// The host's media store: the images under the folder that -Dmediastore.dir names (stubs/)
		Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
		val context = RuntimeEnvironment.getApplication()
		val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
		// first() throws if the package declares no launcher activity.
		val info = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
		launch.setClassName(info.packageName, info.name)
		@Suppress("UNCHECKED_CAST")
		val activityClass = Class.forName(info.name) as Class<android.app.Activity>
		val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
		shadowOf(Looper.getMainLooper()).idle()

		val view = activity.window.decorView
		// coerceAtLeast(1) keeps createBitmap from failing when the decor view reports a zero
		// width or height.
		val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
		view.draw(Canvas(bitmap))
		val png = File("target/start.png")
		// use closes the file stream once the PNG is written, even if compress throws.
		png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		println("Showing: " + activity.javaClass.name + " (screen in " + png.path + ")")
	}
}
