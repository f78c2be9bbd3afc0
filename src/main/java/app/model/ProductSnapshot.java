/*
 * Carries a title, a quantity and an Integer-to-Double price map, each set once; the map is stored
 * as given, not copied.
 */
package app.model;

import java.util.Map;

public class ProductSnapshot {
    public final String                 title;
    public final int                    quantity;
    public final Map<Integer, Double>   unitPrices;

    public ProductSnapshot(final String title, final int quantity, final Map<Integer, Double> unitPrices) {
        this.title      = title;
        this.quantity   = quantity;
        this.unitPrices = unitPrices;
    }
}
