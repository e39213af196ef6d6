/*
 * Lists the stickers in the Flower asset folder and passes a tapped position on to the editor's
 * setStickerFlower.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_FlowerStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_FlowerStickerAdapter(Context context, String[] names) {
        super(context, "Flower", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerFlower(position);
    }
}
