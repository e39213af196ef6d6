/*
 * Shows one button that starts a gallery pick for any image type. When the pick returns, the
 * chosen image is decoded into the static Yogi_Corpo_Utill.finalbmp, which is how the photo
 * reaches the editor, and the editor is then started.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: picks a photo from the gallery and opens the editor with it.
 */
public class Yogi_Corpo_MainActivity extends Activity {

    /**
     * The request code that onActivityResult checks to recognise the pick's answer.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pick = new Button(this);
        pick.setText(R.string.pick);
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        setContentView(pick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream gives null for data it cannot decode, and the editor is still started
            // in that case.
            Yogi_Corpo_Utill.finalbmp = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException, in which case finalbmp keeps whatever value it had
        // before.
        startActivity(new Intent(this, Yogi_Corpo_PhotoEditor.class));
    }
}
