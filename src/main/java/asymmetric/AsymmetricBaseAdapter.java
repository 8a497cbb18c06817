package asymmetric;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Assymetric.AsymmetricItem;

/**
 * Adapter of an asymmetric grid: its items say how many columns each one spans.
 */
public abstract class AsymmetricBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract AsymmetricItem getItem(int position);
}
