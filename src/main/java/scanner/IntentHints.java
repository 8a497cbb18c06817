/*
 * Builds ZXing decode hints from an Intent's extras, where each extra's key is a DecodeHintType
 * enum name. Returns null when there are no extras; otherwise returns an EnumMap, which may be
 * empty.
 */
package scanner;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class IntentHints {

  private static final String TAG = "g";
  private static final Pattern COMMA_PATTERN = Pattern.compile(",");

  public static Map getDecodeHints(Intent intent) {
    BaseBundle extras = intent.getExtras();
    if (extras == null || extras.isEmpty()) {
      return null;
    }
    Map hints = new EnumMap<>(DecodeHintType.class);

    for (DecodeHintType hintType : DecodeHintType.values()) {

      // These three hint types are never read from extras here.
      if (hintType == DecodeHintType.CHARACTER_SET ||
          hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK ||
          hintType == DecodeHintType.POSSIBLE_FORMATS) {
        continue;
      }

      String key = hintType.name();
      if (extras.containsKey(key)) {
        if (hintType.getValueType().equals(Void.class)) {
          // Void hints are just flags
          hints.put(hintType, Boolean.TRUE);
        } else {
          Object hintData = extras.get(key);
          // A value of the wrong type, such as a String where the hint expects another type, is
          // logged and dropped instead of raising an error.
          if (hintType.getValueType().isInstance(hintData)) {
            hints.put(hintType, hintData);
          } else {
            Log.w(TAG, "Ignoring hint " + hintType + " because it is not assignable from " + hintData);
          }
        }
      }
    }

    Log.i(TAG, "Hints from the Intent: " + hints);
    return hints;
  }

}
