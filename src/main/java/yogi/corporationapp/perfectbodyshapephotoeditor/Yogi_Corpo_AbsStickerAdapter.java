/*
 * Lists the stickers in the ABS asset folder and passes a tapped position to the editor's
 * setStickerAbs.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_AbsStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_AbsStickerAdapter(Context context, String[] names) {
        super(context, "ABS", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerAbs(position);
    }
}
