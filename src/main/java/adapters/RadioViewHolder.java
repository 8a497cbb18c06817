/*
 * Holds the radio button for one plan and reports a check to AdapterListener.onItemClicked with
 * the position and the matching planList entry.
 */
package adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import com.ott.vodafoneplay.R;

import java.util.List;

public class RadioViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;
    public AdapterListener listener;
    public RadioViewHolder(View v, AdapterListener listener, List planList) {
        super(v);
        this.listener = listener;
        radioButton = v.findViewById(R.id.radio_btn);
        // This reports only checking, including setChecked calls made while
        // binding; unchecking is ignored.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPlanChecked(listener,planList, buttonView, isChecked);
        });
    }

    /**
     * Reads the position at call time; an uncheck is dropped, and so is a check on a detached or
     * pending holder. For example, checking row 1 sends planList.get(1).
     */
    private void onPlanChecked(AdapterListener listener,List planList, CompoundButton buttonView, boolean isChecked) {
        int position = getAdapterPosition();
        if (!isChecked || position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClicked(position,planList.get(position));
    }
}
