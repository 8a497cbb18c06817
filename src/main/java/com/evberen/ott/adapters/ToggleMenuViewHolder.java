/*
 * Shows a two-button language toggle in a list row. One button is highlighted from the saved
 * display language when the holder is built, and the highlight changes on each tap. Each click
 * restyles the buttons before passing the view, its adapter position, the opposite button and the
 * row's view type to the caller's listener.
 */
package com.evberen.ott.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.utils.ApiUtils;

public class ToggleMenuViewHolder extends RecyclerView.ViewHolder {

    public AppCompatButton englishButton, brazilButton;

    public ToggleMenuViewHolder(View itemView, MainActivity.ItemClickListener listener, String[] parentList, int viewType) {

        super(itemView);
        englishButton = itemView.findViewById(R.id.langenglish);
        brazilButton = itemView.findViewById(R.id.langbrazil);
        // With no SDK instance the saved preference is not read, and the English button is
        // highlighted.
        if(ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext())!=null) {
            // The saved code is compared ignoring case: "eng" highlights English, "pot" and "fre"
            // both highlight the second button, and any other code falls back to English.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getDisplayLanguage().equalsIgnoreCase("eng")) {
                switchLanguage(false);
            } else if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getDisplayLanguage().equalsIgnoreCase("pot")) {
                switchLanguage(true);
            } else if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getDisplayLanguage().equalsIgnoreCase("fre")) {
                switchLanguage(true);
            } else {
                switchLanguage(false);
            }
        }else {
            switchLanguage(false);
        }
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Styling happens before the listener call, so the listener sees the new
                // highlight; the second button is passed as the one just switched off.
                switchLanguage(false);
                listener.onClick(view, ToggleMenuViewHolder.this.getAdapterPosition(),brazilButton,viewType);
            }
        });
        brazilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button writes the shared static display language; tapping English
                // leaves it unchanged.
                MainActivity.disply_lang = "POT";
                switchLanguage(true);
                listener.onClick(view, ToggleMenuViewHolder.this.getAdapterPosition(),englishButton,viewType);
            }
        });



    }
    /**
     * The selected button gets white text on the theme color and the other gets warm grey text on
     * the background color; both buttons are set every time, so no earlier style remains.
     */
    private void switchLanguage(boolean isBrazil) {
        if (isBrazil) {

            brazilButton.setTextColor(OTTApplication.context.getResources().getColor(R.color.white));
            brazilButton.setBackgroundColor(OTTApplication.context.getResources().getColor(R.color.rm_theme_color));
            englishButton.setTextColor(OTTApplication.context.getResources().getColor(R.color.warmGrey));
            englishButton.setBackgroundColor(OTTApplication.context.getResources().getColor(R.color.bg_color));
        } else {
            englishButton.setTextColor(OTTApplication.context.getResources().getColor(R.color.white));
            englishButton.setBackgroundColor(OTTApplication.context.getResources().getColor(R.color.rm_theme_color));
            brazilButton.setTextColor(OTTApplication.context.getResources().getColor(R.color.warmGrey));
            brazilButton.setBackgroundColor(OTTApplication.context.getResources().getColor(R.color.bg_color));
        }

    }

}
