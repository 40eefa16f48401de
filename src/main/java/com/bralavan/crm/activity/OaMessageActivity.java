/*
 * Builds a message screen with two tabs, CRM and OA, each backed by its own fragment in the
 * message_content container. The shared activity_base layout supplies the title bar and back
 * button, and the tab layout is inflated into its content frame. Every tab change takes the same
 * three steps: grey out both tabs, commit a transaction from switchFragment, then highlight the
 * chosen tab. currentFragment records which fragment is showing, so the next switch knows what to
 * hide. The activity registers with ActivityListManager on create and leaves it on destroy, which
 * lets logout in SettingActivity finish it along with the rest.
 */
package com.bralavan.crm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.fragment.CrmMessageFragment;
import com.bralavan.crm.fragment.OaMessageFragment;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.StatusBarUtils;

/**
 * 消息中心：CRM消息与OA消息两个标签，各由一个Fragment显示。
 * 标题栏沿用activity_base，标签与Fragment容器放在其content中。
 */
public class OaMessageActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private LinearLayout layoutCrm;
    private LinearLayout layoutOa;
    private TextView tvCrm;
    private TextView tvOa;
    private View viewCrm;
    private View viewOa;
    /**
     * Replaced in onCreate by the instance the fragment manager restored, if there is one, so a
     * recreated screen does not add a second copy under the same tag.
     */
    private CrmMessageFragment crmMessageFragment = new CrmMessageFragment();
    private OaMessageFragment oaMessageFragment = new OaMessageFragment();
    /**
     * 占位，从不加入，第一次switchFragment时隐藏它不产生影响
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content frame looked up below belongs to activity_base, so this layout must be set
        // before the tab layout is inflated into it.
        setContentView(R.layout.activity_base);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        ActivityListManager.getInstance().addActivity(this);
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        // The view is inflated with attachToRoot false and added by hand, and initView can only
        // find the tab views once this has happened.
        content.addView(LayoutInflater.from(this).inflate(R.layout.activity_oa_message, content, false));
        initView();
        // After recreation the fragment manager has already re-added the fragments under their
        // class-name tags. Reusing them keeps isAdded() true, so switchFragment hides and shows
        // them instead of adding them again.
        if (savedInstanceState != null) {
            Fragment crm = getSupportFragmentManager().findFragmentByTag(CrmMessageFragment.class.getName());
            if (crm != null) {
                crmMessageFragment = (CrmMessageFragment) crm;
            }
            Fragment oa = getSupportFragmentManager().findFragmentByTag(OaMessageFragment.class.getName());
            if (oa != null) {
                oaMessageFragment = (OaMessageFragment) oa;
                // A restored OA fragment becomes current so that the CRM switch below hides it,
                // because the screen always reopens on the CRM tab.
                currentFragment = oa;
            }
        }
        resetBtnColor();
        switchFragment(crmMessageFragment).commit();
        setBtnColor(tvCrm, viewCrm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityListManager.getInstance().removeActivity(this);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("消息");
        layoutCrm = (LinearLayout) findViewById(R.id.layout_crm_message);
        layoutOa = (LinearLayout) findViewById(R.id.layout_oa_message);
        layoutCrm.setOnClickListener(this);
        layoutOa.setOnClickListener(this);
        tvCrm = (TextView) findViewById(R.id.tv_crm_message);
        tvOa = (TextView) findViewById(R.id.tv_oa_message);
        viewCrm = findViewById(R.id.view_crm_message);
        viewOa = findViewById(R.id.view_oa_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_crm_message:
                resetBtnColor();
                switchFragment(crmMessageFragment).commit();
                setBtnColor(tvCrm, viewCrm);
                break;
            case R.id.layout_oa_message:
                resetBtnColor();
                switchFragment(oaMessageFragment).commit();
                setBtnColor(tvOa, viewOa);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights one tab: its label and its underline bar both take colorTitle, and the bar is
     * made visible.
     */
    private void setBtnColor(TextView textView, View view) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTitle));
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTitle));
    }

    /**
     * Greys both labels and hides both underline bars with INVISIBLE, which keeps the space they
     * take in the layout.
     */
    private void resetBtnColor() {
        tvCrm.setTextColor(ContextCompat.getColor(this, R.color.color_B8B8B8));
        viewCrm.setVisibility(View.INVISIBLE);
        tvOa.setTextColor(ContextCompat.getColor(this, R.color.color_B8B8B8));
        viewOa.setVisibility(View.INVISIBLE);
    }

    /**
     * 第一次显示时加入Fragment，之后只隐藏当前的并显示目标
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // The transaction is returned uncommitted, and each caller commits it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The tag is the class name, the same key onCreate uses to find restored fragments.
            transaction.add(R.id.message_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }
}
