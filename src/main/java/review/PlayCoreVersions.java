/*
 * Reports a version map through a synchronized static getter. Each call puts "java" → 20002 into
 * one shared static HashMap and returns that same mutable map, so callers all see, and can change,
 * the same entries.
 */
package review;

import playcore.PlayCoreLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PlayCoreVersions {

  private static final Set OVERRIDE_PROCESSORS =
      new HashSet<>(Arrays.asList("native", "unity"));
  private static final Map versions = new HashMap<>();
  private static final PlayCoreLogger logger = new PlayCoreLogger("PlayCoreVersion");


  public static synchronized Map getVersions() {
    versions.put("java", 20002);
    return versions;
  }
}
