/*
 * Holds one int constant that BeepPlayer opens as its raw beep sound.
 */
package scanner;

public abstract class ScanStringIds {

  public static final int scanStringA = 2131886096;
}
