/*
 * Supplies tiles for an attachment grid: each FilesType becomes an image tile whose background is
 * chosen from its name and the isFile flag, and no bitmap is loaded. Taps and long presses are
 * forwarded, with the position from bind time, to optional listeners set through
 * setOnClickListener and setLongClickListener. The constructor keeps the caller's list itself. A
 * null or empty list yields zero items.
 */
package com.bralavan.crm.adapter.companyManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.companyManager.FilesType;

import java.util.List;

public class FollowRecordPictureAdapter extends RecyclerView.Adapter<FollowRecordPictureAdapter.ViewHolder> {

    private Context context;
    private List<FilesType> beans;
    /**
     * When true, every tile not named "add" gets the generic file icon instead of the picture
     * icon.
     */
    private boolean isFile;


    public interface OnClickListener {
        void onClick(int position, View v);
    }

    public interface OnLongClickListener {
        void onLongClick(int position, View v);
    }

    private OnClickListener clickListener;
    private OnLongClickListener longListener;

    public FollowRecordPictureAdapter(Context context, List<FilesType> beans, boolean isFile) {
        this.context = context;
        this.beans = beans;
        this.isFile = isFile;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root creates the tile without layout params from the grid.
        View inflate = View.inflate(context, R.layout.list_follow_record_picture_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setData(beans.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A View keeps a single click listener, so this one runs on tap; clickListener is read at
        // tap time, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position, v);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longListener != null) {
                    longListener.onLongClick(position, v);
                }
                // The long press is consumed when a long-click listener is set, so the click
                // listener does not also fire when the finger lifts.
                return longListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, for example, and 2 for a two-element list.
        if (beans != null && beans.size() > 0) {
            return beans.size();
        }
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.picture);
        }

        /**
         * Background and bitmap are cleared first so a recycled tile drops its previous look. A
         * name equal to "add" shows the add icon; otherwise isFile picks the icon. getName must
         * not return null, since equals is called on it.
         */
        public void setData(FilesType data) {
            imageView.setBackgroundResource(0);
            imageView.setImageBitmap(null);
            if (data.getName().equals("add")) {
                imageView.setBackgroundResource(R.mipmap.tianjia);
            } else {
                if (isFile) {
                    imageView.setBackgroundResource(R.mipmap.defalut_file);
                } else {
                    imageView.setBackgroundResource(R.mipmap.default_pic);
                }
            }
        }

    }

    public void setLongClickListener(OnLongClickListener longListener) {
        this.longListener = longListener;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
