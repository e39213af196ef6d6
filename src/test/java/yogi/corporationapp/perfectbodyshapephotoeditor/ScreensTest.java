/*
 * Robolectric tests of the tool screens and of saving and sharing. Each tool test clicks an editor
 * button, builds the screen from the intent it started and drives its tools. It then calls done(),
 * which presses done and pauses and resumes the editor, after which the editor must show the very
 * bitmap left in edBitmap. The save test places two stickers and drags one. It then checks the
 * written file and the share screen it leads to, and finally the cases of no photo and of a save
 * that fails.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.idle;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.open;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.photo;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.shown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static ActivityController<Yogi_Corpo_PhotoEditor> editor(Bitmap photo) {
        // The photo has to be in place before setup builds the editor.
        Yogi_Corpo_Utill.finalbmp = photo;
        return Robolectric.buildActivity(Yogi_Corpo_PhotoEditor.class).setup();
    }

    /** Clicks the editor's button and builds the screen it starts. */
    static <T extends Activity> T screen(Yogi_Corpo_PhotoEditor editor, View button, Class<T> type) {
        button.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // Fails unless the button started the expected screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Done on the screen, then the editor comes back to the front. */
    static Bitmap done(Yogi_Corpo_ToolActivity screen, ActivityController<Yogi_Corpo_PhotoEditor> editor) {
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        // Pausing and resuming lets the editor take up the new edBitmap. The next check requires
        // the very same object to be shown, not a copy.
        editor.pause().resume();
        assertSame(Yogi_Corpo_PhotoEditor.edBitmap, shown(editor.get().image));
        return Yogi_Corpo_PhotoEditor.edBitmap;
    }

    @Test
    public void orientationRotatesAndFlipsAndBackChangesNothing() {
        Bitmap photo = photo(40, 20);
        // A green top-left pixel shows where that corner ends up after each transform.
        photo.setPixel(0, 0, Color.GREEN);
        ActivityController<Yogi_Corpo_PhotoEditor> editor = editor(photo);
        Yogi_Corpo_ToolActivity screen = screen(editor.get(), editor.get().orientation, Yogi_Corpo_OrientationActivity.class);
        // Flip vertical moves (0,0) to (0,19) in the 40x20 photo.
        screen.tools.getChildAt(2).performClick();
        assertEquals(Color.GREEN, screen.bitmap.getPixel(0, 19));
        // Flip horizontal then takes (0,19) to (39,19), because transforms act on the current
        // preview and stack.
        screen.tools.getChildAt(1).performClick();
        assertEquals(Color.GREEN, screen.bitmap.getPixel(39, 19));
        // Rotating by 90° maps (39,19) of the 40x20 image to (0,39) of a 20x40 one.
        screen.tools.getChildAt(0).performClick();
        Bitmap result = done(screen, editor);
        assertEquals(20, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.GREEN, result.getPixel(0, 39));

        screen = screen(editor.get(), editor.get().orientation, Yogi_Corpo_OrientationActivity.class);
        screen.tools.getChildAt(0).performClick();
        // A rotate followed by back must leave edBitmap as the earlier result.
        screen.onBackPressed();
        assertSame(result, Yogi_Corpo_PhotoEditor.edBitmap);
    }

    @Test
    public void effectsTurnPhotoGraySepiaAndNegative() {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A single flat colour, so any pixel shows the effect's result.
        photo.eraseColor(Color.rgb(200, 100, 50));
        ActivityController<Yogi_Corpo_PhotoEditor> editor = editor(photo);
        int[] before = null;
        // Each effect runs on a fresh screen whose source is the previous effect's result, so
        // sepia tints the grey and negative inverts the sepia.
        for (int effect = 0; effect < 3; effect++) {
            Yogi_Corpo_ToolActivity screen = screen(editor.get(), editor.get().effects, Yogi_Corpo_EffectsActivity.class);
            screen.tools.getChildAt(effect).performClick();
            int c = done(screen, editor).getPixel(1, 1);
            int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
            if (effect == 0) {
                // Grey must have equal channels that differ from the original red of 200.
                assertTrue(rgb[0] == rgb[1] && rgb[1] == rgb[2] && rgb[0] != 200);
            } else if (effect == 1) {
                // Sepia keeps red at the grey value, since its red scale is 1, and lowers green,
                // then blue further.
                assertTrue(rgb[0] == before[0] && rgb[0] > rgb[1] && rgb[1] > rgb[2]);
            } else {
                for (int k = 0; k < 3; k++) {
                    // The negative of each channel must match within 1 to allow for rounding.
                    assertEquals(255 - before[k], rgb[k], 1);
                }
            }
            before = rgb;
        }
    }

    @Test
    public void enhancerBarsChangePreviewAndDoneHandsItOver() {
        ActivityController<Yogi_Corpo_PhotoEditor> editor = editor(photo(40, 20));
        Yogi_Corpo_CBSSActivity screen = screen(editor.get(), editor.get().enhancer, Yogi_Corpo_CBSSActivity.class);
        // Each bar is moved off its neutral value, and the preview must change every time.
        for (SeekBar bar : new SeekBar[]{screen.contrast, screen.brightness, screen.saturation, screen.sharpness}) {
            Bitmap before = screen.bitmap.copy(Bitmap.Config.ARGB_8888, false);
            // Sharpness goes from 0 to 100 and the others from 100 to 50. In this photo,
            // sharpening can only change pixels along the red-blue edge.
            bar.setProgress(bar == screen.sharpness ? 100 : 50);
            assertFalse(before.sameAs(screen.bitmap));
        }
        // done must hand over the preview bitmap itself.
        assertSame(screen.bitmap, done(screen, editor));
    }

    @Test
    public void doneSavesPhotoWithStickersAndSharesIt() throws Exception {
        ActivityController<Yogi_Corpo_PhotoEditor> controller = editor(photo(40, 20));
        Yogi_Corpo_PhotoEditor editor = controller.get();
        // Adds the first All sticker and the first Love sticker, and idle runs any work posted for
        // them.
        editor.setStickerAll(0);
        editor.setStickerLove(0);
        idle();
        int cx = editor.frameLayout.getWidth() / 2, cy = editor.frameLayout.getHeight() / 2;
        // The Love sticker, added last and so on top, takes the drag and ends 100 px to the right,
        // uncovering the All sticker at the centre.
        StickerTest.touch(editor.frameLayout, MotionEvent.ACTION_DOWN, cx, cy);
        StickerTest.touch(editor.frameLayout, MotionEvent.ACTION_MOVE, cx + 100, cy);
        editor.done.performClick();
        assertTrue(editor.isFinishing());

        File file = Yogi_Corpo_PhotoEditor.file;
        // The file must be saved in a folder named after the app on /sdcard.
        assertEquals(new File("/sdcard", editor.getString(R.string.app_name)), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        int[][] expected = {{cx, StickerTest.ALL_1}, {cx + 100, StickerTest.LOVE_1}};
        for (int[] spot : expected) {
            int c = saved.getPixel(spot[0], cy);
            // Channels are compared within 8 rather than exactly, to allow for small changes from
            // saving.
            assertEquals(Color.red(spot[1]), Color.red(c), 8);
            assertEquals(Color.green(spot[1]), Color.green(c), 8);
            assertEquals(Color.blue(spot[1]), Color.blue(c), 8);
        }

        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(file.getAbsolutePath(), intent.getStringExtra("path"));
        Yogi_Corpo_Share_Activity share = Robolectric.buildActivity(Yogi_Corpo_Share_Activity.class, intent).setup().get();
        assertEquals(saved.getWidth(), shown((android.widget.ImageView) share.findViewById(R.id.image)).getWidth());
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        file.delete();

        // With no photo, done finishes the editor without starting the share screen.
        controller.destroy();
        Yogi_Corpo_PhotoEditor empty = open(null);
        empty.done.performClick();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // A file where the folder should be makes the save fail: no share, and the editor stays.
        File folder = file.getParentFile();
        // Replaces the folder with a plain file of the same name.
        assertTrue(folder.delete() && folder.createNewFile());
        try {
            Yogi_Corpo_PhotoEditor failed = open(photo(40, 20));
            failed.done.performClick();
            assertNull(shadowOf(failed).getNextStartedActivity());
            assertFalse(failed.isFinishing());
            // The failure is reported with the save_failed text as a toast.
            assertEquals(failed.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the blocking file so later runs can create the folder again.
            folder.delete();
        }
    }
}
