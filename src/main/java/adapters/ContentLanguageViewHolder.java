/*
 * Holds one selectable content-language row and, on tap, flips that ContentLanguage's selected
 * flag and reports the position and item to the AdapterListener. Before toggling, canSelectAt caps
 * selections at four by counting selected items over the whole list; a blocked tap shows a toast
 * and changes nothing. items and itemsCopy both refer to the list the adapter passed in, so every
 * toggle is visible to the adapter and to every holder built with that list.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.ArrayList;
import java.util.List;

public class ContentLanguageViewHolder extends RecyclerView.ViewHolder {

    public TextView languageText;
    public AppCompatCheckBox checkBox;
    public ImageView partnerIcon;
    public ImageView partnerSelectionIcon;
    /**
     * Static, so one value is shared by all holders; the only write here is resetSelection setting
     * it to -1.
     */
    public static int selectedPosition = -1;
    ArrayList items = new ArrayList();
    ArrayList itemsCopy = new ArrayList();
    public  boolean multiSelect;
    public RelativeLayout langButtonLayout;
    public TextView displayName;
    public ImageView ahaIcon;


    public ContentLanguageViewHolder(@NonNull View itemView, AdapterListener listener, List items, boolean multiSelect) {
        super(itemView);
        langButtonLayout = itemView.findViewById(R.id.lang_btn_layout);
        languageText = itemView.findViewById(R.id.languageTV);
        ahaIcon = itemView.findViewById(R.id.aha_IV);
        partnerIcon = itemView.findViewById(R.id.ivPartnerDisplayIcon);
        displayName = itemView.findViewById(R.id.tvDisplayName);
        checkBox = itemView.findViewById(R.id.language_checkBox);
        // The cast requires the adapter to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.items = (ArrayList) items;
        this.itemsCopy = (ArrayList) items;
        partnerSelectionIcon = itemView.findViewById(R.id.partnerSelectionIv);
        this.multiSelect = multiSelect;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A true result means the limit is reached, so the tap ends before any toggle or
                // callback.
                if (canSelectAt(getAdapterPosition())) {
                        Toast.makeText(view.getContext(), "You can select only max 4", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getAdapterPosition() >= 0) {
                    ContentLanguage resItem = (ContentLanguage) items.get(getAdapterPosition());
                    ((ContentLanguage) ContentLanguageViewHolder.this.items.get(getAdapterPosition())).setIsSelected(!resItem.getIsSelected());
                }
                if (listener != null && getAdapterPosition() >= 0)
                    listener.onItemSelected(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        });
    }


    public ArrayList getItemsCopy() {
        return itemsCopy;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * The argument is not read; the holder's own adapter position decides. Position 0, NO_POSITION
     * and an already-selected row all return false, so deselecting is never blocked. Otherwise it
     * returns true once four or more items are selected. Example: with three selected, sel is 3
     * and the tap is allowed, making four; the next tap on an unselected row counts 4 and is
     * blocked.
     */
    public boolean canSelectAt(int pos) {
            if (getAdapterPosition() > 0) {
                if (((ContentLanguage) items.get(getAdapterPosition())).getIsSelected())
                    return false;
                int sel = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (((ContentLanguage) items.get(i)).getIsSelected()) sel++;
                }
                return sel >= 4;
            }
        return false;
    }

    public void resetSelection() {
        selectedPosition = -1;
    }
}
