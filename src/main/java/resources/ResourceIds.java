/*
 * Holds four style resource IDs as plain integer constants.
 */
package resources;

public final class ResourceIds {
  public static final int firstStyleId = 0x7f130004;
  public static final int secondStyleId = 0x7f130214;
  public static final int thirdStyleId = 0x7f130220;
  public static final int fourthStyleId = 0x7f130221;
}
