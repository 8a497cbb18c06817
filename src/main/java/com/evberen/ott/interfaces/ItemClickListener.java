package com.evberen.ott.interfaces;

/**
 * Row events of ListRecyclerViewAdapter and LanguageViewHolder: a row tapped, or an action taken
 * on a row (for example a select-all toggle).
 */
public interface ItemClickListener {
    void onClick(int position, Object item);

    void onClickAction(int position, Object item);
}
