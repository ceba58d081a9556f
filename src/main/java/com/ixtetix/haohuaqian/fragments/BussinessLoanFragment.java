/*
 * Calculates a loan repayment plan at rate 0.0435 from three inputs: an amount the user types, a
 * term chosen on a range bar, and one of two repayment types picked with two toggle labels. The
 * range bar listener and the toggle clicks keep the term and the type in fields. The confirm click
 * reads the amount, calls LoanUtil, stores the total, the interest and the schedule, and shows
 * them in a FigureResultPop. For type 2, the popup's more action opens RepayListActivity with that
 * schedule. onResume and onClick report to the analytics runtime's aspects through join points
 * built once when the class loads.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BussinessLoanFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_loan_count;
    private RangeBar seek_bar;
    private TextView tv_repay_1;
    private TextView tv_repay_2;
    private TextView tv_term;
    private Button bth_sure;
    private FigureResultPop figureResultPop;
    private Context mContext;

    private String borrow;
    /**
     * Term used until the range bar reports a change, so a confirm click before any drag still has
     * a value to pass to LoanUtil and the popup.
     */
    private int term = 6;
    /**
     * Repayment type, changed only by the two toggle labels: 1 reads the map from
     * LoanUtil.interest, 2 reads the list from LoanUtil.principal.
     */
    private int type = 1;
    private String total;
    private String totalInterest;
    private String monthRepay;
    /**
     * Schedule from the latest type-2 calculation, passed to RepayListActivity by the popup's more
     * action.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Looks up every view that later methods use, so it must run before initData and initListener,
     * which dereference these fields; mContext is the host activity at inflate time.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_loan,container,false);
        mContext = getActivity();
        et_loan_count = view.findViewById(R.id.et_loan_count);
        seek_bar = view.findViewById(R.id.seek_bar);
        tv_repay_1 = view.findViewById(R.id.tv_repay_1);
        tv_repay_2 = view.findViewById(R.id.tv_repay_2);
        tv_term = view.findViewById(R.id.tv_term);
        bth_sure = view.findViewById(R.id.bth_sure);
        return view;
    }

    @Override
    public void initData() {
        seek_bar.initStatus(null,6,24,1,0);
        // Each index change overwrites term, so the next confirm click uses the bar's current
        // position; tv_term shows that number followed by the months suffix.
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
        // All three views share this fragment's onClick, which tells them apart by view id.
        tv_repay_1.setOnClickListener(this);
        tv_repay_2.setOnClickListener(this);
        bth_sure.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showPopWindow() {
        // A new popup is built on every confirm click from the field values at that moment, and
        // the field then points at it so hidePopWindow can close it.
        figureResultPop = new FigureResultPop(getActivity(), total, "" + term, totalInterest, monthRepay, type,
                new FigureResultPop.CallBack() {
            // type, total and datas are read when the user taps more, not when the popup was
            // built.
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
        // The popup is anchored to the top of the activity's ll_parent view.
        // It needs a live activity: getActivity() must not be null here.
        figureResultPop.showAtLocation((View) getActivity().findViewById(R.id.ll_parent), Gravity.TOP, 0, 0);
    }

    /**
     * Does nothing if no popup has been built yet or it is already closed.
     */
    public void hidePopWindow() {
        if (figureResultPop != null && figureResultPop.isShowing()) {
            figureResultPop.dismiss();
        }
    }

    /**
     * Join-point descriptors for onResume and onClick, filled once by ajc$preClinit when the class
     * loads and reused by every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Describes each method by name, declaring class, parameter type and name, and return type, so
     * the aspects can tell which method ran.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BussinessLoanFragment.java", BussinessLoanFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.ixtetix.haohuaqian.fragments.BussinessLoanFragment", "", "", "", "void"), 73);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.fragments.BussinessLoanFragment", "android.view.View", "v", "", "void"), 86);
    }

    @Override
    public void onResume() {
        try {
            // The finally makes the resume hook run even if super.onResume throws; that Throwable
            // is then passed on unchanged through rethrow.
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
            // The join point carries the clicked view, and the inner finally reports the click on
            // every branch, early returns included.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.tv_repay_1:
                        // The labels act as one toggle: the chosen label gets white text and the
                        // pressed background, the other gets the accent color and the normal
                        // background.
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
                        borrow = et_loan_count.getText().toString();
                        // An empty field stops here with a toast. Text that is not a whole int,
                        // such as "12.5", makes Integer.parseInt throw, and the catch below shows
                        // a toast. The click hook runs either way.
                        if (borrow == null || borrow.equals("")) {
                            showToast("您没有填写贷款总额");
                            return;
                        }
                        if (type == 1) {
                            // The amount must parse as an int; total, total interest and monthly
                            // repayment are then read from the returned map by key.
                            HashMap<String, String> interest = LoanUtil.interest(Integer.parseInt(borrow), 0.0435d, term);
                            total = interest.get("total");
                            totalInterest = interest.get("totalInterest");
                            monthRepay = interest.get("monthRepay");
                        } else {
                            // the last two entries are the total and the total interest
                            ArrayList<String> principal = LoanUtil.principal(Integer.parseInt(borrow), 0.0435d, term);
                            // The entries before the last two form the schedule; for example, a
                            // list of 8 gives a schedule of 6 entries and totals at indexes 6 and
                            // 7.
                            int size = principal.size();
                            total = principal.get(size - 2);
                            totalInterest = principal.get(size - 1);
                            // Cleared first so entries from an earlier calculation do not carry
                            // over into the new schedule.
                            datas.clear();
                            for (int i = 0; i < size - 2; i++) {
                                datas.add(principal.get(i));
                            }
                        }
                        showPopWindow();
                        return;
                    default:
                        return;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确的贷款总额");
        } catch (Throwable th) {
            // Any other Throwable is thrown again as it was, without wrapping.
            throw rethrow(th);
        }
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast to T lets callers write throw
     * rethrow(th) without declaring checked exceptions, and the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
