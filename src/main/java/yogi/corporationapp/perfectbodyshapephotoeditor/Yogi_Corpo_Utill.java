/*
 * Holds two static bitmaps that the screens set and read directly to pass images between them.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens: finalbmp is the photo given to the editor, bmpsticker the
 * sticker being added.
 */
public class Yogi_Corpo_Utill {
    public static Bitmap finalbmp;
    public static Bitmap bmpsticker;
}
