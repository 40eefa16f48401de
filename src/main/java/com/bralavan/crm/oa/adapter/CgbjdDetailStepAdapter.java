/*
 * Shows one card per supplier price offer in a scrolling list. The base adapter inflates a row,
 * builds a holder and calls bindHolder with each item. The holder fills its text views from the
 * offer and numbers the card by its position. It shows the recommendation badge only for
 * recommended offers. It hands the offer's attachments to initFileAdapter, which fills a nested
 * four-column grid whose clicks download the tapped file.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.oa.bean.PurchasePriceOfferDetail;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.FileUtil;

import java.util.List;

public class CgbjdDetailStepAdapter extends BaseRecyclerAdapter<PurchasePriceOfferDetail, CgbjdDetailStepAdapter.CgbjdDetailStepHolder> {
    private List<PurchasePriceOfferDetail> list;
    /**
     * Kept so initFileAdapter, which lives on the outer adapter rather than the holder, can build
     * the nested grid and start downloads.
     */
    private Context context;

    public CgbjdDetailStepAdapter(Context context, List<PurchasePriceOfferDetail> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected CgbjdDetailStepHolder createHolder(View view) {
        return new CgbjdDetailStepHolder(view);
    }

    @Override
    protected void bindHolder(CgbjdDetailStepHolder holder, int position, PurchasePriceOfferDetail bean) {
        // The position is passed through only to build the card's sequence label.
        holder.setData(bean, position);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgbjd_detail_step_item;
    }

    /**
     * Looks up every child view once, when the holder is created, so rebinding a recycled row only
     * sets values.
     */
    class CgbjdDetailStepHolder extends RecyclerView.ViewHolder {
        TextView tvSort;
        TextView tvTradeNames;
        TextView tvArrivalTime;
        TextView tvTaxIncludedAmount;
        TextView tvDeliveryDate;
        TextView tvInvoiceType;
        TextView tvBrand;
        TextView tvAfterSalesService;
        TextView tvContact2;
        TextView tvContactPhone2;
        TextView tvOtherInstructions;
        TextView tvRecommendedReason;
        TextView tvRemark;
        TextView tvNoFile;
        RecyclerView recyFileShow;
        ImageView imgRecommend;

        public CgbjdDetailStepHolder(@NonNull View itemView) {
            super(itemView);
            tvSort = itemView.findViewById(R.id.tv_sort);
            tvTradeNames = itemView.findViewById(R.id.tv_trade_names);
            tvArrivalTime = itemView.findViewById(R.id.tv_arrival_time);
            tvTaxIncludedAmount = itemView.findViewById(R.id.tv_tax_included_amount);
            tvDeliveryDate = itemView.findViewById(R.id.tv_delivery_date);
            tvInvoiceType = itemView.findViewById(R.id.tv_invoice_type);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            tvAfterSalesService = itemView.findViewById(R.id.tv_after_sales_service);
            tvContact2 = itemView.findViewById(R.id.tv_contact2);
            tvContactPhone2 = itemView.findViewById(R.id.tv_contact_phone2);
            tvOtherInstructions = itemView.findViewById(R.id.tv_other_instructions);
            tvRecommendedReason = itemView.findViewById(R.id.tv_recommended_reason);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvNoFile = itemView.findViewById(R.id.tv_no_file);
            recyFileShow = itemView.findViewById(R.id.recy_file_show);
            imgRecommend = itemView.findViewById(R.id.img_recommend);
        }

        public void setData(PurchasePriceOfferDetail data, int position) {
            // Converts the zero-based adapter position to a one-based label, padded to two digits
            // below ten: position 0 shows "01", position 8 shows "09", and position 9 shows "10"
            // with no padding.
            int curpos = position + 1;
            tvSort.setText(curpos > 9 ? (curpos + "") : ("0" + curpos));
            tvTradeNames.setText(data.getManufacturerName());
            // The view named for arrival time shows the tax unit price, formatted with
            // CommonUtil.fmtMicrometerStr, the same formatting as the tax amount below.
            tvArrivalTime.setText(CommonUtil.fmtMicrometerStr(data.getTaxUnitPrice()));
            tvTaxIncludedAmount.setText(CommonUtil.fmtMicrometerStr(data.getTaxAmount()));
            tvDeliveryDate.setText(data.getDeliveryPeriod());
            tvInvoiceType.setText(data.getInvoiceTypeName());
            tvBrand.setText(data.getBrand());
            tvAfterSalesService.setText(data.getAfterSalesService());
            tvContact2.setText(data.getLinkName());
            tvContactPhone2.setText(data.getLinkPhone());
            // The view named for other instructions shows the offer's reference URL.
            tvOtherInstructions.setText(data.getReferenceUrl());
            tvRecommendedReason.setText(data.getRecommendReason());
            tvRemark.setText(data.getRemark());

            // Rebuilds the attachment grid on every bind, so a recycled row never keeps the
            // previous offer's files.
            initFileAdapter(tvNoFile, data.getAttachList(), recyFileShow);
            // Every branch sets the visibility, because a recycled row may still show the badge
            // from another offer. INVISIBLE keeps the badge's space, so the row layout does not
            // shift between recommended and other offers.
            if (data.isRecommend()) {
                imgRecommend.setVisibility(View.VISIBLE);
            } else {
                imgRecommend.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both the label and the grid are passed in by the holder; this method keeps no per-row state.
     */
    private void initFileAdapter(TextView tvNoFile, List<FilesType> list, RecyclerView recyFileShow) {
        // A null list and an empty list both show the no-file label. Any non-empty list hides it
        // with GONE, so it takes no space.
        if (list == null || list.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        // The adapter is attached even when there are no files, so the grid always replaces
        // whatever a recycled row showed before.
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(context, list, true);
        recyFileShow.setAdapter(adapter);
        recyFileShow.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Looks up the tapped index in the list captured for this row, so the download
                // matches the file drawn at that grid position.
                FileUtil.downloadOaFile(context, list.get(position), true);
            }
        });
    }
}
