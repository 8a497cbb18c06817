/*
 * Feeds search suggestions to a list view, colouring and bolding the text typed in the search view
 * where it appears in each suggestion. updateSuggestions replaces both the array the filter reads
 * and the list the views show. The Filter republishes that array as a new list for any non-empty
 * query. getCount, getItem and getView all read suggestions, so suggestions must not be null.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ott.vodafoneplay.R;
import com.evberen.ott.views.CustomMaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater;
	/**
	 * Source array that the filter copies from; suggestions holds what is actually displayed.
	 */
	private String[] suggestionArray;
	private ArrayList<String> suggestions;
	private Drawable icon;
	private boolean singleLine;
	Context context;
	CustomMaterialSearchView searchView;

	public SuggestionAdapter(Context c, String[] suggestions, Drawable icon,
                             boolean singleLine, CustomMaterialSearchView searchView) {
		inflater = LayoutInflater.from(c);
		this.suggestions = new ArrayList<String>();
		this.suggestionArray = suggestions;
		this.icon = icon;
		this.singleLine = singleLine;
		context = c;
		this.searchView = searchView;

	}

	/**
	 * The incoming list itself becomes suggestions, so it must be an ArrayList or the cast throws
	 * ClassCastException; its contents are also copied into suggestionArray for the filter.
	 */
	public void updateSuggestions(List<String> newSuggestions) {
		if (suggestions != null)
			suggestions.clear();
		suggestionArray = (String[]) newSuggestions
				.toArray(new String[newSuggestions.size()]);

		suggestions = (ArrayList<String>) newSuggestions;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (!TextUtils.isEmpty(constraint)) {
					List<String> filteredSuggestions = new ArrayList<String>();
					for (String item : suggestionArray) {
						filteredSuggestions.add(item);
					}
					filterResults.values = filteredSuggestions;
					filterResults.count = filteredSuggestions.size();
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
										  FilterResults results) {
				// Null values, which come from an empty query, leave the current list on screen.
				if (results.values != null) {
					suggestions = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				}
			}
		};
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.suggest_item, parent, false);
			holder = new SuggestionViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SuggestionViewHolder) convertView.getTag();
		}

		String queryText;
		// With no search view, the query is an empty string, which contains() reports as present
		// at index 0.
		if (searchView != null) {
			queryText = searchView.searchInput.getText().toString();
		}
		else {
			queryText = "";
		}

		String curSuggestion = (String) getItem(position);
		Spannable spannable = new SpannableString(curSuggestion);

		// Highlight the typed query inside the suggestion
		if (curSuggestion.contains(queryText))  {
			spannable.setSpan(
					new ForegroundColorSpan(ContextCompat.getColor(context, R.color.search_text_color)),
					spannable.toString().indexOf(queryText),
					curSuggestion.indexOf(queryText) + String.valueOf(queryText).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spannable.setSpan(
					new StyleSpan(android.graphics.Typeface.BOLD),
					spannable.toString().indexOf(queryText),
					curSuggestion.indexOf(queryText) + String.valueOf(queryText).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		holder.suggestionText.setText(spannable);

		if (singleLine) {
			holder.suggestionText.setSingleLine();
			holder.suggestionText.setEllipsize(TextUtils.TruncateAt.END);
		}

		return convertView;
	}

	/**
	 * Created once per inflated row and kept in the view's tag, so recycled rows skip
	 * findViewById.
	 */
	private class SuggestionViewHolder {
		ImageView suggestionIcon;
		TextView suggestionText;
		
		public SuggestionViewHolder(View view) {
			suggestionText = (TextView) view.findViewById(R.id.suggestion_text);
			// Padding is given in raw pixels, and the text size is read as pixels to match
			// COMPLEX_UNIT_PX.
			suggestionText.setPadding(10, 0, 0, 0);
			suggestionText.setTextColor(context.getResources().getColor(R.color.search_suggestion_color));
			suggestionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_5));
			// The icon view is looked up only when an icon was given, so suggestionIcon stays null
			// otherwise.
			if (icon != null) {
				suggestionIcon = (ImageView) view.findViewById(R.id.suggestion_icon);
				suggestionIcon.setImageDrawable(icon);
				suggestionIcon.setVisibility(View.GONE);
			}
		}
	}
}
