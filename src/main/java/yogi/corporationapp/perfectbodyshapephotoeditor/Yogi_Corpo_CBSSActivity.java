/*
 * Rebuilds the preview from the untouched source every time a bar moves. The photo goes through
 * one colour matrix and then a sharpening pass. The saturation matrix is set first and the
 * contrast-and-brightness matrix is post-concatenated, so contrast acts on the already desaturated
 * colours. filter returns a new bitmap, which sharpen then changes in place. All four bars are
 * read on each change, so the preview shows their combined setting rather than stacking changes.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Contrast, brightness, saturation and sharpness, each on a SeekBar. The preview is made anew
 * from the photo as this screen found it whenever a bar moves.
 */
public class Yogi_Corpo_CBSSActivity extends Yogi_Corpo_ToolActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * All four are read together on every change.
     */
    SeekBar contrast, brightness, saturation, sharpness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Contrast, brightness and saturation leave the photo as it is at 100 of 200; sharpness at 0.
        contrast = addSeekBar(R.string.contrast, 200, 100);
        brightness = addSeekBar(R.string.brightness, 200, 100);
        saturation = addSeekBar(R.string.saturation, 200, 100);
        sharpness = addSeekBar(R.string.sharpness, 100, 0);
    }

    SeekBar addSeekBar(int label, int max, int progress) {
        TextView text = new TextView(this);
        text.setText(label);
        tools.addView(text);
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(max);
        // The progress is set before the listener is attached, so building a bar never calls
        // onProgressChanged while later bars are still null.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
        tools.addView(seekBar);
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // c scales each channel about mid-grey 128, and b shifts it by -100 to 100. Example:
        // contrast 50 gives c=0.5 and offset 64, so 200 maps to 164 and 0 maps to 64.
        float c = contrast.getProgress() / 100f;
        float b = brightness.getProgress() - 100;
        float offset = 128 * (1 - c) + b;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation.getProgress() / 100f);
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0}));
        // With sharpness 0, sharpen still runs, but its kernel is then the identity.
        show(sharpen(filter(source, colorMatrix), sharpness.getProgress() / 100f));
    }

    /** Sharpens with the kernel: 1 + 4 * amount at the centre, -amount at its four neighbours. */
    static Bitmap sharpen(Bitmap src, float amount) {
        // Writes into a separate array so every pixel is computed from unchanged neighbours, then
        // copies the result back into src and returns src itself.
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        int[] rgb = new int[3];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // Edge pixels lack a neighbour on one side, so they are copied unchanged.
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    out[i] = in[i];
                    continue;
                }
                // Shifts of 16, 8 and 0 pick red, green and blue in turn.
                for (int shift = 16, k = 0; k < 3; shift -= 8, k++) {
                    float sum = (in[i - 1] >> shift & 255) + (in[i + 1] >> shift & 255)
                            + (in[i - w] >> shift & 255) + (in[i + w] >> shift & 255);
                    // Example: with amount 1, a value of 100 whose four neighbours are each 80
                    // gives 5*100-320=180. Results are clamped to 0..255.
                    float v = (1 + 4 * amount) * (in[i] >> shift & 255) - amount * sum;
                    rgb[k] = Math.max(0, Math.min(255, Math.round(v)));
                }
                // Alpha is carried over untouched.
                out[i] = Color.argb(Color.alpha(in[i]), rgb[0], rgb[1], rgb[2]);
            }
        }
        src.setPixels(out, 0, w, 0, 0, w, h);
        return src;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
