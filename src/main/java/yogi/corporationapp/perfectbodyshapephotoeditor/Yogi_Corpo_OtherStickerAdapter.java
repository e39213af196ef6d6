/*
 * Lists the stickers in the Other asset folder and passes a tapped position on to the editor's
 * setStickerOther.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_OtherStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_OtherStickerAdapter(Context context, String[] names) {
        super(context, "Other", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerOther(position);
    }
}
