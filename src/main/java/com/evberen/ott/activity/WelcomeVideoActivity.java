/*
 * Full-screen activity that plays a welcome video once and then closes with RESULT_OK. onCreate
 * inflates the layout, hides the skip text, shows the close image and starts playback. Completion,
 * back, skip or close each set RESULT_OK and finish. The lifecycle callbacks share savedPosition
 * and the dismissed flag: pausing or stopping stores the playback position, and starting or
 * resuming seeks back to it unless the video was dismissed.
 */
package com.evberen.ott.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;

public class WelcomeVideoActivity extends AppCompatActivity {
    private VideoView videoView;
    private TextView skipText;
    /**
     * Milliseconds into the video, written by onPause and onStop and read by onStart and onResume;
     * starts at 0.
     */
    private int savedPosition = 0;
    private ImageView closeImage;
    /**
     * Set by skip or close so that lifecycle callbacks running during finish do not restart
     * playback.
     */
    private boolean dismissed = false;


    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // draw the content behind the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.welcome_video);
        videoView = findViewById(R.id.welcome_video);
        skipText = findViewById(R.id.skip_text);
        skipText.setVisibility(View.GONE);
        closeImage = findViewById(R.id.closeimg);
        closeImage.setVisibility(View.VISIBLE);
        playWelcomeVideo();
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping and nulling the view before finish makes onPause and onStop skip their
                // position save.
                dismissed = true;
                videoView.stopPlayback();
                videoView = null;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Same steps as the skip handler; this is the control the user sees, since the skip text
        // starts as GONE.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissed = true;
                videoView.stopPlayback();
                videoView = null;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition(); // Get the current location
            videoView.pause(); // Pause playback
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a return to the foreground both onStart and onResume run, so the seek and start
        // happen twice, both to the same savedPosition.
        if (videoView != null && !dismissed) {
            videoView.seekTo(savedPosition);
            videoView.start(); // start playback
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (videoView != null && !dismissed) {
            videoView.seekTo(savedPosition);
            videoView.start(); // start playback
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition(); // Get the current location
            videoView.pause(); // Pause playback
        }
    }

    public void playWelcomeVideo() {
        videoView.setVisibility(View.VISIBLE);
        videoView.setKeepScreenOn(true);

        // The video is a resource bundled in this app's package, addressed by an android.resource
        // URI.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131886084"));
        if (SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()) != null)
            SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext()).getWelcomeVideoUrl();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion returns the same RESULT_OK as skip, close and back.
                WelcomeVideoActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        // Called before the media is prepared; VideoView begins playback once preparation
        // completes.
        videoView.start();
    }
}
