/*
 * Lists the stickers in the ALL asset folder and passes a tapped position to the editor's
 * setStickerAll.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_AllStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_AllStickerAdapter(Context context, String[] names) {
        super(context, "ALL", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerAll(position);
    }
}
