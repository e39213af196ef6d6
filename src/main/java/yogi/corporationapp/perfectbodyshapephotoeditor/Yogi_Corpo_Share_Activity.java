/*
 * Reads the path extra and decodes that file into the image view. The share button sends a file
 * Uri of the same path as an image/jpeg stream through the system chooser, so the picture shown
 * and the one shared always come from the same file.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/** Shows the picture saved at the extra "path" and shares it through a chooser. */
public class Yogi_Corpo_Share_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yogi_cropo_activity_share);
        // Declared final so the click listener can capture it.
        final String path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
