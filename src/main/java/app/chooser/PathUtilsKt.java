/*
 * Static helpers: a closing quadratic path step, a canvas factory, a fixed service iterator for
 * the main coroutine dispatcher factory, and a helper that always throws.
 */
package app.chooser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class PathUtilsKt {
	public static float quadToAndClose(float value, float factor, Path path, float controlX, float endX, float endY) {
		// Example: value 0.25 and factor 400 give a control y of 100, which is also the return
		// value.
		float controlY = value * factor;
		path.quadTo(controlX, controlY, endX, endY);
		// close() joins the curve's end back to the start of the current contour.
		path.close();
		return controlY;
	}

	public static Canvas newCanvas(Bitmap bitmap, String expression, Bitmap target) {
		// Only bitmap is null-checked, with expression as the failure text; the canvas draws into
		// target.
		Intrinsics.checkNotNullExpressionValue(bitmap, expression);
		return new Canvas(target);
	}

	// Service loader lookup of the main dispatcher factory, with its single provider (Android's)
	// resolved ahead of time
	public static Iterator serviceIterator() {
		try {
			return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
		} catch (Throwable e) {
			// Any failure while building the list surfaces as a ServiceConfigurationError, the
			// same error type ServiceLoader iteration throws.
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static void throwNull(Object value) {
		// Always throws NullPointerException, whatever is passed.
		throw null;
	}
}
