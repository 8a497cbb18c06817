/*
 * Groups four compile-time int constants named as dimension ids.
 */
package scanner;

public abstract class ScanDimenIds {

  public static final int scanDimenA = 2131100576;

  public static final int scanDimenB = 2131100577;

  public static final int scanDimenC = 2131100580;

  public static final int scanDimenD = 2131100581;

}
