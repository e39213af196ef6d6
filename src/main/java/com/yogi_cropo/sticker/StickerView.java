/*
 * Keeps a single Matrix that both drawing and touch handling read. Gestures only ever
 * post-concatenate onto it, so every move, scale and rotation builds on the previous one. onDraw
 * and onTouchEvent both get the sticker's on-screen corners from corners(), so the frame, the
 * handles and the hit tests always match the current matrix. A down touch chooses one mode,
 * isMoving or isResizing. Later move events turn the finger's step since lastX/lastY into a change
 * of the matrix, and up or cancel ends the mode.
 */
package com.yogi_cropo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import yogi.corporationapp.perfectbodyshapephotoeditor.R;

/**
 * A view laid over the whole frame that draws one sticker bitmap through a matrix, first centred.
 * In edit it shows a frame, a delete handle at the top-left corner and a resize handle at the
 * bottom-right one. Dragging the sticker moves it; dragging the resize handle scales and rotates
 * it about its centre. A touch outside the sticker is not consumed.
 */
public class StickerView extends View {

    /**
     * These callbacks are raised only from ACTION_DOWN in onTouchEvent, and each one is skipped
     * when no listener is set.
     */
    public interface OperationListener {
        /**
         * Called when a down touch lands within the delete handle's radius while the view is in
         * edit. The view does not remove itself.
         */
        void onDeleteClick();

        /**
         * Called when the sticker body is touched while not in edit. The view never sets isInEdit
         * on its own, so edit mode turns on only if the listener calls setInEdit(true).
         */
        void onEdit(StickerView stickerView);

        /**
         * Called on every down touch on the sticker body, and before onEdit.
         */
        void onTop(StickerView stickerView);
    }

    /**
     * Maps bitmap coordinates to view coordinates.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint();
    private final Bitmap deleteBitmap;
    private final Bitmap resizeBitmap;
    /**
     * Null until SetStickerBitmap is called. While it is null, drawing and touch handling do
     * nothing.
     */
    private Bitmap mBitmap;
    private boolean isInEdit;
    /**
     * Set by ACTION_DOWN and cleared on up or cancel. The down branches set at most one of
     * isMoving and isResizing.
     */
    private boolean isMoving;
    private boolean isResizing;
    /**
     * Position of the previous handled event, so the first move of a gesture is measured from its
     * down point.
     */
    private float lastX;
    private float lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_resize);
    }

    /**
     * This does not re-centre the sticker. Centring happens only in onSizeChanged, so a bitmap set
     * after layout keeps the current matrix.
     */
    public void SetStickerBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * setTranslate discards any earlier scale or rotation. Example: a 200x100 bitmap in a 1000x600
     * view lands at (400, 250).
     */
    private void centre(int width, int height) {
        matrix.setTranslate((width - mBitmap.getWidth()) / 2f, (height - mBitmap.getHeight()) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first layout, when the old width is 0, so later size changes do not
        // undo the user's edits.
        if (oldw == 0 && mBitmap != null) {
            centre(w, h);
        }
    }

    /** The sticker's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        // mapPoints transforms the array in place, so the corners include any rotation and scale.
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            float[] c = corners();
            // Draws the four edges. The modulo wraps the last one, so i=6 joins c[6],c[7] back to
            // c[0],c[1].
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawBitmap(deleteBitmap, c[0] - deleteBitmap.getWidth() / 2f, c[1] - deleteBitmap.getHeight() / 2f, null);
            canvas.drawBitmap(resizeBitmap, c[4] - resizeBitmap.getWidth() / 2f, c[5] - resizeBitmap.getHeight() / 2f, null);
        }
    }

    /**
     * The hit area is a circle whose radius is half the handle's larger side. Example: a 48x40
     * handle accepts touches within 24 px of the corner.
     */
    private boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
        return Math.hypot(x - cx, y - cy) <= Math.max(handle.getWidth(), handle.getHeight()) / 2f;
    }

    /**
     * Maps the touch back into bitmap space through the inverse matrix, so the test follows a
     * rotated sticker exactly instead of using a bounding box.
     */
    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views below.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // The corners are read before this event changes the matrix, so a resize step uses the
        // centre as it was before the step.
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first, so it wins where the handle overlaps the sticker. The
                // early return leaves lastX/lastY untouched and both flags false.
                if (isInEdit && onHandle(deleteBitmap, c[0], c[1], x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                // Resize is checked before the body, so a touch on the handle resizes even where
                // the handle covers the sticker.
                if (isInEdit && onHandle(resizeBitmap, c[4], c[5], x, y)) {
                    isResizing = true;
                } else if (onSticker(x, y)) {
                    isMoving = true;
                    if (operationListener != null) {
                        operationListener.onTop(this);
                        if (!isInEdit) {
                            operationListener.onEdit(this);
                        }
                    }
                } else {
                    // Not consuming the down event lets a view beneath take the gesture, and the
                    // rest of the gesture is then not delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMoving) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (isResizing) {
                    // The centre is the midpoint of the top-left to bottom-right diagonal, which
                    // stays fixed under a scale or rotation about it.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    // The scale factor is the ratio of the finger's distance from the centre now
                    // to before. Example: moving from 50 px out to 75 px out gives 1.5.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    // The rotation is the change of the finger's angle around the centre. A step
                    // across the ±180° line comes out near ±360°, which gives the same rotation.
                    double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    // A uniform scale and a rotation about the same point commute, so their order
                    // does not matter.
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) degrees, cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                isResizing = false;
                break;
        }
        // Stored after every handled event, including up, so each new gesture measures from its
        // own down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
