package com.evberen.ott.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Transaction row (transaction_item): order id, package, date, payment mode, status and amount.
 * The adapter handles the taps.
 */
public class TransactionViewHolder extends RecyclerView.ViewHolder {
    public TextView transaction_id;
    public TextView packageName;
    public TextView payment_date;
    public TextView payment_mode;
    public TextView transactionStatus;
    public TextView amount;

    public TransactionViewHolder(View itemView, ItemClickListener listener, List transactions) {
        super(itemView);
        transaction_id = itemView.findViewById(R.id.transaction_id);
        packageName = itemView.findViewById(R.id.packageName);
        payment_date = itemView.findViewById(R.id.payment_date);
        payment_mode = itemView.findViewById(R.id.payment_mode);
        transactionStatus = itemView.findViewById(R.id.transactionStatus);
        amount = itemView.findViewById(R.id.amount);
    }
}
