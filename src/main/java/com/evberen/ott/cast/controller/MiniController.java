package com.evberen.ott.cast.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;

/**
 * The bar at the bottom of the home screen while media is cast to a device: icon, title, subtitle
 * and a play/pause button. A tap on the bar opens the cast player, a tap on the button toggles
 * playback; both go to the listener (CastManager).
 */
public class MiniController extends RelativeLayout implements MiniControllerView {

    public interface OnMiniControllerChangedListener {

        void onPlayPauseClicked(View v);

        void onTargetActivityInvoked(Context context);

        void onFailed(int command, int value);
    }

    private ImageView icon;
    private TextView title;
    private TextView subTitle;
    private ImageView playPause;
    private ProgressBar loading;
    private OnMiniControllerChangedListener listener;

    public MiniController(Context context) {
        this(context, null);
    }

    public MiniController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mini_controller, this, true);
        icon = findViewById(R.id.mini_controller_icon);
        title = findViewById(R.id.mini_controller_title);
        subTitle = findViewById(R.id.mini_controller_subtitle);
        playPause = findViewById(R.id.mini_controller_play_pause);
        loading = findViewById(R.id.mini_controller_loading);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTargetActivityInvoked(getContext());
                }
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayPauseClicked(v);
                }
            }
        });
    }

    @Override
    public void setPlaybackStatus(int state, int idleReason) {
        loading.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
        playPause.setVisibility(state == 2 || state == 3 ? View.VISIBLE : View.GONE);
        playPause.setBackgroundResource(state == 2 ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
    }

    @Override
    public void setIcon(String url) {
        Glide.with(getContext()).load(url).into(icon);
    }

    @Override
    public void setOnMiniControllerChangedListener(OnMiniControllerChangedListener listener) {
        this.listener = listener;
    }
}
