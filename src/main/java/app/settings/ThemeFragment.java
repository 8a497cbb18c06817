/*
 * Lets the user choose a light or dark theme, or follow the system, then saves the choice and
 * rebuilds the screen so it shows the new theme. onCreateView binds the views and restores the
 * radios and checkbox from the stored theme value and the weburl_theme_key flag. It then wires the
 * listeners: picking a radio sets AppCompat's night mode, and checking the system-default box
 * applies the night mode that matches a stored defaultThemeValue. Both paths save the theme, add a
 * DAY_NIGHT extra to the activity intent and replace this fragment in contentframe with a new
 * instance. applyThemeColors and setToolbarTitle need the title and back views, which are looked
 * up only for a MainActivity host.
 */
package app.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ToolbarController;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;

public class ThemeFragment extends ErrorPageFragment {

    RadioButton lightThemeRadio, darkThemeRadio;
    RadioGroup themeRadioGroup;
    CheckBox systemDefaultCheckBox;
    RelativeLayout themeLayout;
    /**
     * Preference key for the stored int value of the chosen ThemeEnum.
     */
    String themePreferenceKey = "THEME_PREFERENCE";
    int currentTheme;
    /**
     * Read from preferences; compared with Configuration.UI_MODE_NIGHT_YES when the system-default
     * box is checked.
     */
    int defaultThemeValue;
    ColorStateList radioColorStates;
    private AppPreferences preferences;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private TextView titleView, defaultThemeText, defaultThemeSubtitle;
    private ImageView backImage;
    private ToolbarController hostCallback;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ToolbarController, or this cast throws ClassCastException.
        hostCallback = (ToolbarController) context;
        preferences = AppPreferences.getInstance(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apptheme_items, container, false);
        toolbar = view.findViewById(R.id.toolBarLayout);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        lightThemeRadio = view.findViewById(R.id.light_theme);
        darkThemeRadio = view.findViewById(R.id.dark_theme);
        themeRadioGroup = view.findViewById(R.id.theme_radio_group);
        preferences = AppPreferences.getInstance(getContext());
        systemDefaultCheckBox = view.findViewById(R.id.system_default_theme_checkbox);
        themeLayout = view.findViewById(R.id.theme_layout);

        defaultThemeText = view.findViewById(R.id.system_default_theme_text);
        defaultThemeSubtitle = view.findViewById(R.id.system_default_subtitle);
        radioColorStates = getResources().getColorStateList(R.drawable.theme_radio_button_color);
        bindViews(view);

        // titleView and backImage are found only for a MainActivity host, and the calls below use
        // both, so this screen expects that host.
        if (getActivity() instanceof MainActivity) {
            titleView = view.findViewById(R.id.toolbar_title);
            backImage = view.findViewById(R.id.toolbar_logo);
        }

        appBarLayout.setVisibility(View.VISIBLE);
        setToolbarTitle(getActivity().getResources().getString(R.string.app_theme));

        applyThemeColors();

        if (preferences != null) {
            // Restores the stored choice. SYSTEM_DEFAULT checks the box, unless weburl_theme_key
            // is set, in which case dark is shown instead. LIGHT or DARK checks its radio, and any
            // other value leaves everything unchecked. Listeners are attached afterwards, so the
            // restore saves nothing.
            currentTheme = preferences.getIntPref(themePreferenceKey);
            if (currentTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                if (!preferences.getBoolPrefOrFalse("weburl_theme_key")) {
                    darkThemeRadio.setChecked(false);
                    lightThemeRadio.setChecked(false);
                    systemDefaultCheckBox.setChecked(true);
                } else {
                    darkThemeRadio.setChecked(true);
                    lightThemeRadio.setChecked(false);
                    systemDefaultCheckBox.setChecked(false);
                }

            } else if (currentTheme == ThemeEnum.LIGHT_THEME.getValue()) {
                lightThemeRadio.setChecked(true);
            } else if (currentTheme == ThemeEnum.DARK_THEME.getValue()) {
                darkThemeRadio.setChecked(true);
            }
        }

        defaultThemeValue = preferences.getIntPref("defaultThemeValue");
        Logger2.log("defaultThemeValue>>", "" + defaultThemeValue);
        systemDefaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With no radio checked, the box is forced back on, so the screen cannot end up
                // with nothing selected.
                if (!lightThemeRadio.isChecked() && !darkThemeRadio.isChecked()) {
                    systemDefaultCheckBox.setChecked(true);
                }
                lightThemeRadio.setChecked(false);
                darkThemeRadio.setChecked(false);
                if (b) {

                    ((OTTApplication) getActivity().getApplication()).applyNightMode(defaultThemeValue == Configuration.UI_MODE_NIGHT_YES ? true : false);
                    saveTheme(themePreferenceKey, ThemeEnum.SYSTEM_DEFAULT_THEME.getValue(), "onBackpress", "refreshOnBackpressed");
                    preferences.setBooleanPref("weburl_theme_key", Boolean.FALSE);
                    requireActivity().getIntent().putExtra("DAY_NIGHT", true);
                    // Rebuilds the screen, then recolours it and re-checks the box.
                    reloadThemeFragment();
                    applyThemeColors();
                    systemDefaultCheckBox.setChecked(true);
                    Logger2.log("system_default_checkbox", "dark theme radio button is unchecked, system default theme is applied");


                }

            }
        });

        // checkId -1 means the group was cleared, and the stored web flag decides whether the box
        // or the dark radio is selected again. -1 matches no case below, so nothing is saved for
        // it, but the intent extra is still set and the screen still reloads.
        themeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == -1) {
                    if (!preferences.getBoolPrefOrFalse("weburl_theme_key")) {
                        systemDefaultCheckBox.setChecked(true);
                    } else {
                        darkThemeRadio.setChecked(true);
                    }
                }

                switch (checkId) {
                    case R.id.dark_theme:
                        // Sets the app-wide default night mode and clears weburl_theme_key, so a
                        // later restore follows the saved radio value.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        saveTheme(themePreferenceKey, ThemeEnum.DARK_THEME.getValue(), "onBackpress", "refreshOnBackpressed");
                        preferences.setBooleanPref("weburl_theme_key", Boolean.FALSE);
                        break;
                    case R.id.light_theme:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        saveTheme(themePreferenceKey, ThemeEnum.LIGHT_THEME.getValue(), "onBackpress", "refreshOnBackpressed");
                        preferences.setBooleanPref("weburl_theme_key", Boolean.FALSE);
                        break;
                }

                requireActivity().getIntent().putExtra("DAY_NIGHT", true);
                reloadThemeFragment();
            }
        });

        return view;
    }

    /**
     * Colours come from resources, so they reflect the active night mode. It uses every view bound
     * in onCreateView, including the title and back views that exist only for a MainActivity host.
     */
    public void applyThemeColors() {

        backImage.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
        titleView.setText(getActivity().getResources().getString(R.string.app_theme));
        titleView.setTextColor(getResources().getColor(R.color.otp_text_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));

        darkThemeRadio.setTextColor(radioColorStates);
        lightThemeRadio.setTextColor(radioColorStates);
        systemDefaultCheckBox.setTextColor(getResources().getColor(R.color.home_background_color));
        themeLayout.setBackgroundColor(getResources().getColor(R.color.home_bg_color));
        defaultThemeText.setTextColor(getResources().getColor(R.color.theme_textview_color));
        defaultThemeSubtitle.setTextColor(getResources().getColor(R.color.content_subtitle_color));
    }

    /**
     * Acts only when the fragment in contentframe is a ThemeFragment. It swaps that fragment for a
     * new instance, which inflates with the current theme resources. The replace is committed
     * without addToBackStack.
     */
    public void reloadThemeFragment() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.contentframe);
        Logger2.log("currentFragment>>", "" + currentFragment);
        if (currentFragment != null && currentFragment instanceof ThemeFragment) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            Fragment frg = new ThemeFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.contentframe, frg);
            ft.commit();
        }

    }

    /**
     * Writes the int theme under key and the string booleanKey under appBarKey; every caller here
     * passes the same marker pair.
     */
    public void saveTheme(String key, int value, String appBarKey, String booleanKey) {
        preferences.setIntPref(key, value);
        preferences.setStringPref(appBarKey, booleanKey);
    }

    /**
     * Needs titleView and backImage to be bound; tapping the back image acts as a back press.
     */
    public void setToolbarTitle(String title) {
        titleView.setText(title);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Puts back the host MainActivity toolbar colour that onResume changed; the cast requires a
     * MainActivity host.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
    }

    @Override
    public void onResume() {
        // On each resume, sets the host title and recolours the MainActivity toolbar; the previous
        // colour is put back in onDestroyView.
        super.onResume();
        hostCallback.setTitle(getResources().getString(R.string.app_theme));
        ((MainActivity) getActivity()).toolbar.setBackgroundColor(getResources().getColor(R.color.button_offFocus_color));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
