// Stand-in for Casty's ExpandedControlsActivity: the full-screen controls of what the cast device
// shows. Here it names the media and plays or pauses it on the stand-in device.
package pl.droidsonroids.casty;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandedControlsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(CastDevice.getContentId());
        Button playPause = new Button(this);
        playPause.setText("Play / pause");
        playPause.setOnClickListener(v -> CastDevice.setState(CastDevice.getState() == CastDevice.PLAYING ? CastDevice.PAUSED : CastDevice.PLAYING));
        layout.addView(title);
        layout.addView(playPause);
        setContentView(layout);
    }
}
