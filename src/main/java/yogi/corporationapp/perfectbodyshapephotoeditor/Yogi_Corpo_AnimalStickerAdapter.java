/*
 * Lists the stickers in the Animal asset folder and passes a tapped position on to the editor's
 * setStickerAnimal.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;

public class Yogi_Corpo_AnimalStickerAdapter extends Yogi_Corpo_StickerAdapter {

    public Yogi_Corpo_AnimalStickerAdapter(Context context, String[] names) {
        super(context, "Animal", names);
    }

    @Override
    void onPick(int position) {
        editor.setStickerAnimal(position);
    }
}
