/*
 * Opens the editor with a real photo and saves what its screen draws as a PNG image under target.
 * EditorTest.startWith supplies the activity. The window's decor view is then drawn into a bitmap
 * of its laid-out size.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would: the main screen's gallery pick is answered with the photo file
 * named by -Dphoto, and a PNG of the editor's screen is saved. Surefire's default names leave this
 * class out of the tests; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With no -Dphoto given, getProperty returns null and the File constructor throws
        // NullPointerException before the editor starts.
        Yogi_Corpo_PhotoEditor editor = EditorTest.startWith(new File(System.getProperty("photo")));
        View screen = editor.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory, so the file lands in that
        // directory's target folder.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }
}
