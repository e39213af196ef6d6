/*
 * Each subclass fixes an asset folder name and what a pick does. The constructor casts the context
 * to Yogi_Corpo_PhotoEditor, so constructing one with any other context throws ClassCastException.
 * The editor is also used for creating views, loading assets and reading resources.
 */
package yogi.corporationapp.perfectbodyshapephotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The part the sticker adapters share: shows the image folder + "/" + name from the assets for
 * every name, and hands a tap at a position to {@link #onPick}.
 */
public abstract class Yogi_Corpo_StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Yogi_Corpo_PhotoEditor editor;
    private final String folder;
    private final String[] names;

    Yogi_Corpo_StickerAdapter(Context context, String folder, String[] names) {
        this.editor = (Yogi_Corpo_PhotoEditor) context;
        this.folder = folder;
        this.names = names;
    }

    abstract void onPick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(editor);
        // Converts 56 dp to pixels with the screen density. Example: density 2 gives 112 px.
        int size = (int) (56 * editor.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The empty body makes an anonymous subclass, because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        try {
            // The asset is decoded on every bind. If opening fails, the error is logged and the
            // view keeps whatever image it showed before.
            InputStream is = editor.getAssets().open(folder + "/" + names[position]);
            view.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a list change after binding still reports
                // the item's current position.
                onPick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
