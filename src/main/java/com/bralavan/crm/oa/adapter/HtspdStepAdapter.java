/*
 * Edits a list of ContractTermsDetail entries in place, one form row per term, with content,
 * payment condition, amount and a terms type chosen from a picker. bindHolder detaches the
 * watchers left on recycled EditTexts, fills the fields, then attaches new watchers that write
 * each edit back into that row's list entry. Picking a type sets both the type code and the type
 * name from the dictionary list, and toggles the section hidden for 其他条款. Deleting rows and
 * reacting to amount changes are passed to a RemoveItemListener; the adapter removes nothing
 * itself.
 */
package com.bralavan.crm.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

public class HtspdStepAdapter extends BaseRecyclerAdapter<ContractTermsDetail,HtspdStepAdapter.HtspdHolder> {

    private RemoveItemListener listener;
    private Context context;
    private List<ContractTermsDetail> list;
    /**
     * Holds the terms type dictionary, which the constructor replaces with
     * StringUtil.getTermsType(). Picker indexes map back into this list by its order.
     */
    private List<DictionarySubItemBean> dicList = new ArrayList<>();

    public HtspdStepAdapter(Context context,List<ContractTermsDetail> list) {
        super(context,list);
        this.context = context;
        this.list = list;

        dicList = StringUtil.getTermsType();
    }

    @Override
    protected HtspdHolder createHolder(View view) {
        return new HtspdHolder(view);
    }

    @Override
    protected void bindHolder(final HtspdHolder holder, final int position, final ContractTermsDetail detail) {
        // Each EditText keeps its current watcher in its tag. Removing these before setData
        // matters. Otherwise setText would fire the watcher of the row this holder showed before
        // and write this row's text into that entry. Watchers would also pile up on every rebind.
        removeTag(holder.etTermsContent);
        removeTag(holder.etTermsCondition);
        removeTag(holder.etMoney);

        // The first term has no delete button, so at least that row always stays in this form.
        if ( position == 0){
            holder.tvDelete.setVisibility(View.GONE);
        }else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        // setData runs after the old watchers are gone and before the new ones are added. Filling
        // the fields therefore writes nothing back to the list and triggers no moneyChange.
        holder.setData(detail);

        TextWatcher etTermsContentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes to the entry at the position captured when this watcher was created.
                list.get(position).setContent(editable.toString());
            }
        };
        holder.etTermsContent.addTextChangedListener(etTermsContentWatcher);
        holder.etTermsContent.setTag(etTermsContentWatcher);

        TextWatcher etTermsContitionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setPaymentCondition(editable.toString());
            }
        };
        holder.etTermsCondition.addTextChangedListener(etTermsContitionWatcher);
        holder.etTermsCondition.setTag(etTermsContitionWatcher);

        TextWatcher etMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The amount is stored as the raw typed text, and the listener is told after every
                // change, including when the field becomes empty.
                list.get(position).setAmount(editable.toString());
                if (listener != null){
                    listener.moneyChange();
                }
            }
        };
        holder.etMoney.addTextChangedListener(etMoneyWatcher);
        holder.etMoney.setTag(etMoneyWatcher);

        holder.layoutTermsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker options come from getStr(), which lists the names in dicList order.
                openPicker(getStr(),holder.tvChooseTermsType,position,holder.layoutNotOther);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is left to the listener; nothing is removed from the list here.
                if (listener != null){
                    listener.remove(position);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_htspd_step2_item;
    }

    class HtspdHolder extends RecyclerView.ViewHolder{
        TextView tvDelete,tvChooseTermsType;
        LinearLayout layoutTermsContent,layoutNotOther;
        EditText etTermsContent,etTermsCondition,etMoney;
        RelativeLayout layoutTermsType;

        public HtspdHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            layoutTermsContent = itemView.findViewById(R.id.layout_terms_content);
            etTermsContent = itemView.findViewById(R.id.et_terms_content);
            layoutTermsType = itemView.findViewById(R.id.layout_terms_type);
            tvChooseTermsType = itemView.findViewById(R.id.tv_choose_terms_type);
            etTermsCondition = itemView.findViewById(R.id.et_terms_condition);
            etMoney =itemView.findViewById(R.id.et_money);
            layoutNotOther = itemView.findViewById(R.id.layout_not_other);
        }

        public void setData(ContractTermsDetail detail){
            etTermsContent.setText(detail.getContent());
            tvChooseTermsType.setText(detail.getTermsTypeName());
            etTermsCondition.setText(detail.getPaymentCondition());
            etMoney.setText(detail.getAmount());

            // Reads back the text just set, so a row whose type name is 其他条款 hides layoutNotOther.
            // Visibility is set in both branches because holders are recycled.
            if (tvChooseTermsType.getText().toString().equals("其他条款")){
                layoutNotOther.setVisibility(View.GONE);
            }else {
                layoutNotOther.setVisibility(View.VISIBLE);
            }
        }
    }

    private void removeTag(EditText editText){
        if ( editText.getTag() instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * The context is cast to Activity for the picker, so any other kind of Context fails here with
     * ClassCastException. The view's current text is passed to the picker along with the view
     * itself.
     */
    private void openPicker(final List<String> returnDate, final TextView textView, final int position, final LinearLayout linearLayout){
        String date = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker((Activity) context, date, returnDate, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                textView.setText(returnDate.get(option1));
                // option1 indexes both returnDate and dicList. This works because getStr built
                // returnDate from dicList in the same order. For example, option1 = 2 takes the
                // third name, plus the code and name of that same dictionary entry.
                list.get(position).setTermsType(dicList.get(option1).getCode());//设置条款类型
                list.get(position).setTermsTypeName(dicList.get(option1).getName());//设置条款类型名字
                if (returnDate.get(option1).equals("其他条款")){
                    linearLayout.setVisibility(View.GONE);
                }else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        },textView);
        picker.show();
    }

    //获取条款类型集合
    private List<String> getStr(){
       // Adds one name per dictionary entry, index for index; an empty dictionary gives an empty
       // option list.
       List<String> dateList = new ArrayList<>();
        for (int i = 0; i < dicList.size(); i++){
            dateList.add(dicList.get(i).getName());
        }
        return dateList;
    }

    public interface RemoveItemListener{
        void remove(int position);
        void moneyChange();
    }

    public void setListener(RemoveItemListener listener){
        this.listener = listener;
    }

}
