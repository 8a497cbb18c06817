/*
 * Binds one Networks row in a selectable list. A click flips the isSelected flag of the network at
 * the row's adapter position in the shared list. It then tells the AdapterListener the absolute
 * position and the checkbox's current state.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.Logger2;
import com.evberen.ottsdk.model.Networks;

import java.util.ArrayList;
import java.util.List;

public class NetworkViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView partnerIcon;
    public TextView languageText;
    public ImageView selectionIcon;
    public AppCompatCheckBox checkBox;
    ArrayList networks = new ArrayList();

    public ArrayList getNetworks() {
        return networks;
    }
    public NetworkViewHolder(View itemView, AdapterListener listener, List networks) {
        super(itemView);
        this.partnerIcon = itemView.findViewById(R.id.ivPartnerDisplayIcon);
        this.languageText = itemView.findViewById(R.id.languageTV);
        checkBox = itemView.findViewById(R.id.language_checkBox);
        selectionIcon = itemView.findViewById(R.id.partnerSelectionIv);
        // The list reference is stored, not copied, so the toggle below changes the caller's
        // Networks objects. A List that is not an ArrayList fails this cast.
        this.networks = (ArrayList) networks;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getAdapterPosition() >= 0) {
                    Networks network = (Networks) networks.get(getAdapterPosition());
                    Logger2.print("ListRecyclerViewAdapter3", "clickname : " + network.getName() + " position : " + getAdapterPosition() + " selected : " + !network.getIsSelected() + " absolute pos : " + getAbsoluteAdapterPosition());

                    ((Networks) NetworkViewHolder.this.networks.get(getAdapterPosition())).setIsSelected(!network.getIsSelected());
                }
                // The listener receives checkBox.isChecked(), which this handler never changes.
                // The call is skipped only when the absolute position is NO_POSITION.
                if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemSelected(getAbsoluteAdapterPosition(), checkBox.isChecked());
            }
        });
    }
}
