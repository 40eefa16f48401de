/*
 * Shows purchase detail lines grouped by application code as a two-level selection list. Each
 * group row has a title with a dot icon, plus a nested list drawn by HtspdBottomAdapter. Tapping a
 * title toggles that whole group and clears every other group. Tapping a detail line toggles it,
 * but only if it shares the application code already being chosen; otherwise a toast appears.
 * chooseCode tracks that code, and restCode recomputes it after each change.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.PurchaseDetailList;
import com.bralavan.crm.oa.bean.PurchaseDetailListRsp;

import java.util.List;

public class CgsqdBottomRecyAdapter extends BaseRecyclerAdapter<PurchaseDetailList, CgsqdBottomRecyAdapter.HtspdRecyHolder> {
    private List<PurchaseDetailList> list;
    /**
     * Holds the application code of the group whose details are currently chosen, or an empty
     * string once nothing is chosen. Detail taps are accepted only when they match this code.
     */
    private String chooseCode;
    private Context context;
    /**
     * Refers to the nested adapter created by the most recent setAdapter call, since each bind
     * replaces it.
     */
    HtspdBottomAdapter adapter;

    public CgsqdBottomRecyAdapter(Context context, List<PurchaseDetailList> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }
    private int parentPosi = -1;

    @Override
    protected HtspdRecyHolder createHolder(View view) {
        return new HtspdRecyHolder(view);
    }

    @Override
    protected void bindHolder(HtspdRecyHolder holder, int position, PurchaseDetailList bean) {
        holder.setData(bean);
        // Group selection through the title only works after setListener, because the whole
        // handler is skipped while the listener is null.
        holder.layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Toggles the tapped group and clears all others, each along with its details.
                    // Example: group A is chosen and B is not. Tapping A leaves both unchosen, and
                    // tapping B chooses B and all of its lines and clears A.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            if (list.get(i).isChoose()) {
                                setItemChoose(i, false);
                            } else {
                                setItemChoose(i, true);
                            }
                        } else {
                            setItemChoose(i, false);
                        }
                    }
                    // Recomputed after the flags change, so a group chosen from its title sets
                    // chooseCode to its code and a group cleared from its title empties it.
                    restCode();
                    notifyDataSetChanged();
                    // The nested adapter is refreshed as well as the outer list, so the detail
                    // checkmarks follow the group toggle.
                    adapter.notifyDataSetChanged();
                    // Passes the whole list, so the receiver can collect the chosen groups and
                    // lines itself.
                    listener.onClick(list);
                }
            }
        });
    }

    /**
     * Builds a fresh nested adapter for the group on each bind. It is given the group's detail
     * list and its application code, so each detail tap can report which group it belongs to.
     */
    private void setAdapter(RecyclerView recyclerView, PurchaseDetailList bean, ImageView imgTitle) {
        adapter = new HtspdBottomAdapter(context, bean.getDetailList(), bean.getApplicationCode());
        // Vertical scrolling is turned off, so the nested list does not scroll by itself inside
        // the outer list's row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setListener(new HtspdBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String applicationCode, boolean choose) {
                // The first detail chosen while nothing else is chosen fixes the allowed
                // application code.
                if (choose && TextUtils.isEmpty(chooseCode)) {
                    chooseCode = applicationCode;
                }
                // A tap in a different group is rejected. Example: with chooseCode "A", tapping a
                // line in group "B" only shows a toast, and no flag changes.
                if (chooseCode.equals(applicationCode)) {
                    isAllChoose(applicationCode, position, choose);
                } else {
                    Toast.makeText(context, "请选择同个单号", Toast.LENGTH_SHORT).show();
                }
                // After the last chosen line is cleared, this resets chooseCode to empty, so any
                // group can be chosen next.
                restCode();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_recy_item;
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(List<PurchaseDetailList> list);
    }

    /**
     * Cascades the group flag to each of its detail lines, so choosing a title chooses every line
     * under it.
     */
    private void setItemChoose(int position, boolean isChoose) {
        list.get(position).setChoose(isChoose);
        //子集
        List<PurchaseDetailListRsp> detailList = list.get(position).getDetailList();
        for (int i = 0; i < detailList.size(); i++) {
            detailList.get(i).setChoose(isChoose);
        }
    }

    /**
     * For each group with the given code, sets the detail at the given index. The group is marked
     * chosen only if every one of its details is chosen. Example: a group with three lines, two of
     * them chosen; choosing the third marks the group chosen, and clearing any line clears it.
     */
    private void isAllChoose(String applicationCode, int position, boolean isChoose) {
        for (int j = 0; j < list.size(); j++) {
            if (applicationCode.equals(list.get(j).getApplicationCode())) {
                list.get(j).getDetailList().get(position).setChoose(isChoose);
                boolean isAllChoose = true;
                for (int k = 0; k < list.get(j).getDetailList().size(); k++) {
                    if (!list.get(j).getDetailList().get(k).isChoose()) {
                        isAllChoose = false;
                    }
                }
                list.get(j).setChoose(isAllChoose);
            }
        }
        // Rebinding redraws the group icons and also rebuilds each nested adapter from the updated
        // flags.
        notifyDataSetChanged();
    }

    // Keeps the application code of the first chosen detail, or empty when none is chosen
    private void restCode() {
        // Groups are scanned in list order. If details were chosen in several groups, the earliest
        // group's code would be kept.
        for (int j = 0; j < list.size(); j++) {
            for (int k = 0; k < list.get(j).getDetailList().size(); k++) {
                if (list.get(j).getDetailList().get(k).isChoose()) {
                    chooseCode = list.get(j).getApplicationCode();
                    return;
                }
            }
        }
        chooseCode = "";
    }

    /**
     * Holds the group title, its dot icon, and the nested list for that group's detail lines.
     */
    class HtspdRecyHolder extends RecyclerView.ViewHolder {
        ImageView imgTitle;
        TextView tvTitle;
        RecyclerView recyItem;
        LinearLayout layoutTitle;

        public HtspdRecyHolder(@NonNull View itemView) {
            super(itemView);
            imgTitle = itemView.findViewById(R.id.img_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyItem = itemView.findViewById(R.id.recy_item);
            layoutTitle = itemView.findViewById(R.id.layout_title);
        }

        public void setData(PurchaseDetailList data) {
            tvTitle.setText(data.getApplicationCode());
            // Both icons are set explicitly, so a recycled group row never keeps a stale chosen
            // dot.
            if (data.isChoose()) {
                imgTitle.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgTitle.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }

            // Creating the nested adapter here means every outer refresh also rebuilds the detail
            // rows from the current flags.
            setAdapter(recyItem, data, imgTitle);
        }
    }
}
