/*
 * Lists the stickers in the Love asset folder and passes a tapped position on to the editor's
 * setStickerLove.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_LoveStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_LoveStickerAdapter(Context context, String[] names) {
        super(context, "Love", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerLove(position);
    }
}
