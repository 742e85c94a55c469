/*
 * Shows the items of one verified order as a vertical list. onCreate parses the order JSON passed
 * in the "orderitem" extra and turns each entry of its "items" array into an OrderModel. It then
 * hands the resulting list to ItemlistAdapter.
 */
package com.lorverel.myapplication.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorverel.myapplication.Adapter.ItemlistAdapter;
import com.lorverel.myapplication.Model.OrderModel;
import com.lorverel.myapplication.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Profile extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<OrderModel> orderModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing "items" array, or a field missing from one item, throws JSONException and
        // stops parsing there. Items read before that point stay in the list, and the screen still
        // opens.
        try {
            // Scan_acivity hands on the verifier's "result" object as a JSON string.
            JSONObject order = new JSONObject(getIntent().getStringExtra("orderitem"));
            JSONArray items = order.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getString turns a numeric quantity such as 2 into the text "2", so a quantity
                // given either as a number or as a string shows the same.
                orderModels.add(new OrderModel(item.getString("item_name"),
                        item.getString("item_ordered_quantity"), item.getString("sku")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is given the list even when no item could be read, so it is never null.
        recyclerView.setAdapter(new ItemlistAdapter(orderModels, this));
    }
}
