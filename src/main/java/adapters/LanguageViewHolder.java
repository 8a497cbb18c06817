/*
 * Holds a two-button language toggle row. At construction it reads the stored display language to
 * decide which button looks selected. Each button's click restyles the pair and then reports to
 * the MainActivity.ItemClickListener, passing the other button as the third argument.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;

public class LanguageViewHolder extends RecyclerView.ViewHolder {

    public AppCompatButton englishButton;
    public AppCompatButton brazilButton;


    public LanguageViewHolder(View itemView, final MainActivity.ItemClickListener listener, final String[] names, final int type) {
        super(itemView);
        this.englishButton = (AppCompatButton) itemView.findViewById(R.id.langenglish);
        this.brazilButton = (AppCompatButton) itemView.findViewById(R.id.langbrazil);

        // The preference lookup happens only when SDK initialisation returns non-null, and
        // otherwise englishButton is highlighted. Codes compare case-insensitively: "eng" and any
        // unlisted code select englishButton, while "pot" and "fre" both select brazilButton.
        if(SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()) != null) {
            if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getDisplayLanguage().equalsIgnoreCase("eng")) {
                highlightLanguage(false);
            } else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getDisplayLanguage().equalsIgnoreCase("pot")) {
                highlightLanguage(true);
            } else if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getDisplayLanguage().equalsIgnoreCase("fre")) {
                highlightLanguage(true);
            }else {
                highlightLanguage(false);
            }
        } else {
            highlightLanguage(false);
        }

        // The row is restyled before the listener runs, so the highlight changes even if the
        // listener does nothing.
        this.englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightLanguage(false);
                listener.onClick(v, getAdapterPosition(), brazilButton, type);
            }
        });

        this.brazilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the static MainActivity.disply_lang. The english click
                // leaves that field as it was.
                MainActivity.disply_lang = "POT";
                highlightLanguage(true);
                listener.onClick(v, getAdapterPosition(), englishButton, type);
            }
        });
    }

    /**
     * Styles the chosen button as white on rm_theme_color and the other as warmGrey on bg_color,
     * so exactly one looks selected.
     */
    private void highlightLanguage(boolean brazil) {
        if (brazil) {
            brazilButton.setTextColor(OTTApplication.appContext.getResources().getColor(R.color.white));
            brazilButton.setBackgroundColor(OTTApplication.appContext.getResources().getColor(R.color.rm_theme_color));
            englishButton.setTextColor(OTTApplication.appContext.getResources().getColor(R.color.warmGrey));
            englishButton.setBackgroundColor(OTTApplication.appContext.getResources().getColor(R.color.bg_color));
        } else {
            englishButton.setTextColor(OTTApplication.appContext.getResources().getColor(R.color.white));
            englishButton.setBackgroundColor(OTTApplication.appContext.getResources().getColor(R.color.rm_theme_color));
            brazilButton.setTextColor(OTTApplication.appContext.getResources().getColor(R.color.warmGrey));
            brazilButton.setBackgroundColor(OTTApplication.appContext.getResources().getColor(R.color.bg_color));
        }
    }
}
