/*
 * Robolectric tests of Profile. show starts the activity with a given "orderitem" JSON and returns
 * its RecyclerView. row joins the name, quantity and SKU texts of one list row with "|", so a
 * whole row can be checked against one string.
 */
package com.lorverel.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorverel.myapplication.Activity.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static RecyclerView show(String orderitem) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("orderitem", orderitem);
        return Robolectric.buildActivity(Profile.class, intent).setup().get().findViewById(R.id.recyclerview);
    }

    static String row(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_ordered_quantity)).getText() + "|"
                + ((TextView) row.findViewById(R.id.skuname)).getText();
    }

    @Test
    public void showsEachItemOfTheOrder() {
        // The first quantity is a JSON number and the second a string; both must show as plain
        // text.
        RecyclerView list = show("{\"items\":[{\"item_name\":\"Milk\",\"item_ordered_quantity\":2,\"sku\":\"MLK-1\"},"
                + "{\"item_name\":\"Bread\",\"item_ordered_quantity\":\"1\",\"sku\":\"BRD-7\"}]}");
        // setup() runs the activity through create, start and resume, so both rows exist as
        // children of the list.
        assertEquals(2, list.getChildCount());
        assertEquals("Milk|2|MLK-1", row(list.getChildAt(0)));
        assertEquals("Bread|1|BRD-7", row(list.getChildAt(1)));
    }

    @Test
    public void orderWithoutItemsShowsNoRows() {
        // With no "items" key, getJSONArray throws, the error is caught, and the adapter gets an
        // empty list.
        assertEquals(0, show("{\"order_id\":\"7\"}").getChildCount());
    }
}
