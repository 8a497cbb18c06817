/*
 * Holds the views of one profile tile, including the add-profile and lock variants, and forwards a
 * tap on the tile to the AdapterListener's onItemClicked with the position and the matching entry
 * from items. The holder itself sets no text, icon or visibility.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView profileName;
    public AppCompatTextView profileKids;
    public AppCompatImageView profileIcon;
    public AppCompatImageView addProfileIcon;
    public AppCompatTextView addProfileText;
    public View gradientView;
    public AppCompatImageView profileLock;


    List items = new ArrayList();

    public ProfileViewHolder(@NonNull View itemView, AdapterListener listener, List items) {
        super(itemView);
        profileIcon = itemView.findViewById(R.id.profile_icon);
        addProfileIcon = itemView.findViewById(R.id.add_profile_icon);
        addProfileText = itemView.findViewById(R.id.add_profile_text);
        gradientView = itemView.findViewById(R.id.gradient_view);
        profileLock = itemView.findViewById(R.id.profile_lock);
        profileName = itemView.findViewById(R.id.profile_name);
        profileKids = itemView.findViewById(R.id.profile_kids);


        // Kept as the same list reference, so the item handed to the listener reflects in-place
        // changes to the adapter's list.
        this.items = items;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or its
                // data is pending, and the check skips the callback then.
                if (listener != null && getAdapterPosition() >= 0)
                    listener.onItemClicked(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        });
    }
}
