/*
 * Calculates a combined loan from two typed amounts: one at rate 0.0435 and one at rate 0.0325.
 * Both share a term set on a range bar and a repayment type chosen with two toggle labels. On
 * confirm, both fields must be filled. Each amount goes through LoanUtil separately, and the
 * results are added item by item and rounded to two places into the fields the popup reads. For
 * type 2, a summed per-period schedule is also built in datas, which the popup's more action
 * passes to RepayListActivity. onResume and onClick report to the analytics runtime's aspects
 * through join points built once at class load.
 */
package com.ixtetix.haohuaqian.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtetix.haohuaqian.BaseFragment;
import com.ixtetix.haohuaqian.R;
import com.ixtetix.haohuaqian.RepayListActivity;
import com.ixtetix.haohuaqian.utils.LoanUtil;
import com.ixtetix.haohuaqian.views.FigureResultPop;
import com.ixtetix.haohuaqian.views.RangeBar;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupLoanFragment extends BaseFragment implements View.OnClickListener {

    private RangeBar seek_bar;
    private EditText et_loan_bussiness;
    private EditText et_loan_gjj;
    private TextView tv_repay_1;
    private TextView tv_repay_2;
    private TextView tv_term;
    private Button bth_sure;
    private FigureResultPop figureResultPop;
    private Context mContext;

    /**
     * Set from the sum of both amounts on each valid confirm click.
     */
    private String borrow;
    /**
     * Term shared by both parts and used until the range bar first reports a position.
     */
    private int term = 6;
    /**
     * 1 selects the LoanUtil.interest calculation and 2 the LoanUtil.principal one, for both parts
     * alike; only the toggle labels change it.
     */
    private int type = 1;
    private String total;
    private String totalInterest;
    private String monthRepay;
    /**
     * Summed schedule of the latest type-2 calculation, one entry per index of the two part lists.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Both amount fields and the other views are looked up here, so this must run before initData
     * and initListener; mContext is the activity at inflate time.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_loan,container,false);
        mContext = getActivity();
        seek_bar = view.findViewById(R.id.seek_bar);
        et_loan_bussiness = view.findViewById(R.id.et_loan_bussiness);
        et_loan_gjj = view.findViewById(R.id.et_loan_gjj);
        tv_repay_1 = view.findViewById(R.id.tv_repay_1);
        tv_repay_2 = view.findViewById(R.id.tv_repay_2);
        tv_term = view.findViewById(R.id.tv_term);
        bth_sure = view.findViewById(R.id.bth_sure);
        return view;
    }

    @Override
    public void initData() {
        seek_bar.initStatus(null,6,24,1,0);
        // Each reported position becomes the term for both parts of the next calculation and is
        // shown in tv_term with the months suffix.
        seek_bar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(int pos) {
                term = pos;
                tv_term.setText(pos + "个月");
            }
        });
    }

    @Override
    public void initListener() {
        // One onClick handles all three views, switching on the view id.
        tv_repay_1.setOnClickListener(this);
        tv_repay_2.setOnClickListener(this);
        bth_sure.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showPopWindow() {
        // Built anew on each confirm click from the combined fields as they are at that moment.
        figureResultPop = new FigureResultPop(getActivity(), total, "" + term, totalInterest, monthRepay, type,
                new FigureResultPop.CallBack() {
            // Reads type, total and datas when more is tapped, so it sees the latest combined
            // results.
            @Override
            public void onMore() {
                // only the equal-principal plan has a per-month list to show
                if (type == 2) {
                    Intent intent = new Intent(mContext, RepayListActivity.class);
                    intent.putExtra("total", total);
                    intent.putExtra("datas", datas);
                    startActivity(intent);
                }
            }
        });
        // This requires an attached activity that contains ll_parent.
        figureResultPop.showAtLocation((View) getActivity().findViewById(R.id.ll_parent), Gravity.TOP, 0, 0);
    }

    /**
     * A no-op when no popup has been built or it is not showing.
     */
    public void hidePopWindow() {
        if (figureResultPop != null && figureResultPop.isShowing()) {
            figureResultPop.dismiss();
        }
    }

    /**
     * Descriptors made once at class load by ajc$preClinit; every onResume and onClick call builds
     * its join point from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Records each method's name, class, parameter list and return type for the analytics aspects.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GroupLoanFragment.java", GroupLoanFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.ixtetix.haohuaqian.fragments.GroupLoanFragment", "", "", "", "void"), 72);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.fragments.GroupLoanFragment", "android.view.View", "v", "", "void"), 85);
    }

    @Override
    public void onResume() {
        try {
            // The finally makes the resume hook run even if super.onResume throws; that Throwable
            // then goes on through rethrow.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            try {
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point includes the clicked view, and the inner finally reports the click
            // after any branch, including its returns.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.tv_repay_1:
                        // The labels behave as one toggle: the pressed background and white text
                        // mark the chosen type, and the accent color marks the other.
                        tv_repay_1.setTextColor(getResources().getColor(R.color.white));
                        tv_repay_2.setTextColor(getResources().getColor(R.color.color_49dda3));
                        tv_repay_1.setBackgroundResource(R.drawable.repay_left_p);
                        tv_repay_2.setBackgroundResource(R.drawable.repay_right_n);
                        type = 1;
                        return;
                    case R.id.tv_repay_2:
                        tv_repay_1.setTextColor(getResources().getColor(R.color.color_49dda3));
                        tv_repay_2.setTextColor(getResources().getColor(R.color.white));
                        tv_repay_1.setBackgroundResource(R.drawable.repay_left_n);
                        tv_repay_2.setBackgroundResource(R.drawable.repay_right_p);
                        type = 2;
                        return;
                    case R.id.bth_sure:
                        // The first field holds the 0.0435 part and the second the 0.0325 part;
                        // the first field is checked first, so when both are blank only its toast
                        // appears.
                        String et = et_loan_bussiness.getText().toString();
                        String et2 = et_loan_gjj.getText().toString();
                        if (et == null || et.equals("")) {
                            showToast("您没有填写商业贷款总额");
                            return;
                        } else if (et2 == null || et2.equals("")) {
                            showToast("您没有填写攻公积金贷款总额");
                            return;
                        } else {
                            // The int sum can overflow for very large inputs. Non-integer text in
                            // either field makes parseInt throw, answered by a toast below.
                            borrow = "" + (Integer.parseInt(et) + Integer.parseInt(et2));
                            HashMap<String, String> interest;
                            HashMap<String, String> interest2;
                            // commercial part at 4.35%, housing fund part at 3.25%, summed per item
                            if (type == 1) {
                                // Both parts use the same term and differ only in amount and rate.
                                interest = LoanUtil.interest(Integer.parseInt(et), 0.0435d, term);
                                interest2 = LoanUtil.interest(Integer.parseInt(et2), 0.0325d, term);
                                // Each part is rounded by LoanUtil, and the sum is rounded again
                                // to 2 places half up. For example, 100.125 + 50.0 gives 150.13.
                                total = new BigDecimal(Double.parseDouble(interest.get("total")) + Double.parseDouble(interest2.get("total"))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                                // Total interest and monthly repayment are combined the same way
                                // as the total: add the two doubles, then round the sum to 2
                                // places half up.
                                totalInterest = new BigDecimal(Double.parseDouble(interest.get("totalInterest")) + Double.parseDouble(interest2.get("totalInterest"))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                                monthRepay = new BigDecimal(Double.parseDouble(interest.get("monthRepay")) + Double.parseDouble(interest2.get("monthRepay"))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            } else {
                                // Each part returns its own list of schedule entries followed by
                                // its total and total interest.
                                ArrayList<String> principal = LoanUtil.principal(Integer.parseInt(et), 0.0435d, term);
                                ArrayList<String> principal2 = LoanUtil.principal(Integer.parseInt(et2), 0.0325d, term);
                                // size comes from the first list but also indexes the second; with
                                // the same term for both, the two lists are expected to have equal
                                // length.
                                int size = principal.size();
                                total = new BigDecimal(Double.parseDouble(principal.get(size - 2)) + Double.parseDouble(principal2.get(size - 2))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                                totalInterest = new BigDecimal(Double.parseDouble(principal.get(size - 1)) + Double.parseDouble(principal2.get(size - 1))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                                // Cleared so that no entries from an earlier calculation remain.
                                datas.clear();
                                for (int i = 0; i < size - 2; i++) {
                                    // new BigDecimal(double) takes the double's exact binary value
                                    // before rounding, so a sum stored as 1.0049999... for 1.005
                                    // becomes 1.00, not 1.01.
                                    datas.add(new BigDecimal(Double.parseDouble(principal.get(i)) + Double.parseDouble(principal2.get(i))).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                }
                            }
                            // Every path of this branch returns, so control never falls through to
                            // default.
                            showPopWindow();
                            return;
                        }
                    default:
                        return;
                }
            } finally {
                // Reports the click for every branch, after any early return.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (NumberFormatException e) {
            // Runs after the click hook, for bad text in either amount field.
            showToast("请输入正确的贷款总额");
        } catch (Throwable th) {
            // Any other Throwable is passed on unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Throws the argument as it is; the unchecked cast lets throw rethrow(th) compile without a
     * throws clause for checked types, and it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
