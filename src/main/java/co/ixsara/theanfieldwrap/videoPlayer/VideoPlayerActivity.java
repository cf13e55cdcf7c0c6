package co.ixsara.theanfieldwrap.videoPlayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.view.SurfaceView;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.utils.BaseActivity;

import org.parceler.Parcels;

/**
 * Full-screen playback of one video: the video comes in "PARCEL_VIDEO"; VideoPlayerService plays
 * it (handed on as "VIDEO") and this screen shows the service's player on its surface. A video
 * that may play in the background goes on playing when the screen closes; a YouTube one stops.
 */
public class VideoPlayerActivity extends BaseActivity {
    /**
     * The extra key under which callers pass the video, wrapped with Parcels.
     */
    public static final String PARCEL_VIDEO = "PARCEL_VIDEO";

    private SurfaceView surface;
    private Video video;
    private VideoPlayerService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service may already hold a player. It is shown on this surface only once the
            // binding arrives, so nothing appears before then.
            service = ((VideoPlayerService.VideoPlayerBinder) binder).getService();
            if (service.player != null) service.player.setVideoSurfaceView(surface);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        surface = findViewById(R.id.sv_video);
        video = Parcels.unwrap(getIntent().getParcelableExtra(PARCEL_VIDEO));
        ((TextView) findViewById(R.id.txt_video_player_title)).setText(Html.fromHtml(video.getTitle()));

        Intent play = new Intent(this, VideoPlayerService.class).putExtra("VIDEO", Parcels.wrap(video));
        // The service prepares its player once, on its first start: one left playing in the
        // background is stopped, so this video is the one it plays.
        stopService(play);
        startService(play);
        // The service was also started above, so after unbinding it goes on running until
        // something stops it.
        bindService(play, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The surface is detached before unbinding, while the service is still held. The player
        // can outlive this screen.
        if (service != null && service.player != null) service.player.clearVideoSurfaceView(surface);
        unbindService(connection);
        // isFinishing keeps a recreation, such as a rotation, from stopping playback. Only a
        // closing YouTube video stops the service. Any other type goes on in the background.
        if (isFinishing() && "youtube".equals(video.getType())) stopService(new Intent(this, VideoPlayerService.class));
        super.onDestroy();
    }
}
