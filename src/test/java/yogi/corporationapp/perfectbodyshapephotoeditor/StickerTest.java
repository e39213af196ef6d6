/*
 * Checks the sticker features by driving the editor through clicks and synthetic touches on its
 * frame. Results are read back as rendered pixel colours. A sticker counts as in edit when its
 * delete-handle colour shows at its top-left corner. The editor's static mViews list is read by
 * reflection to check sticker order. Each test opens its own editor, and idle() runs between steps
 * that post work.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.idle;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.open;
import static yogi.corporationapp.perfectbodyshapephotoeditor.EditorTest.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yogi_cropo.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * These are the colours expected inside the stickers from setStickerAll(0) and
     * setStickerLove(0), and at a delete handle's pixel.
     */
    static final int ALL_1 = Color.rgb(229, 57, 53);
    static final int LOVE_1 = Color.rgb(216, 27, 96);
    static final int DELETE_HANDLE = Color.rgb(211, 47, 47);

    static int pixel(View view, int x, int y) {
        // The whole view is redrawn into a new bitmap on every call, so the result shows its
        // current state. Coordinates outside the view make getPixel throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** In edit, the delete handle is drawn on the sticker's top-left corner; the stickers are 48 px square. */
    static boolean inEdit(StickerView sticker, int left, int top) {
        return pixel(sticker, left, top) == DELETE_HANDLE;
    }

    /**
     * Down time, event time and meta state are all zero. The x and y values are in the receiving
     * view's own coordinates.
     */
    static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view, int x, int y) {
        // Down and up land on the same point with no move between them, so the gesture reads as a
        // tap.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    @SuppressWarnings("unchecked")
    static List<View> mViews() throws Exception {
        Field field = Yogi_Corpo_PhotoEditor.class.getDeclaredField("mViews");
        field.setAccessible(true);
        // Passing null works only because mViews is static. Renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        return (List<View>) field.get(null);
    }

    @Test
    public void everyCategoryAddsStickerFromItsFolderInEdit() throws Exception {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        editor.tatto.performClick();
        String[] folders = {"ALL", "Love", "Flower", "Crown", "Animal", "Other"};
        TextView[] labels = {editor.txtall, editor.txtlove, editor.txtflower, editor.txtcrown, editor.txtanimal, editor.txtother};
        RecyclerView[] lists = {editor.recyclerView, editor.recyclerLove, editor.recyclerFlower, editor.recyclerCrown, editor.recyclerAnimal, editor.recyclerOther};
        FrameLayout frame = editor.frameLayout;
        for (int i = 0; i < folders.length; i++) {
            labels[i].performClick();
            idle();
            // Item 1 is clicked so that it matches entry 1 of the folder's asset list below. This
            // assumes the adapter lists files in AssetManager order.
            lists[i].findViewHolderForAdapterPosition(1).itemView.performClick();
            idle();
            String name = folders[i] + "/" + editor.getAssets().list(folders[i])[1];
            assertTrue(BitmapFactory.decodeStream(editor.getAssets().open(name)).sameAs(Yogi_Corpo_Utill.bmpsticker));
            // Each click adds one child after the one already in the frame, so the first category
            // gives 2 children and the sixth gives 7.
            assertEquals(i + 2, frame.getChildCount());
            // A 48 px sticker centred in the frame has its top-left corner at centre − 24 on each
            // axis.
            int left = frame.getWidth() / 2 - 24, top = frame.getHeight() / 2 - 24;
            assertTrue(inEdit((StickerView) frame.getChildAt(i + 1), left, top));
            // The i > 0 guard skips the first category, which has no earlier sticker. From the
            // second one on, the sticker added before must have left edit.
            assertFalse(i > 0 && inEdit((StickerView) frame.getChildAt(i), left, top));
        }
    }

    @Test
    public void stickersMoveResizeRotateTakeEditAndDelete() throws Exception {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        editor.setStickerAll(0);
        editor.setStickerLove(0);
        idle();
        FrameLayout frame = editor.frameLayout;
        // Love was added last, so it is the top child and the one a touch at the centre first
        // hits.
        StickerView all = (StickerView) frame.getChildAt(1), love = (StickerView) frame.getChildAt(2);
        int cx = frame.getWidth() / 2, cy = frame.getHeight() / 2;

        // Dragging the top sticker moves it.
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(frame, MotionEvent.ACTION_UP, cx + 100, cy);
        assertEquals(LOVE_1, pixel(love, cx + 100, cy));
        // After the 100 px drag, love's old centre is transparent (alpha 0) in its own rendering.
        assertEquals(0, Color.alpha(pixel(love, cx, cy)));

        // Touching the older sticker makes it the one in edit and the last in mViews.
        tap(frame, cx, cy);
        assertTrue(inEdit(all, cx - 24, cy - 24));
        // Love's top-left corner is now cx + 100 − 24 = cx + 76.
        assertFalse(inEdit(love, cx + 76, cy - 24));
        assertEquals(Arrays.asList(love, all), mViews());

        // The resize handle, dragged from 45° to 135° and twice as far out, scales by 2 and turns by 90°.
        touch(frame, MotionEvent.ACTION_DOWN, cx + 24, cy + 24);
        touch(frame, MotionEvent.ACTION_MOVE, cx - 48, cy + 48);
        touch(frame, MotionEvent.ACTION_UP, cx - 48, cy + 48);
        // The doubled sticker spans ±48 px, so cx − 40 lies inside it.
        assertEquals(ALL_1, pixel(all, cx - 40, cy));
        assertTrue(inEdit(all, cx + 48, cy - 48));

        // The delete handle, now top-right, removes the sticker from the screen and from mViews.
        tap(frame, cx + 48, cy - 48);
        // Only the first child and love remain.
        assertEquals(2, frame.getChildCount());
        assertEquals(Arrays.asList(love), mViews());

        // A touch outside the sticker reaches the photo, which ends edit.
        tap(frame, cx + 100, cy);
        assertTrue(inEdit(love, cx + 76, cy - 24));
        tap(frame, 5, 5);
        assertFalse(inEdit(love, cx + 76, cy - 24));
    }

    @Test
    public void tattooAndAbsButtonsSwitchPanelsAndAbsItemAddsItsDrawable() {
        Yogi_Corpo_PhotoEditor editor = open(photo(40, 20));
        editor.tatto.performClick();
        assertEquals(View.VISIBLE, editor.reltatto.getVisibility());
        assertEquals(View.VISIBLE, editor.relimage.getVisibility());
        assertEquals(View.GONE, editor.releabs.getVisibility());
        editor.abs.performClick();
        assertEquals(View.VISIBLE, editor.releabs.getVisibility());
        assertEquals(View.INVISIBLE, editor.reltatto.getVisibility());
        assertEquals(View.GONE, editor.relimage.getVisibility());
        idle();
        // The item at adapter position 2 is expected to add drawable abs_3.
        editor.recyclerabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), R.drawable.abs_3).sameAs(Yogi_Corpo_Utill.bmpsticker));
        // The abs sticker is added as one child after the first.
        assertEquals(2, editor.frameLayout.getChildCount());
    }
}
