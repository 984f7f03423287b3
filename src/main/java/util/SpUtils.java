/*
 * Wraps the static sharedPreferences and editor, which the app assigns. getPreference chooses the
 * typed getter by the default value's class. storePreference chooses the putter by the value's
 * class and applies each write, which saves asynchronously.
 */
package util;

import android.content.SharedPreferences;

import com.example.data.bean.ConReturnInfo;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.Buffer;

/** The app's preferences, in the file "simple_sp" that MainApp opens. */
public final class SpUtils {

    public static SharedPreferences sharedPreferences;

    public static SharedPreferences.Editor editor;

    /**
     * A stored value of another type makes the typed getter throw, and the catch then returns the
     * default: a key holding a String, read with default 0, gives 0. A default of any other class,
     * or null, comes back without a read.
     */
    public static final Object getPreference(String key, Object value) {
        Object stored;
        try {
            if (value instanceof String) {
                stored = sharedPreferences.getString(key, (String) value);
            } else if (value instanceof Long) {
                stored = Long.valueOf(sharedPreferences.getLong(key, ((Number) value).longValue()));
            } else if (value instanceof Boolean) {
                stored = Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) value).booleanValue()));
            } else if (value instanceof Integer) {
                stored = Integer.valueOf(sharedPreferences.getInt(key, ((Number) value).intValue()));
            } else {
                stored = value;
            }
            return stored;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Values of other classes, such as Float or null, are dropped without a write.
     */
    public static final void storePreference(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
            editor.apply();
        } else if (value instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
            editor.apply();
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
            editor.apply();
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
            editor.apply();
        } else if (value instanceof ConReturnInfo) {
            // The object is stored as its JSON text
            ConReturnInfo info = (ConReturnInfo) value;
            // A new Moshi instance builds the adapter on each call; the recursive call below
            // stores the JSON text through the String branch.
            Moshi.Builder builder = new Moshi.Builder();
            JsonAdapter<ConReturnInfo> adapter = builder.build().adapter(ConReturnInfo.class);
            Buffer sink = new Buffer();
            try {
                adapter.toJson(JsonWriter.of(sink), info);
            } catch (IOException e) {
                // An IOException can't be handled here, so it is turned into an unchecked error.
                throw new AssertionError(e);
            }
            storePreference(key, sink.readUtf8());
            editor.apply();
        }
    }
}
