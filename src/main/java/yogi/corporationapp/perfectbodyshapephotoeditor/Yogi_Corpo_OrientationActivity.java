/*
 * Each button owns a fixed matrix and applies it to the current preview bitmap rather than to the
 * source. Repeated clicks therefore accumulate; two rotates, for example, turn the photo by 180°.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

/** Rotates the photo by 90° and flips it horizontally or vertically. */
public class Yogi_Corpo_OrientationActivity extends Yogi_Corpo_ToolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton(R.string.rotate, new Transform(90, 1, 1));
        addButton(R.string.flip_horizontal, new Transform(0, -1, 1));
        addButton(R.string.flip_vertical, new Transform(0, 1, -1));
    }

    class Transform implements View.OnClickListener {
        final Matrix matrix = new Matrix();

        Transform(float degrees, float scaleX, float scaleY) {
            matrix.setRotate(degrees);
            // A scale of -1 on one axis mirrors the image. createBitmap moves the transformed
            // bounds back to start at 0,0.
            matrix.postScale(scaleX, scaleY);
        }

        @Override
        public void onClick(View v) {
            show(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }
}
