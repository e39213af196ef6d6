/*
 * Screens built on this class call show() for every new result. show() updates both the preview
 * and the bitmap field that done will publish. source is read once from the editor's static
 * edBitmap in onCreate, and subclasses and addButton fill the tools container.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The part the tool screens share: shows the editor's edBitmap, lets the screen change it, and
 * on done puts the changed bitmap in edBitmap and finishes. The back key leaves edBitmap as it was.
 */
public abstract class Yogi_Corpo_ToolActivity extends Activity {

    ImageView image;
    LinearLayout tools;
    /** edBitmap as this screen found it. */
    Bitmap source;
    /** The changed bitmap the preview shows. */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yogi_cropo_activity_tool);
        image = (ImageView) findViewById(R.id.image);
        tools = (LinearLayout) findViewById(R.id.tools);
        source = Yogi_Corpo_PhotoEditor.edBitmap;
        // Because source is shown first, pressing done with no change hands back the same bitmap.
        show(source);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this click writes edBitmap, so leaving the screen any other way keeps the
                // old value.
                Yogi_Corpo_PhotoEditor.edBitmap = bitmap;
                finish();
            }
        });
    }

    void show(Bitmap changed) {
        bitmap = changed;
        image.setImageBitmap(changed);
    }

    void addButton(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        tools.addView(button);
    }

    /**
     * Draws src through a ColorMatrixColorFilter onto a new ARGB_8888 bitmap of the same size, so
     * src itself is never changed.
     */
    static Bitmap filter(Bitmap src, ColorMatrix colorMatrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
