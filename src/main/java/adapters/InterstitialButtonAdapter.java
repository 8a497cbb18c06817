/*
 * Adapts a list of Button models into rows of an interstitial popup, each with a labelled button
 * and an optional logo. bindButton applies the model's title and colours, loads the logo through
 * Glide as a bitmap, and wires the tap. A tap with a target path sets the static linkOpened flag
 * and opens the path either in another app through ACTION_VIEW or in the in-app web view; every
 * tap then asks MainActivity to dismiss the interstitial dialog.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.models.Button;
import com.evberen.ott.utils.NavigationUtils;

import java.util.List;

import com.bumptech.glide.request.transition.Transition;

public class InterstitialButtonAdapter extends RecyclerView.Adapter  {

    private List buttons;
     Context context;
    /**
     * Static, so it outlives the adapter and is visible to other classes; this class only ever
     * sets it to true.
     */
    public static boolean linkOpened;


    public InterstitialButtonAdapter( Context context, List buttons) {
        this.buttons = buttons;
        this.context = context;
    }

    public void bindButton(final ButtonViewHolder holder, int position) {


        final Button button = (Button) this.buttons.get(position);
        holder.button.setText(button.getTitle());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so a malformed colour string fails the bind.
        if (button.getBackgroundColor() != null) {
            holder.button.setBackgroundColor(Color.parseColor(button.getBackgroundColor()));}
        if (button.getTitleColor() != null){
            holder.button.setTextColor(Color.parseColor(button.getTitleColor()));}


        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button.getTargetPath() != null) {
                    linkOpened = true;
                    // Only the text "false", in any case, opens the path outside the app; any
                    // other value goes to the in-app web view with the title "Follow Us".
                    if (button.getIsInternal().equalsIgnoreCase("false")) {
                        Intent intend = new Intent(Intent.ACTION_VIEW, Uri.parse(button.getTargetPath()));
                        // ACTION_VIEW with no app able to handle the URI throws
                        // ActivityNotFoundException.
                        context.startActivity(intend);
                    } else {
                        // The cast requires the adapter's context to be a FragmentActivity.
                        NavigationUtils.openWebViewWithContent((FragmentActivity) context, "", button.getTargetPath(), "Follow Us");
                    }
                }

                // Runs after the link handling and also when the target path is null, so the
                // dialog closes on every tap from a MainActivity.
                if (context!=null && context instanceof MainActivity)
                    ((MainActivity) context).dismissInterstitialDialog();

            }
        });
        if (button.getImagePath() != null) {
            RequestBuilder request = Glide.with(context).asBitmap().load(button.getImagePath());
            request = (RequestBuilder) request.centerInside();
            // SimpleTarget receives the decoded bitmap instead of loading into an ImageView, so
            // the logo becomes the view's background drawable rather than its image source.
            request.into(new com.bumptech.glide.request.target.SimpleTarget() {

                @Override
                public void onResourceReady(Object resource, Transition glideAnimation) {
                    // The raw RequestBuilder makes Glide call the Object overload; it casts and
                    // forwards to the typed Bitmap overload.
                    onResourceReady((Bitmap) resource, glideAnimation);
                }

                public void onResourceReady(Bitmap resource, Transition glideAnimation) {
                    holder.logo.setBackgroundDrawable(new BitmapDrawable(context.getResources(), resource));
                }
            });
        }


    }


    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public android.widget.Button button;
        public RelativeLayout container;


        public ButtonViewHolder(View itemView) {
            super(itemView);

            this.logo = (ImageView) itemView.findViewById(R.id.logo);
            this.button = (android.widget.Button) itemView.findViewById(R.id.button);
            this.container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interstitialpopuplistitem, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list passed to the constructor, so that list must be
        // non-null.
        return buttons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindButton((ButtonViewHolder)holder, position);
    }
}
