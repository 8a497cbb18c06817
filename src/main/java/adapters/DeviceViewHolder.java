/*
 * Holds one row of a device or account settings list and forwards taps to
 * MainActivity.ItemClickListener. The row and its change link share one clickEnabled flag. A tap
 * clears the flag and posts a task that sets it again after 1000 ms, so further taps on this
 * holder within that second are ignored. When data is a String[], it supplies a key per adapter
 * position, which is passed to the listener together with the constructor's pos.
 */
package adapters;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;

public class DeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView headerText, titleText, subTitleText, closeText, changeText, lastUsedText, currentDeviceText;
    public ImageView deviceImage;
    public AppCompatImageView checkIcon;
    public AppCompatImageView trailIcon;

    public View dividerLine;
    private boolean clickEnabled = true;
    /**
     * Handler() without arguments posts to the looper of the thread that constructs the holder.
     */
    private Handler handler = new Handler(); // Handler for delaying re-enabling clicks
    private Runnable reenableClickTask = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true; // Re-enable clicks after 1 second
        }
    };

    public DeviceViewHolder(View v, final MainActivity.ItemClickListener listener, Object data, int pos) {
        super(v);
        headerText = v.findViewById(R.id.headerText);
        titleText = v.findViewById(R.id.titleTV);
        subTitleText = v.findViewById(R.id.subTitleTV);
        closeText = v.findViewById(R.id.close_screen);
        changeText = v.findViewById(R.id.change_text);
        deviceImage = v.findViewById(R.id.device_image);
        checkIcon = v.findViewById(R.id.imageView2);
        // checkIcon exists only in some row layouts; when it does, the subtitle is hidden, so
        // subTitleText must also exist in those layouts.
        if (checkIcon != null) {
            checkIcon.setColorFilter(v.getResources().getColor(R.color.content_title_color));
            subTitleText.setVisibility(View.GONE);
        }
        trailIcon = v.findViewById(R.id.imageView1);
        dividerLine = v.findViewById(R.id.divider_line);
        lastUsedText = v.findViewById(R.id.lastUsedTV);
        currentDeviceText = v.findViewById(R.id.current_device);
        // The change link forwards every key, unlike the row click below, and passes the root item
        // view v as the clicked view.
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickEnabled) {
                    clickEnabled = false; // Disable further clicks
                    handler.postDelayed(reenableClickTask, 1000); // Re-enable clicks after 1 second

                    // Keys are taken from data by adapter position, so the array must line up with
                    // the adapter's rows; for example, position 2 sends data[2].
                    if (data instanceof String[] && listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onClick(v, getAdapterPosition(), ((String[]) data)[getAdapterPosition()], pos);
                    }
                }
            }
        });
        // Row taps skip the profile field keys nav_email, nav_password, nav_mobile, nav_name and
        // nav_dob (ignoring case), yet those taps still start the one-second lockout.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickEnabled) {
                    clickEnabled = false; // Disable further clicks
                    handler.postDelayed(reenableClickTask, 1000); // Re-enable clicks after 1 second

                    if (data instanceof String[] && listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if(!((String[])data)[getAdapterPosition()].equalsIgnoreCase("nav_email")
                                && !((String[])data)[getAdapterPosition()].equalsIgnoreCase("nav_password")
                                && !((String[])data)[getAdapterPosition()].equalsIgnoreCase("nav_mobile")
                                && !((String[])data)[getAdapterPosition()].equalsIgnoreCase("nav_name")
                                && !((String[])data)[getAdapterPosition()].equalsIgnoreCase("nav_dob")) {
                            listener.onClick(view, getAdapterPosition(), ((String[]) data)[getAdapterPosition()], pos);
                        }
                    }
                }
            }
        });
    }
}
