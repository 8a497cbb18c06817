/*
 * Holds two compile-time int constants named as layout ids.
 */
package scanner;

public abstract class ScanLayoutIds {

  public static final int scanLayoutA = 2131624543;

  public static final int scanLayoutB = 2131624544;
}
