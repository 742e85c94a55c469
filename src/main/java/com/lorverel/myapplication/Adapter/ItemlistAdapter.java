/*
 * Binds a list of OrderModel items to RecyclerView rows from row_order, each row showing the item
 * name, ordered quantity and SKU. Each holder looks up its three TextViews once, and
 * onBindViewHolder fills them by position. The adapter stores the list it is given, and the row
 * count is that list's size.
 */
package com.lorverel.myapplication.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorverel.myapplication.Model.OrderModel;
import com.lorverel.myapplication.R;

import java.util.ArrayList;

public class ItemlistAdapter extends RecyclerView.Adapter<ItemlistAdapter.ChildViewHolder> {
    Context context;
    ArrayList<OrderModel> orderModels;

    /**
     * The list is kept as passed, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public ItemlistAdapter(ArrayList<OrderModel> orderModels, Context context) {
        this.orderModels = orderModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemlistAdapter.ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemlistAdapter.ChildViewHolder holder, int position) {

        holder.name.setText(orderModels.get(position).getItem_name());
        holder.quantitytxt.setText(orderModels.get(position).getItem_ordered_quantity());
        holder.skuname.setText(orderModels.get(position).getSku());
    }

    @Override
    public int getItemCount() {
        return orderModels.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView name, quantitytxt,skuname;
        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            quantitytxt = itemView.findViewById(R.id.item_ordered_quantity);
            skuname = itemView.findViewById(R.id.skuname);
        }
    }
}
