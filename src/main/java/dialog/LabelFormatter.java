/*
 * Joins a prefix and an integer's decimal text, so "Page " and 3 give "Page 3".
 */
package dialog;

public final class LabelFormatter {

  public static String formatLabel(String prefix, int value) {
    return prefix + value;
  }
}
