package com.evberen.ott.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Profile tile (item_user_profile): image, name, kids and lock badges, or the "add profile" tile.
 * The adapter handles the taps on the image.
 */
public class UserProfilesViewHolder extends RecyclerView.ViewHolder {
    public ImageView profileIcon;
    public TextView profileName;
    public View profileKids;
    public View profileLock;
    public View addProfileIcon;
    public View addProfileText;
    public View gradient;

    public UserProfilesViewHolder(View itemView, ItemClickListener listener, List profiles) {
        super(itemView);
        profileIcon = itemView.findViewById(R.id.profileIcon);
        profileName = itemView.findViewById(R.id.profileName);
        profileKids = itemView.findViewById(R.id.profileKids);
        profileLock = itemView.findViewById(R.id.profileLock);
        addProfileIcon = itemView.findViewById(R.id.addProfileIcon);
        addProfileText = itemView.findViewById(R.id.addProfileText);
        gradient = itemView.findViewById(R.id.gradient);
    }
}
