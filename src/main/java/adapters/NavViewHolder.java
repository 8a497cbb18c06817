/*
 * Binds a navigation button row and forwards each click to MainActivity.ItemClickListener with the
 * item's name from names. Repeat clicks within one second are dropped through a flag that a
 * delayed Handler task resets.
 */
package adapters;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;

public class NavViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public AppCompatButton navButton;
    /**
     * Created with the constructing thread's Looper, so resetTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable resetTask;
    private boolean clickable = true;

    public NavViewHolder(View itemView, MainActivity.ItemClickListener listener, final String[] names, final int type) {
        super(itemView);
        this.layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        this.navButton = (AppCompatButton) itemView.findViewById(R.id.nav_button);
        resetTask = new Runnable() {
            @Override
            public void run() {
                clickable = true;
            }
        };
        View.OnClickListener newListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore further clicks for a second
                if (clickable) {
                    clickable = false;
                    // The flag is cleared before the delay starts. A second tap 500 ms later is
                    // ignored, while one 1000 ms later goes through.
                    handler.postDelayed(resetTask, 1000L);
                    int position = NavViewHolder.this.getAdapterPosition();
                    // NO_POSITION is skipped because names[position] would otherwise index -1.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onClick(v, position, names[position], type);
                    }
                }
            }
        };
        this.navButton.setOnClickListener(newListener);
    }
}
