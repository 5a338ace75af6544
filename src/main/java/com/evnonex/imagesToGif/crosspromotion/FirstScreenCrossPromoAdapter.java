/*
 * Binds a list of LaunchDataModel entries to rows of a RecyclerView, each row showing an app name
 * and an icon. onCreateViewHolder inflates the row layout and the holder looks up its two views
 * once. onBindViewHolder then fills them for a position from the shared list, with Picasso loading
 * the icon.
 */
package com.evnonex.imagesToGif.crosspromotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.imagesToGif.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder>{

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly; it must not be null.
     */
    private ArrayList<LaunchDataModel> data;

    public FirstScreenCrossPromoAdapter(Context context,ArrayList<LaunchDataModel> data){
        this.context = context;
        this.data  = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder{

        ImageView imageCrossPromoFirst;
        TextView tvCrossPromoFirst;

        FirstScreenCrossPromoHolder(View itemView) {
            super(itemView);

            imageCrossPromoFirst = itemView.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst = itemView.findViewById(R.id.tvCrossPromoFirst);
        }
    }

    @Override
    public void onBindViewHolder(FirstScreenCrossPromoHolder holder, int position) {

        holder.tvCrossPromoFirst.setText(data.get(position).getApp_name());
        // Picasso scales the icon to 280 by 280 pixels, and NO_CACHE with NO_STORE skips its
        // memory cache on both read and write, so every bind loads the image again.
        Picasso.with(context).load(data.get(position).getIcon_url()).resize(280, 280).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.imageCrossPromoFirst);
    }

    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo, parent, false);
        return new FirstScreenCrossPromoHolder(v);
    }
}
