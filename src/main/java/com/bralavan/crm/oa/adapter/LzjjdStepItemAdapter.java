/*
 * Lists LzjjdItemBean2 entries, each drawn as a check image and a name, and toggles an entry's
 * choose flag on tap when selection is allowed. The flag is stored on the bean itself. A tap flips
 * it and refreshes the list, and setData then picks the image from the flag. canChoose is fixed
 * when the adapter is constructed.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;

import java.util.List;

public class LzjjdStepItemAdapter extends BaseRecyclerAdapter<LzjjdItemBean2, LzjjdStepItemAdapter.LzjjdItemHolder> {

    private Context context;
    private List<LzjjdItemBean2> list;
    /**
     * Fixed at construction; when false, taps leave every entry unchanged.
     */
    private boolean canChoose;

    public LzjjdStepItemAdapter(Context context, List<LzjjdItemBean2> list, boolean canChoose) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.canChoose = canChoose;
    }

    @Override
    protected LzjjdItemHolder createHolder(View view) {
        return new LzjjdItemHolder(view);
    }

    @Override
    protected void bindHolder(final LzjjdItemHolder holder, final int position, final LzjjdItemBean2 bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canChoose) {
                    return;
                }
                // Flips the flag on the captured bean, so tapping a chosen item unchooses it and
                // tapping again chooses it.
                bean.setChoose(!bean.isChoose());
                // Rebinds every row so the changed item's image is redrawn from its new flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_lzjjd_recy_item2;
    }

    class LzjjdItemHolder extends RecyclerView.ViewHolder {
        private final ImageView imgTitle;
        private final TextView tvTitle;

        public LzjjdItemHolder(@NonNull View itemView) {
            super(itemView);
            imgTitle = itemView.findViewById(R.id.img_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setData(LzjjdItemBean2 bean) {
            // Both branches set the image because a reused holder would otherwise keep the
            // previous row's image.
            if (bean.isChoose()) {
                imgTitle.setBackgroundResource(R.mipmap.gouxuan);
            } else {
                imgTitle.setBackgroundResource(R.mipmap.weixuan);
            }
            tvTitle.setText(bean.getName());
        }
    }
}
