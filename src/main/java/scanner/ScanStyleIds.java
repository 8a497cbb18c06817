/*
 * Holds three compile-time int constants named as style ids.
 */
package scanner;

public abstract class ScanStyleIds {

  public static final int scanStyleA = 2131953014;

  public static final int scanStyleB = 2131953015;

  public static final int scanStyleC = 2131953016;

}
