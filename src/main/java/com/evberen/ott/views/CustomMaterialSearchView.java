package com.evberen.ott.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Search bar shown over the toolbar: a back button, the query field, a voice button and a clear
 * button, with a list of suggestions below. It is hidden until showSearch. A submitted query is
 * reported with the source "search_view"; the voice button starts speech recognition in the host
 * activity with request code 9999, whose result the activity searches itself.
 */
public class CustomMaterialSearchView extends FrameLayout {

    public static final int VOICE_REQUEST_CODE = 9999;
    public static final String SOURCE_SEARCH_VIEW = "search_view";

    public interface SearchQueryListener {
        boolean onQueryTextSubmit(String query, String source);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewStateListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchBAckButtonPressed();
    }

    /**
     * While false, typing does not filter or show suggestions.
     */
    public boolean suggestionsEnabled = true;
    public boolean suggestionsVisible = false;
    public String oldQueryText = "";
    public LinearLayout searchLayout;
    public EditText searchInput;
    public ListView suggestionsListView;

    private final ImageButton backButton;
    private final ImageButton voiceButton;
    private final ImageButton clearButton;
    private ListAdapter adapter;
    private SearchQueryListener queryListener;
    private SearchViewStateListener stateListener;
    private boolean voiceSearch;
    private boolean submitOnClick;
    private boolean open;
    private boolean ignoreTextChange;

    public CustomMaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        voiceButton = new ImageButton(context);
        voiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        searchLayout.addView(backButton);
        searchLayout.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchLayout.addView(voiceButton);
        searchLayout.addView(clearButton);
        suggestionsListView = new ListView(context);
        suggestionsListView.setVisibility(View.GONE);
        column.addView(searchLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(suggestionsListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);

        backButton.setOnClickListener(v -> {
            if (stateListener != null) stateListener.onSearchBAckButtonPressed();
        });
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        suggestionsListView.setOnItemClickListener((parent, view, position, id) -> {
            if (submitOnClick) setQuery(String.valueOf(parent.getItemAtPosition(position)), true);
        });
        voiceButton.setOnClickListener(v -> startVoiceSearch());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitQuery();
                return true;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreTextChange) return;
                String text = s.toString();
                updateButtons(text);
                if (!TextUtils.equals(text, oldQueryText)) {
                    oldQueryText = text;
                    if (queryListener != null) queryListener.onQueryTextChange(text);
                    filterSuggestions(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateButtons("");
    }

    private void updateButtons(String text) {
        boolean empty = TextUtils.isEmpty(text);
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        voiceButton.setVisibility(empty && voiceSearch ? View.VISIBLE : View.GONE);
    }

    private void filterSuggestions(String text) {
        if (!suggestionsEnabled || adapter == null) return;
        if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(text);
        }
        showSuggestions(!TextUtils.isEmpty(text));
    }

    private void submitQuery() {
        CharSequence query = searchInput.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (queryListener == null || !queryListener.onQueryTextSubmit(query.toString(), SOURCE_SEARCH_VIEW)) {
                hideSuggestions();
                hideKeyboard();
            }
        }
    }

    private void startVoiceSearch() {
        if (!(getContext() instanceof Activity)) return;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        try {
            ((Activity) getContext()).startActivityForResult(intent, VOICE_REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException e) {
            // No speech recognizer on the device: the voice button does nothing.
        }
    }

    public void setOnQueryTextListener(SearchQueryListener listener) {
        this.queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionsListView.setOnItemClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        suggestionsListView.setAdapter(adapter);
        filterSuggestions(searchInput.getText().toString());
    }

    public void setVoiceSearch(boolean voiceSearch) {
        this.voiceSearch = voiceSearch;
        updateButtons(searchInput.getText().toString());
    }

    public void setEllipsize(boolean ellipsize) {
        searchInput.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /**
     * With submitOnClick, a tapped suggestion is submitted, unless the host sets its own item
     * listener.
     */
    public void setSubmitOnClick(boolean submitOnClick) {
        this.submitOnClick = submitOnClick;
    }

    public void setCloseIcon(Drawable drawable) {
        clearButton.setImageDrawable(drawable);
    }

    public void setTextColor(int color) {
        searchInput.setTextColor(color);
    }

    public void setCursorDrawable(int drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            searchInput.setTextCursorDrawable(drawable);
        }
    }

    /**
     * Puts the query in the field; with submit it is submitted as if typed.
     */
    public void setQuery(CharSequence query, boolean submit) {
        searchInput.setText(query);
        if (query != null) searchInput.setSelection(searchInput.length());
        if (submit) submitQuery();
    }

    /**
     * Puts the query in the field without reporting the change or filtering suggestions.
     */
    public void setQueryOnly(String query) {
        ignoreTextChange = true;
        searchInput.setText(query);
        if (query != null) searchInput.setSelection(searchInput.length());
        oldQueryText = query;
        updateButtons(query);
        ignoreTextChange = false;
    }

    public void showSuggestions(boolean show) {
        boolean visible = show && adapter != null && adapter.getCount() > 0;
        suggestionsVisible = visible;
        suggestionsListView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideSuggestions() {
        showSuggestions(false);
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void showSearch(boolean animate) {
        if (open) return;
        open = true;
        setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        searchInput.requestFocus();
        if (stateListener != null) stateListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (!open) return;
        open = false;
        setQueryOnly("");
        hideSuggestions();
        searchInput.clearFocus();
        hideKeyboard();
        setVisibility(View.GONE);
        if (stateListener != null) stateListener.onSearchViewClosed();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
