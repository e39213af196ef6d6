/*
 * Robolectric tests of the launcher and the editor screen. Test photos are built in memory with a
 * red left half and a blue right half, so a single pixel shows which side ended up where. open()
 * puts a photo straight into Yogi_Corpo_Utill.finalbmp, while startWith() goes through the real
 * pick flow using a saved file. After starting the editor, each test runs the main looper with
 * idle(), so posted work is finished before the assertions.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yogi_cropo.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** A photo whose left half is red and right half blue. */
    static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns from width/2 onwards are blue; for width 40 that is x = 20 to 39.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        return photo;
    }

    static void idle() {
        // Runs everything queued on the main looper, so posted work is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's pick answered with the photo file, as the gallery would; returns the editor it opens. */
    static Yogi_Corpo_PhotoEditor startWith(File file) {
        Yogi_Corpo_MainActivity main = Robolectric.setupActivity(Yogi_Corpo_MainActivity.class);
        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with a file Uri, which the content resolver can open directly.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The editor is built from the intent the launcher started, so it starts exactly as it
        // would in the app.
        Yogi_Corpo_PhotoEditor editor = Robolectric.buildActivity(Yogi_Corpo_PhotoEditor.class, next).setup().get();
        idle();
        return editor;
    }

    static Yogi_Corpo_PhotoEditor open(Bitmap photo) {
        Yogi_Corpo_Utill.finalbmp = photo;
        Yogi_Corpo_PhotoEditor editor = Robolectric.setupActivity(Yogi_Corpo_PhotoEditor.class);
        idle();
        return editor;
    }

    static Bitmap shown(android.widget.ImageView image) {
        // Assumes the image view holds a BitmapDrawable; any other drawable fails with a cast
        // error.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void startOpensEditorWithPickedPhoto() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps colours exactly, so the blue check on the decoded photo needs no
            // tolerance.
            photo(40, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Yogi_Corpo_PhotoEditor editor = startWith(file);
        assertEquals(40, shown(editor.image).getWidth());
        // Pixel (30, 5) lies in the blue right half, which shows the picked photo arrived
        // unmirrored.
        assertEquals(Color.BLUE, shown(editor.image).getPixel(30, 5));
        Typeface font = editor.headertext.getTypeface();
        // The header text must use a typeface other than the default one.
        assertTrue(font != null && font != Typeface.DEFAULT);
        // A good photo must not raise a dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void editorWithoutPhotoShowsDialogAndOkCloses() {
        // Without a photo, the editor shows a dialog and finishes only once OK is pressed.
        Yogi_Corpo_PhotoEditor editor = open(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void categoryLabelsOpenOneListAndSecondTapHidesIt() {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        TextView[] labels = {editor.txtall, editor.txtlove, editor.txtflower, editor.txtcrown, editor.txtanimal, editor.txtother};
        RecyclerView[] lists = {editor.recyclerView, editor.recyclerLove, editor.recyclerFlower, editor.recyclerCrown, editor.recyclerAnimal, editor.recyclerOther};
        // The colour a label takes while its list is open; closed labels are black.
        int open = editor.getResources().getColor(R.color.text);
        // Each click must open its own list and close all the others.
        for (int i = 0; i < labels.length; i++) {
            labels[i].performClick();
            for (int j = 0; j < labels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, lists[j].getVisibility());
                assertEquals(i == j ? open : Color.BLACK, labels[j].getCurrentTextColor());
            }
        }
        // Clicking the open label again closes its list.
        editor.txtother.performClick();
        assertEquals(View.GONE, editor.recyclerOther.getVisibility());
        assertEquals(Color.BLACK, editor.txtother.getCurrentTextColor());
    }

    @Test
    public void backButtonAndBackKeyReturnToMainScreen() {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        // Both the on-screen back button and the back key must start the launcher and finish the
        // editor. Only the key path is also checked for FLAG_ACTIVITY_CLEAR_TASK.
        editor.findViewById(R.id.btn_bck).performClick();
        assertEquals(Yogi_Corpo_MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        editor = open(photo(40, 20));
        // Both halves of a key press are sent, as a real back press delivers them.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(Yogi_Corpo_MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void scrollingToolBarPastHalfHidesHint() {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        // getMaxScrollAmount is half the view's width. At exactly that scroll the hint stays
        // visible, and 10 px past it the hint is hidden.
        int half = editor.scrollView.getMaxScrollAmount();
        editor.scrollView.scrollTo(half, 0);
        assertEquals(View.VISIBLE, editor.img_blink.getVisibility());
        editor.scrollView.scrollTo(half + 10, 0);
        assertEquals(View.GONE, editor.img_blink.getVisibility());
    }
}
