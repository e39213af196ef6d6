/*
 * Builds the three colour matrices once and gives each to its own button. A click always filters
 * the untouched source, so pressing another effect replaces the last one instead of stacking on
 * it.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.View;

/** Colour effects on the photo, each a ColorMatrix: grayscale, sepia and negative. */
public class Yogi_Corpo_EffectsActivity extends Yogi_Corpo_ToolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorMatrix grayscale = new ColorMatrix();
        grayscale.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.95f, 0.82f, 1f);
        // preConcat makes grayscale run before the channel scale, so each grey value is tinted
        // with green at 95% and blue at 82% of red.
        sepia.preConcat(grayscale);
        // Maps each colour channel v to 255 - v and leaves alpha as it is.
        ColorMatrix negative = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
        addButton(R.string.grayscale, new Effect(grayscale));
        addButton(R.string.sepia, new Effect(sepia));
        addButton(R.string.negative, new Effect(negative));
    }

    class Effect implements View.OnClickListener {
        final ColorMatrix colorMatrix;

        Effect(ColorMatrix colorMatrix) {
            this.colorMatrix = colorMatrix;
        }

        @Override
        public void onClick(View v) {
            show(filter(source, colorMatrix));
        }
    }
}
