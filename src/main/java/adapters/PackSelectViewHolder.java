/*
 * Holds a selectable language pack row; a tap flips the ContentLanguage's selected flag and
 * reports the pack to CardCallbacks. packs is the same list object as packList, cast to ArrayList,
 * so the flip is visible through both; a list of any other class throws ClassCastException here.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.ArrayList;
import java.util.List;

public class PackSelectViewHolder extends RecyclerView.ViewHolder {

    public TextView packTitle;
    public ImageView selectorIcon;
    /**
     * Set on every tap before the NO_POSITION check, so it can hold -1, the same value as
     * NO_POSITION.
     */
    public int selectedPosition = -1;
    ArrayList<ContentLanguage> packs = new ArrayList<>();
    public PackSelectViewHolder(@NonNull View view, CardCallbacks listener, List<ContentLanguage> packList, int pos) {
        super(view);

        packTitle = view.findViewById(R.id.pack_title);
        selectorIcon = view.findViewById(R.id.pack_selector);
        packs = (ArrayList<ContentLanguage>) packList;
        // Registering a listener makes the icon clickable, so taps on it are consumed by this
        // empty handler and do not reach the row's toggle.
        selectorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = getAdapterPosition();
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the current flag and writes its opposite, so false becomes true.
                boolean playButtonShowOrNot = packList.get(getAdapterPosition()).getIsSelected();
                packs.get(getAdapterPosition()).setIsSelected(!playButtonShowOrNot);
                if (listener != null) {
                    // The listener is called twice: first with the row's adapter position, then
                    // with pos from the constructor.
                    listener.onCardClicked(packList.get(getAdapterPosition()), getAdapterPosition());
                    listener.onCardClicked(packList.get(getAdapterPosition()), pos);
                }

            }
        });

    }
}
