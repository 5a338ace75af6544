/*
 * Fills RecyclerView rows from a list of LaunchDataModel entries, setting each row's label to the
 * app name and loading the icon URL into the image view with Picasso. Each holder looks up its two
 * views once when it is created, so binding only sets content.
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller rather than copied; its size sets the row count, so it must not be
     * null.
     */
    private ArrayList<LaunchDataModel> arrayList;

    public MyAdapter(Context context,ArrayList<LaunchDataModel> arrayList){
        this.arrayList=arrayList;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LaunchDataModel data=arrayList.get(position);
        String name = data.getApp_name();
        String url = data.getIcon_url();

        holder.nameEx.setText(name);
        // Shows progress_animation until the image arrives and scales the image to 400 by 400
        // pixels. It also bypasses Picasso's memory cache for both reading and storing, so a
        // recycled row reloads its icon each time it is bound.
        Picasso.with(context)
                .load(url)
                .resize(400, 400).placeholder(R.drawable.progress_animation).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.iv);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameEx;
        ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            nameEx = itemView.findViewById(R.id.tv1);
            iv = itemView.findViewById(R.id.absW);
        }
    }

}
