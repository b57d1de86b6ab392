/*
 * Shows PaymentOptions as rows with a name and an icon in a RecyclerView. A tapped row's position
 * is reported to a UpiAppListAdapterListener, which LorsaLixActivity implements. The constructor
 * keeps the given list itself rather than a copy.
 */
package com.lorsalix.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UpiAppListAdapter extends RecyclerView.Adapter<UpiAppListAdapter.ViewHolder> {
    private UpiAppListAdapterListener upiAppListAdapterListener;
    /**
     * Raw List, so each row is cast to PaymentOptions when bound; the constructor replaces this
     * initial empty list.
     */
    List items = new ArrayList<>();

    public UpiAppListAdapter(List<PaymentOptions> items, UpiAppListAdapterListener upiAppListAdapterListener) {
        this.items = items;
        this.upiAppListAdapterListener = upiAppListAdapterListener;
    }

    public interface UpiAppListAdapterListener {
        void onUpiAppClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.gk_item_upiapps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(((PaymentOptions)items.get(position)).getName());
        holder.imageView.setImageResource(((PaymentOptions)items.get(position)).getImg());
        // The click reports the position captured at bind time. LorsaLixActivity uses it to index
        // its own paymentOptions, so both lists must hold the same order.
        holder.itemView.setOnClickListener(view -> {
            upiAppListAdapterListener.onUpiAppClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's text and image views once, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_text_view);
            imageView = itemView.findViewById(R.id.item_image_view);
        }
    }
}
