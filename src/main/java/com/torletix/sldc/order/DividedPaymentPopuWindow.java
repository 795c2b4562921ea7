/*
 * Shows a full-width popup at the bottom of the screen, listing split-payment options in a
 * RecyclerView. The constructor builds the content, the touch handling and the adapter.
 * showFromBottom displays the popup, dims the host activity window and undoes the dim on
 * dismissal. Tapping a row highlights it through the shared selectPos index and, if the select
 * listener is set, closes the popup and reports the option's pay_num as an int. Releasing a touch
 * above the top edge of the inner parent view also closes it.
 */
package com.torletix.sldc.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DividedPaymentPopuWindow extends PopupWindow {
  private Context ctx;
  private List<ChooseDividedBean> list;
  private Activity activity;
  private RecyclerView rv;
  private WindowManager.LayoutParams params;
  public OnItemSelect select;
  /**
   * Adapter position of the highlighted row; -1 highlights none.
   */
  private int selectPos = -1;

  public interface OnItemSelect {
    void onSel(int stages_num);
  }

  public DividedPaymentPopuWindow(Context context, List<ChooseDividedBean> list) {
    super(context);
    this.list = list;
    this.ctx = context;
    View view = View.inflate(context, R.layout.divided_payment_popuwindow, null);
    setOutsideTouchable(true);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Read on each touch, so it reflects the current layout. y is in the same content view's
        // coordinates, so a release with y above that top counts as a tap outside the panel.
        int height = view.findViewById(R.id.parent).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            EventBus.getDefault().unregister(this);
            dismiss();
          }
        }
        // Returns true for every event so that, having accepted ACTION_DOWN, the view still
        // receives the ACTION_UP of the same gesture.
        return true;
      }
    });
    setContentView(view);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setFocusable(true);
    // Fully transparent; the dim comes from the activity window alpha set in showFromBottom.
    setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    setAnimationStyle(R.style.chatroom_lotlist_pop_anim);
    rv = view.findViewById(R.id.divided_rv);

    rv.setLayoutManager(new LinearLayoutManager(ctx));
    CommonAdapter<ChooseDividedBean> commonAdapter = new CommonAdapter<ChooseDividedBean>(context, R.layout.item_divided, list) {
      @Override
      public void convert(ViewHolder holder, ChooseDividedBean chooseDividedBean, int position) {
        holder.setText(R.id.divided_num, chooseDividedBean.pay_num + "笔");
        holder.setText(R.id.divided_num_desc, chooseDividedBean.pay_title);
        holder.setText(R.id.divided_num_desc2, chooseDividedBean.pay_content);
        holder.setOnClickListener(R.id.parent, v -> {
          // Rebinding every row with notifyDataSetChanged moves the highlight from the old
          // selectPos row to this one.
          selectPos = position;
          notifyDataSetChanged();
          if (select != null) {
            // Dismissing first lets the dismiss listener restore the window alpha before onSel
            // runs. Integer.parseInt throws NumberFormatException when pay_num is not a plain
            // integer; "3" gives 3.
            DividedPaymentPopuWindow.this.dismiss();
            select.onSel(Integer.parseInt(chooseDividedBean.pay_num));
          }
        });
        // Set on every bind because rows are recycled and would otherwise keep another row's icon.
        if (selectPos == position) {
          holder.setImageResource(R.id.choice_state, R.drawable.pay_choice_red);
        } else {
          holder.setImageResource(R.id.choice_state, R.drawable.pay_choice_no);
        }
      }
    };
    rv.setAdapter(commonAdapter);
  }

  /**
   * 设置从底部弹出
   */
  public void showFromBottom() {
    // Bottom gravity with zero offsets places the popup flush with the screen bottom, centred
    // horizontally.
    this.showAtLocation(new View(ctx), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    // The context given to the constructor must be an Activity, or this cast throws
    // ClassCastException.
    activity = ((Activity) ctx);
    params = activity.getWindow().getAttributes();
    // Alpha 0.7 leaves the activity at 70% opacity behind the popup.
    params.alpha = 0.7f;
    activity.getWindow().setAttributes(params);
    // Replaces any dismiss listener set earlier; alpha 1.0 returns the window to full opacity.
    setOnDismissListener(() -> {
      params = activity.getWindow().getAttributes();
      params.alpha = 1.0f;
      activity.getWindow().setAttributes(params);
    });
  }

  /**
   * Only stores the index, and the list shows it at the next bind, so call it before the popup is
   * shown or before the list refreshes.
   */
  public void setSelectPos(int i) {
    this.selectPos = i;
  }
}
