package barcode;

public final class UpcEWriter extends UpcEanWriterBase {

  public static final int[][] PARITY_PATTERNS = {
      {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
      {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
  };

  /**
   * <p>Expands UPC-E contents to the full UPC-A form by inserting the
   * zeros that UPC-E leaves out.</p>
   */
  public static String shortenUpcA(String aBarcContent) {

    // Needs at least 7 characters or getChars throws; characters 1 to 6 land in pc.
    char[] pc = new char[6];
    aBarcContent.getChars(1, 7, pc, 0);
    StringBuilder sb = new StringBuilder(12);
    sb.append(aBarcContent.charAt(0));
    // The last of the six digits picks the layout; every branch yields 11 characters, e.g.
    // "01234565" gives "012345000065".
    switch (pc[5]) {
      case '0':
      case '1':
      case '2':
        sb.append(pc, 0, 2);
        sb.append(pc[5]);
        sb.append("0000");
        sb.append(pc, 2, 3);
        break;
      case '3':
        sb.append(pc, 0, 3);
        sb.append("00000");
        sb.append(pc, 3, 2);
        break;
      case '4':
        sb.append(pc, 0, 4);
        sb.append("00000");
        sb.append(pc[4]);
        break;
      default:
        sb.append(pc, 0, 5);
        sb.append("0000");
        sb.append(pc[5]);
        break;
    }
    // Only append check digit if it was present
    if (aBarcContent.length() >= 8) {
      sb.append(aBarcContent.charAt(7));
    }
    return sb.toString();
  }

}
