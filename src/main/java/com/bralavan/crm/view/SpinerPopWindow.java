/*
 * Opens a dropdown list of strings under an anchor view as soon as it is constructed, passing
 * currentChoose to ListPopupWindowAdapter. The list shows at most five rows of 50 dp each, and the
 * popup width follows the anchor. Picking a row marks it in the adapter, closes the popup and
 * reports the index. A dismissal from a pick, a key press or a touch on the background calls the
 * Listener's dismiss hook.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ListPopupWindowAdapter;

import java.util.List;

public class SpinerPopWindow extends PopupWindow{

  /**
   * Must be non-null: the item click and dismiss handlers both call it without a check.
   */
  private  Listener     mListener;
  private ListPopupWindowAdapter mListPopupWindowAdapter;
  public SpinerPopWindow(Activity context, List<String> list, String currentChoose, Listener listener , View anchor) {
    super(context);
    mListener=listener;
    DisplayMetrics dm = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
    float density = dm.density;
    // Height of one row in pixels, 50 dp times the density, e.g. 150 px at density 3.
    float dividerHeight = 50 * density;
    int windowWidth = context.getWindowManager().getDefaultDisplay().getWidth();
    int windowHeight;
    // Caps the list height at five rows, e.g. at density 3 eight items give 750 px and three items
    // give 450 px.
    if (list.size() > 5) {
      windowHeight = ((int) dividerHeight)*5;
    } else {
      windowHeight = ((int) dividerHeight)*list.size();
    }

    // Uses the anchor's current width, so the anchor must already be laid out to get a non-zero
    // width.
    setWidth(anchor.getWidth());
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_2,  null);

    setContentView(contentView);
    ListView lv=(ListView) contentView.findViewById(R.id.pop_window_2);
    // The cast requires the ListView's parent in layout_popupwindow_2 to be a LinearLayout.
    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
    linearParams.height = windowHeight;
    linearParams.width = windowWidth;
    lv.setLayoutParams(linearParams);
    if (mListPopupWindowAdapter != null){
      mListPopupWindowAdapter = null;
    }
    mListPopupWindowAdapter=new ListPopupWindowAdapter(context, list, currentChoose);
    lv.setAdapter(mListPopupWindowAdapter);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_F9F9F9)));
    // Shown during construction, shifted right by the anchor's width, so the popup's left edge
    // lines up with the anchor's right edge.
    showAsDropDown(anchor ,anchor.getWidth(),0);
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is marked, then dismiss fires onPopupWindowDismissListener, and only after that
        // does onItemClickListener receive the position.
        mListPopupWindowAdapter.chooseItem(position);
        dismiss();
        mListener.onItemClickListener(position);
      }
    });

    // Every key event on the list, down or up, closes the popup.
    lv.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        dismiss();
        return true;
      }
    });
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        mListener.onPopupWindowDismissListener();
      }
    });
    // Touches not consumed by the list reach the content root, which closes the popup.
    this.getContentView().setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        setFocusable(false);
        dismiss();
        return true;
      }
    });
  }

  /**
   * onItemClickListener gets the tapped row index; when a row is tapped,
   * onPopupWindowDismissListener runs before it.
   */
  public  interface Listener{
      void onItemClickListener(int pos);

      void onPopupWindowDismissListener();
  }
}
