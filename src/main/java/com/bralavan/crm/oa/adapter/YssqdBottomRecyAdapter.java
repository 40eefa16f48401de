/*
 * Drives a two-level picker. Each DictionarySubItemBean is a first-level row with a dot image and
 * a nested RecyclerView of second-level choices split from its optionalValue. A first-level row
 * with no options is selectable itself, while a row with options is chosen through its nested
 * list. Both paths update the shared chooseCode and report it through one OnItemClickListener.
 * name1 carries the current second-level name into every nested adapter on rebind.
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

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.YssqdBottomChooseItemBean;

import java.util.ArrayList;
import java.util.List;

public class YssqdBottomRecyAdapter extends BaseRecyclerAdapter<DictionarySubItemBean, YssqdBottomRecyAdapter.YssqdRecyHolder> {

    private Context context;

    private OnItemClickListener listener;

    private List<DictionarySubItemBean> list;

    /**
     * One value shared by all groups: every nested adapter is built with it, so any second-level
     * item whose name equals it shows as ticked, whichever group it is in.
     */
    String name1;//第二级的名字
    /**
     * Holds either a first-level name or a first-level and a second-level name joined by a hyphen.
     * It stays null until the first selection.
     */
    private String chooseCode;//记录最后选择

    private int parentPosi = -1;

    public YssqdBottomRecyAdapter(Context context, List<DictionarySubItemBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;

    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_recy_item;
    }

    @Override
    protected YssqdRecyHolder createHolder(View itemView) {
        return new YssqdRecyHolder(itemView);
    }

    @Override
    protected void bindHolder(final YssqdRecyHolder holder, final int position, final DictionarySubItemBean bean) {
        holder.setData(bean);

        holder.layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows without options are selected by a title tap. For a row with options,
                // the listener still receives the previous chooseCode, which is null if nothing
                // has been chosen yet.
                if (TextUtils.isEmpty(bean.getOptionalValue())){//第一级无可选项的选择
                    resetChoose();//清除之前的第一级选择
                    bean.setChoose(true);
                    // Clearing name1 unticks every second-level item once notifyDataSetChanged has
                    // the nested adapters rebuilt.
                    name1="";//第二级的名字
                    notifyDataSetChanged();
                    chooseCode = bean.getName();
                }
                if (listener != null){
                    listener.onClick(chooseCode);
                }
            }
        });
    }

    class YssqdRecyHolder extends RecyclerView.ViewHolder {
        ImageView imgTitle;
        TextView tvTitle;
        RecyclerView recyItem;
        LinearLayout layoutTitle;//标题头统局


        public YssqdRecyHolder(@NonNull View itemView) {
            super(itemView);
            imgTitle = itemView.findViewById(R.id.img_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyItem = itemView.findViewById(R.id.recy_item);
            layoutTitle = itemView.findViewById(R.id.layout_title);
        }

        public void setData(DictionarySubItemBean bean){
            tvTitle.setText(bean.getName());

            if (bean.isChoose()){
                imgTitle.setBackgroundResource(R.mipmap.xuanzhong_dian);
            }else {
                imgTitle.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            // The nested adapter is rebuilt on every bind, which is how a changed name1 appears
            // after notifyDataSetChanged.
            setAdapter(recyItem, bean);
        }


    }

    /**
     * 设置二级列表
     * @param recyItem
     * @param bean
     */
    private void setAdapter(RecyclerView recyItem, final DictionarySubItemBean bean){
        YssqdBottomAdapter adapter = new YssqdBottomAdapter(context, getItemBeanList(bean.getOptionalValue(),""), name1);
        // Vertical scrolling is disabled so the nested list does not scroll on its own inside the
        // outer list.
        recyItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyItem.setAdapter(adapter);
        adapter.setListener(new YssqdBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String chooseName,boolean select) {
                name1=chooseName;
                // For example, picking y inside a row named A with optionalValue x,y gives
                // chooseCode A-y.
                chooseCode =bean.getName()+"-"+chooseName;
                notifyDataSetChanged();
                // notifyDataSetChanged only schedules the rebind, so clearing the first-level dots
                // right after it still shows in that rebind.
                resetChoose();//清除第一级的选择
                if (listener != null){
                    listener.onClick(chooseCode);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击item回调
     */
    public interface OnItemClickListener {
        /**
         * 返回最后选择的结果
         * @param chooseCode
         */
        void onClick(String chooseCode);
    }

    /**
     * An empty or null desc yields an empty list, so that row's nested list shows nothing.
     */
    private List<YssqdBottomChooseItemBean> getItemBeanList(String desc, String select) {
        List<YssqdBottomChooseItemBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(desc)) {
            String[] split = desc.split(",");
            list.clear();
            for (int i = 0; i < split.length; i++) {
                list.add(new YssqdBottomChooseItemBean(split[i]));
            }
        }
        return list;
    }

    private void resetChoose(){
        for (int i1 = 0; i1 < list.size(); i1++) {
            list.get(i1).setChoose(false);
        }
    }

}
