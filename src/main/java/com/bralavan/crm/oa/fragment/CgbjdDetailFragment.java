/*
 * Builds one page of a price-offer pager. The page shows the offer's specification, quantity and
 * unit, a non-scrolling list of offer steps, and a four-column grid of attachments that download
 * when tapped. An instance comes from getInstance. After onCreate has an offer, onCreateView
 * registers the page view with the pager and then fills the widgets through initView and setData.
 */
package com.bralavan.crm.oa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.oa.adapter.CgbjdDetailStepAdapter;
import com.bralavan.crm.oa.bean.PurchasePriceOffer;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.MyViewPager;
import com.bralavan.crm.view.ViewPagerRecyview;

import java.util.List;

/**
 * Shows one price offer as a page inside a MyViewPager. getInstance sets the offer, position
 * and pager. The offer and position are kept in the arguments Bundle as well, and the pager is the
 * container, so an instance the system restores after recreation shows the same page.
 */
public class CgbjdDetailFragment extends Fragment {
    private PurchasePriceOffer priceOffers;
    private TextView tvProductSpec, tvQuantity, tvUnit;
    private ViewPagerRecyview recyCgbjd;
    private CgbjdDetailStepAdapter adapter;
    private String mTitle;

    private TextView tvNoFile;
    private RecyclerView recyFileShow;
    private MyViewPager pager;

    /**
     * Stays -1 until getInstance or the arguments supply the page position.
     */
    private int i = -1;

    public static CgbjdDetailFragment getInstance(PurchasePriceOffer priceOffers, int i, MyViewPager pager) {
        CgbjdDetailFragment fragment = new CgbjdDetailFragment();
        fragment.priceOffers = priceOffers;
        fragment.i = i;
        fragment.pager = pager;
        Bundle args = new Bundle();
        // The offer goes in as a JSON string, so onCreate can rebuild it with GsonUtil even when
        // the fields set above are gone.
        args.putString("offer", GsonUtil.beanToGson(priceOffers));
        args.putInt("position", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments only when the offer field is empty, as after the system recreates
        // the fragment. An instance just made by getInstance keeps its fields.
        if (priceOffers == null && getArguments() != null) {
            priceOffers = GsonUtil.gsonToBean(getArguments().getString("offer"), PurchasePriceOffer.class);
            i = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cgbjd_detail, null);
        if (pager == null) {
            // Falls back to the container, and this cast needs the fragment to sit inside a
            // MyViewPager.
            pager = (MyViewPager) container;
        }
        // Hands this page's view and position to the pager; with i still -1, the pager receives
        // -1.
        pager.setObjectForPosition(view, i);
        // initView must come first, because setData writes into the text views it looks up.
        initView(view);
        setData();
        return view;
    }

    private void initView(View view) {
        tvProductSpec = (TextView) view.findViewById(R.id.tv_product_specifications);
        tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        recyCgbjd = (ViewPagerRecyview) view.findViewById(R.id.recy_cgbjd);
        setAdapter();
        tvNoFile = (TextView) view.findViewById(R.id.tv_no_file);
        recyFileShow = (RecyclerView) view.findViewById(R.id.recy_file_show);
        // Needs priceOffers to be set by this point, from getInstance or the arguments, or
        // getAttachList throws.
        initFileAdapter(priceOffers.getAttachList(), recyFileShow);
    }

    private void setData() {
        tvProductSpec.setText(priceOffers.getCommoditySpecification());
        tvQuantity.setText(priceOffers.getNumber());
        tvUnit.setText(priceOffers.getUnit());
    }

    private void setAdapter() {
        adapter = new CgbjdDetailStepAdapter(getActivity(), priceOffers.getOfferDetailList());
        // Vertical scrolling is turned off so the step list does not scroll on its own inside the
        // page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyCgbjd.setAdapter(adapter);
        recyCgbjd.setLayoutManager(layoutManager);
    }

    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        // The "no file" label shows for a null or empty list, and the grid adapter is still
        // attached in both cases.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(getActivity(), types, true);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Uses the captured list, so position indexes the same attachments the adapter was
                // given.
                FileUtil.downloadOaFile(getActivity(), types.get(position), true);
            }
        });
    }
}
