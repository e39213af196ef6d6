/*
 * Lists the stickers in the Crown asset folder and passes a tapped position on to the editor's
 * setStickerCrown.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_CrownStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_CrownStickerAdapter(Context context, String[] names) {
        super(context, "Crown", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerCrown(position);
    }
}
