/*
 * Holds a tile's title, subtitle and image views. A tap becomes a listener call that carries the
 * adapter position, the title at that same index, and the row position fixed at construction.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;

public class TileViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public TextView subtitleView;
    public AppCompatImageView imageView;

    public TileViewHolder(View itemView, MainActivity.ItemClickListener listener, String[] titles, int rowPosition) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.titleTV);
        this.subtitleView = (TextView) itemView.findViewById(R.id.subTitleTV);
        this.imageView = (AppCompatImageView) itemView.findViewById(R.id.imageView2);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 while the holder has no bound position, so such
                // taps are dropped. titles is indexed by adapter position, so it needs an entry
                // for every item; the length check only rules out an empty array.
                if (getAdapterPosition() > -1) {
                    if (titles.length > 0) {
                        listener.onClick(view, getAdapterPosition(), titles[getAdapterPosition()], rowPosition);
                    }
                }
            }
        });
    }


}
