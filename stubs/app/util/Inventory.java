package app.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing inventory: the purchases owned when it was queried, by SKU.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Collection<String> ownedSkus) {
        for (String sku : ownedSkus) {
            // Queried purchases get an empty payload here, unlike the real inventory, which keeps
            // the payload they were bought with.
            purchases.put(sku, new Purchase(sku, ""));
        }
    }

    /** The purchase of this SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
