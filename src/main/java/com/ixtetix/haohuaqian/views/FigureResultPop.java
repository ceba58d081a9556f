/*
 * Popup that shows a loan calculation result: the total repayment, a month figure and the total
 * interest. It also shows either a monthly interest row or a tappable "more" row, chosen by the
 * type argument. The layout is inflated once in the constructor, and all text and listeners are
 * set there. Two views in the layout close the popup when tapped. The caller supplies a CallBack
 * whose onMore runs when the "more" row is tapped.
 */
package com.ixtetix.haohuaqian.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtetix.haohuaqian.R;

public class FigureResultPop extends PopupWindow {
    private View mMenuView;
    private RelativeLayout rr_more,rr_month;
    private View view1,view2;
    private TextView tv_month,tv_month_Interest,tv_repay_total,tv_repay_Interest;
    /**
     * A value of 1 selects the monthly row. Any other value selects the "more" row.
     */
    private int loanType = 1;

    /**
     * The strings are shown exactly as given, with no formatting, so callers pass values that are
     * already formatted.
     */
    public FigureResultPop(Activity context,String total,String month,String totalInterest,String monthInterest, int type, final CallBack callBack) {
        super(context);
        loanType = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.loan_result, null);
        tv_repay_total = mMenuView.findViewById(R.id.tv_repay_total);
        tv_month = mMenuView.findViewById(R.id.tv_month);
        tv_repay_Interest = mMenuView.findViewById(R.id.tv_repay_Interest);
        tv_month_Interest = mMenuView.findViewById(R.id.tv_month_Interest);
        rr_more = mMenuView.findViewById(R.id.rr_more);
        rr_month = mMenuView.findViewById(R.id.rr_month);
        view1 = mMenuView.findViewById(R.id.view1);
        view2 = mMenuView.findViewById(R.id.view2);
        // With type 1, the monthInterest text is shown and callBack is never touched, so it may be
        // null. With any other type, monthInterest is ignored and callBack must be non-null before
        // the row is tapped.
        if(loanType == 1){
            rr_month.setVisibility(View.VISIBLE);
            rr_more.setVisibility(View.GONE);
            tv_month_Interest.setText(monthInterest);
        }else{
            rr_month.setVisibility(View.GONE);
            rr_more.setVisibility(View.VISIBLE);
            rr_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMore();
                }
            });
        }
        tv_repay_total.setText(total);
        tv_month.setText(month);
        tv_repay_Interest.setText(totalInterest);
        // view1 and view2 get the same handler, so tapping either one dismisses the popup.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Lets the host react to the "more" row without the popup knowing what follows.
     */
    public interface CallBack {
        void onMore();
    }
}
