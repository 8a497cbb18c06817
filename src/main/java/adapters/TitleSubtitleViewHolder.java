/*
 * Shows a key-value pair as a title line and a subtitle line: bind writes the pair's key into the
 * title and its value into the subtitle. The constructor only looks up the views and wires no
 * click handling.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.KeyValuePair;

public class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ConstraintLayout rootView;

    public TitleSubtitleViewHolder(@NonNull View itemView, AdapterListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_title);
        subtitle = itemView.findViewById(R.id.txt_subtitle);
        rootView = itemView.findViewById(R.id.root_view);
    }


    /**
     * Needs a non-null item; both getters' results go straight into setText.
     */
    public void bind(KeyValuePair item) {
        title.setText(item.getKey());
        subtitle.setText(item.getValue());
    }
}
