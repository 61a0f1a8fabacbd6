/*
 * Plays a video from the URL passed in the "VideoUrl" extra, in a VideoView whose MediaController
 * is anchored to it; initIntent is the matching launcher.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;

public class VideoActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        String vidAddress = null ;
        if(getIntent().getExtras()!=null)
        {
            vidAddress = getIntent().getExtras().getString("VideoUrl");
        }
        VideoView vidView = findViewById(R.id.video_view);
        MediaController vidControl = new MediaController(this);
        vidView.setMediaController(vidControl);
        // Anchoring to the video view places the play and seek controls over the video.
        vidControl.setAnchorView(vidView);
        vidView.requestFocus();
        vidView.setVideoURI(Uri.parse(vidAddress));
        vidView.start();
    }

    /**
     * The extra key must match the "VideoUrl" key that init reads.
     */
    public static void initIntent(Context context,String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("VideoUrl", url);
        context.startActivity(intent);
    }
}
