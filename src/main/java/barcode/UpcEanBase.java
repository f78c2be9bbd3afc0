/*
 * Abstract one-dimensional writer base whose getDigitCount always returns nine.
 */
package barcode;

public abstract class UpcEanBase extends OneDimensionalWriter {

  @Override
  public int getDigitCount() {
    return 9;
  }

}
