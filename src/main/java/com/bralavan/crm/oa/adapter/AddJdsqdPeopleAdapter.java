/*
 * Binds an editable list of reception personnel rows, one name, gender and position field set per
 * entry, and writes each edit straight back into the shared list passed to the constructor, so the
 * host reads the entered values from that list. On every bind the previous text watchers are
 * detached before the fields are refilled. Fresh watchers tied to the row's position are attached
 * afterwards. Delete taps are forwarded by position to the RemoveItemListener that the host
 * installs through setListener.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ReceptionCustomerPersonnel;

import java.util.List;

/**
 * 接待申请单添加接待人的Adapter
 *
 */
public class AddJdsqdPeopleAdapter extends BaseRecyclerAdapter<ReceptionCustomerPersonnel, AddJdsqdPeopleAdapter.AddPeopleHolder> {

    private Context context;
    /**
     * Same list handed to the base adapter; the watchers below change its entries in place, so it
     * must stay the list the rows are shown from.
     */
    private List<ReceptionCustomerPersonnel> list;
    private RemoveItemListener listener;

    public AddJdsqdPeopleAdapter(Context context, List<ReceptionCustomerPersonnel> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @Override
    protected AddPeopleHolder createHolder(View view) {
        return new AddPeopleHolder(view);
    }

    @Override
    protected void bindHolder(AddPeopleHolder holder, int position, ReceptionCustomerPersonnel bean) {
        // A recycled holder still carries the watchers from the row it showed before, kept in each
        // EditText's tag; they are removed first so the setText calls in setData do not write this
        // row's values into the earlier row's entry.
        if (holder.etName.getTag() instanceof TextWatcher) {
            holder.etName.removeTextChangedListener((TextWatcher) holder.etName.getTag());
        }
        if (holder.etSex.getTag() instanceof TextWatcher) {
            holder.etSex.removeTextChangedListener((TextWatcher) holder.etSex.getTag());
        }
        if (holder.etPosition.getTag() instanceof TextWatcher) {
            holder.etPosition.removeTextChangedListener((TextWatcher) holder.etPosition.getTag());
        }

        // The first row never gets a delete button, so the list cannot be emptied from here; every
        // later row shows one.
        if (position == 0) {
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
        }

        holder.setData(bean);

        // Each watcher writes into the entry at the position captured at bind time; only
        // afterTextChanged does work, so one edit leads to one update of the bean.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setName(s.toString());
            }
        };
        holder.etName.addTextChangedListener(nameWatcher);
        // The watcher is kept in the tag so the next bind of this holder can find and detach it.
        holder.etName.setTag(nameWatcher);

        TextWatcher sexWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setGender(s.toString());
            }
        };
        holder.etSex.addTextChangedListener(sexWatcher);
        holder.etSex.setTag(sexWatcher);

        TextWatcher positionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setPosition(s.toString());
            }
        };
        holder.etPosition.addTextChangedListener(positionWatcher);
        holder.etPosition.setTag(positionWatcher);

        // Removal itself is left to the listener, which receives the bound position; nothing
        // happens when no listener is set.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.remove(position);
                }
            }
        });
    }

    public void setListener(RemoveItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_jdsqd_add_peoplel_item;
    }

    class AddPeopleHolder extends RecyclerView.ViewHolder {
        EditText etName;

        EditText etSex;

        EditText etPosition;

        ImageView imgDelete;

        public AddPeopleHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.et_name);
            etSex = itemView.findViewById(R.id.et_sex);
            etPosition = itemView.findViewById(R.id.et_position);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }

        public void setData(ReceptionCustomerPersonnel bean) {
            etName.setText(bean.getName());
            etSex.setText(bean.getGender());
            etPosition.setText(bean.getPosition());
        }
    }


    public interface RemoveItemListener {
        /**
         * 删除当前位置item
         *
         * @param position
         */
        void remove(int position);
    }
}
