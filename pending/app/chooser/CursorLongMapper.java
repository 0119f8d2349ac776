/*
 * Static helpers sit beside a cursor mapper. There is a path step that also returns a product, a
 * wrapper that passes an error to b20.e and returns a new RemoteException, and a namer for status
 * codes 1 to 4. The apply method reads one long per call from a cursor.
 */
package app.chooser;

import android.database.Cursor;
import android.graphics.Path;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b20;

public final class CursorLongMapper implements v2.v_2.a_2 {
    /**
     * Moves the path to (x, value * factor) and returns multiplicand * multiplier, which has no
     * link to the path. Example: value 0.5 and factor 200 move to y = 100.
     */
    public static float moveToScaled(float value, float factor, Path path, float x, float multiplicand, float multiplier) {
        path.moveTo(x, value * factor);
        return multiplicand * multiplier;
    }

    /**
     * The returned RemoteException carries neither the message nor the cause, so the caller must
     * throw it.
     */
    public static RemoteException remoteException(String message, Throwable e) {
        b20.e(message, e);
        return new RemoteException();
    }

    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "TRANSIENT_ERROR";
        }
        if (status == 3) {
            return "FATAL_ERROR";
        }
        if (status == 4) {
            return "INVALID_PAYLOAD";
        }
        // Any code other than 1 to 4 yields the four-letter text "null", not a null reference. For
        // example, 0 gives "null" and 3 gives "FATAL_ERROR".
        return "null";
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // Each call advances the cursor one row and returns column 0 of that row as a Long. Once
        // the rows run out it returns null.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }
}
