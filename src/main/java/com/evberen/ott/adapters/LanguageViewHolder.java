/*
 * Binds one language row in a selection list and toggles its selected flag when tapped, allowing
 * at most four selections. The same backing list is held both as ContentLanguage and as
 * ContentLanguageItem. The click handler changes the flag on the list's element before calling the
 * listener, so the adapter sees the new value. Helpers read saved language preferences to decide
 * which codes start checked. A static selectedPosition caches the single-language choice across
 * all holders until resetSelectedPosition clears it.
 */
package com.evberen.ott.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.fragments.onboarding.ContentLanguageData;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.ArrayList;
import java.util.List;

public class LanguageViewHolder extends RecyclerView.ViewHolder {
  public AppCompatCheckBox langCheckbox;
  public RelativeLayout lang_btn_layout;
  public TextView langNameTV;
  public TextView tvDisplayName;
  public ImageView ahaIV;
  public ImageView langHeroIV;
  ArrayList<ContentLanguage> languagesList = new ArrayList<>();
  ArrayList<ContentLanguageData.ContentLanguageItem> contentLanguagesList = new ArrayList<>();
  public boolean isFromContentSection;
  /**
   * Static, so every holder shares one cached index; -1 means not yet resolved.
   */
  public static int selectedPosition = -1;
  public ImageView display_radio_button;

  public LanguageViewHolder(final View itemView, final ItemClickListener listener, final List languagesList, boolean isFromContentSection) {
    super(itemView);
    lang_btn_layout = itemView.findViewById(R.id.lang_btn_layout);
    langNameTV = itemView.findViewById(R.id.languageTV);
    ahaIV = itemView.findViewById(R.id.aha_IV);
    langHeroIV = itemView.findViewById(R.id.ivPartnerDisplayIcon);
    langCheckbox = itemView.findViewById(R.id.language_checkBox);

    this.languagesList = (ArrayList) languagesList;
    contentLanguagesList = (ArrayList) languagesList;
    display_radio_button = itemView.findViewById(R.id.partnerSelectionIv);
    this.isFromContentSection = isFromContentSection;
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Checked first so a blocked tap neither toggles the flag nor reaches the listener.
        if (isLanguageSelectionLimitReached(getAdapterPosition())){
          Toast.makeText(view.getContext(), "You can select only max 4",Toast.LENGTH_SHORT).show();
          return;
        }
        // getAdapterPosition() is negative when the holder is not bound, so both the toggle and
        // the callback are skipped then.
        if (getAdapterPosition()>=0) {
          ContentLanguage itemWithHeader = (ContentLanguage) languagesList.get(getAdapterPosition());
          boolean changedBoolean = !itemWithHeader.getIsSelected();
          LanguageViewHolder.this.languagesList.get(getAdapterPosition()).setIsSelected(changedBoolean);
        }
        if (listener != null && getAdapterPosition()>=0) {
          listener.onClick(getAdapterPosition(), languagesList.get(getAdapterPosition()));
        }
      }
    });
  }

  /**
   * Returns true when the language's code is in the saved multi-language preference, or in the
   * single preferred language when that preference is blank. A comma-separated value is split and
   * each code compared case-insensitively, so "te,ta" matches code "TA". A value without a comma
   * must equal the code as a whole. When nothing is saved, the result is false.
   */
  public boolean getCheckStatus(ContentLanguage contentLanguage){
    String[] langaugeCodes = null;
    boolean status = false;
    String selectedLangs = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedMultiLanguages();
    if(selectedLangs==null||selectedLangs.trim().length()==0)selectedLangs = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages();
    if(selectedLangs == null || selectedLangs.length() <= 0)return false;
    if(selectedLangs.contains(",")){
      langaugeCodes = selectedLangs.split(",");
    }
    if (langaugeCodes != null) {
      for (int i = 0; i < langaugeCodes.length; i++) {
        if (contentLanguage.getCode().equalsIgnoreCase(langaugeCodes[i]) ) {
          status = true;
          return status;
        }
      }
    }else{
      if (contentLanguage.getCode().equalsIgnoreCase(selectedLangs)) {
        status = true;
        return status;
      }
    }
    return status;
  }

  public ArrayList<ContentLanguageData.ContentLanguageItem> getContentLanguagesList(){
    return contentLanguagesList;
  }

  public ArrayList<ContentLanguage> getLanguagesList(){
     return languagesList;
  }

  /**
   * On the first call it matches the logged-in user's language, or else the stored preferred
   * language, by code against the list. The first match is marked selected and its index cached.
   * Later calls only re-mark the cached row. The result stays -1 when nothing matches.
   */
  public int getSelectedPosition() {
    if (selectedPosition  == -1) {
      User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
      if (user != null) {
        for (int i = 0; i < languagesList.size(); i++) {
          if (user.getLanguages().equalsIgnoreCase(languagesList.get(i).getCode())) {
            selectedPosition = i;
            languagesList.get(i).setIsSelected((true));
            break;
          }
        }
      }else {
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages()!= null && !ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages().isEmpty() ) {
          for (int i = 0; i < languagesList.size(); i++) {
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages().equalsIgnoreCase(languagesList.get(i).getCode())) {
              selectedPosition = i;
              languagesList.get(i).setIsSelected((true));
              break;
            }
          }
        }
      }
    }else{
      languagesList.get(selectedPosition).setIsSelected((true));
    }
    return selectedPosition;
  }
  /**
   * Clears the shared cache so the next getSelectedPosition call matches against the preferences
   * again.
   */
  public void resetSelectedPosition(){
    selectedPosition = -1;
  }

  public boolean isLanguageSelectionLimitReached(int position) {
    // Reached when four languages are already selected and the tapped one is not among them
    if (this.getAdapterPosition() > 0) {
      // A row that is already selected can always be tapped, so a user at the limit can still
      // unselect.
      boolean isCurrentlySelected = languagesList.get(this.getAdapterPosition()).getIsSelected();
      if (isCurrentlySelected) {
        return false;
      } else {
        int selected = 0;
        for (int i = 0; i < languagesList.size(); i++) {
          if (languagesList.get(i).getIsSelected())
             selected++;
        }
        // With four rows flagged, tapping a fifth unflagged row gives 4 >= 4 and is blocked; with
        // three flagged, it is allowed.
        return selected >= 4;
      }
    }
    return false;
  }

}
