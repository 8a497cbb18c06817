/*
 * Holds the text views for one payment transaction row: id, package name, date, payment mode,
 * amount and status message. The holder fills none of them itself.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;

import java.util.List;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

    public TextView transactionId;
    public TextView packageName;
    public TextView paymentDate;
    public TextView paymentMode;
    public TextView amount;
    public TextView statusMessage;


    public TransactionViewHolder(@NonNull View itemView, AdapterListener listener, List items) {
        super(itemView);
        transactionId = itemView.findViewById(R.id.transaction_id);
        packageName = itemView.findViewById(R.id.package_name);
        paymentDate = itemView.findViewById(R.id.payment_date);
        paymentMode = itemView.findViewById(R.id.payment_mode);
        amount = itemView.findViewById(R.id.amount);
        statusMessage = itemView.findViewById(R.id.statusMessage);


        // An empty listener makes the row clickable, so a tap is consumed without any action.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }


}
