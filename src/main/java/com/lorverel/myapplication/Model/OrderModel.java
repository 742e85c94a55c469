package com.lorverel.myapplication.Model;

/**
 * One item of a verified order, as listed by ItemlistAdapter. The quantity is kept as text so that
 * setText shows it rather than looking it up as a string resource ID.
 */
public class OrderModel {
    String item_name, item_ordered_quantity, sku;

    /**
     * All three values are kept as the text read from the order's JSON; none is checked or
     * converted here.
     */
    public OrderModel(String item_name, String item_ordered_quantity, String sku) {
        this.item_name = item_name;
        this.item_ordered_quantity = item_ordered_quantity;
        this.sku = sku;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_ordered_quantity() {
        return item_ordered_quantity;
    }

    public String getSku() {
        return sku;
    }
}
