/*
 * Binds each path of the caller's list to a square ImageView built in code. The list is held by
 * reference, so its changes must be reported to the adapter to keep the grid in step.
 */
package com.evnonex.imagesToGif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one square thumbnail per image path, a third of the screen wide, for the three-column
 * grid of GifSecondActivity.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> paths;

    public RecyclerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Decodes the whole file on every bind, with no sampling. A file that fails to decode
        // gives null, which leaves the cell empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells, three of which fill a
        // row exactly.
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        return new ViewHolder(image);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
