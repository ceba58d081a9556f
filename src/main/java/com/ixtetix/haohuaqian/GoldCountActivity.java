/*
 * Profit calculator screen: the user enters a buy price, a sell price and a quantity, and
 * calculate shows buy total, sell total and profit in ll_result. Each of the three results is
 * rounded half-up to two decimals. The second button clears the three inputs and hides the results
 * again. Every click goes through onClick, which handles it and then reports it to the
 * ViewOnClickListenerAspectj click aspect in a finally block. The layout and setup hooks are
 * overrides of BaseActivity.
 */
package com.ixtetix.haohuaqian;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoldCountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static description of onClick, set once at class load before any click can build a join
     * point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    TextView tv_result1, tv_result2, tv_result3;
    EditText et_buy, et_sell, et_sell_count;
    Button bth_sure_1, bth_sure_2;
    Context mContext = this;
    ImageView title_back_iv;
    LinearLayout ll_result;

    static {
        ajc$preClinit();
    }

    // Static join point description for the click-tracking aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("GoldCountActivity.java", GoldCountActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.GoldCountActivity", "android.view.View",
                "v", "", "void"), 64);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gold_count;
    }

    @Override
    public void initView() {
        title_back_iv = findViewById(R.id.title_back_iv);
        tv_result1 = findViewById(R.id.tv_result1);
        tv_result2 = findViewById(R.id.tv_result2);
        tv_result3 = findViewById(R.id.tv_result3);
        et_buy = findViewById(R.id.et_buy);
        et_sell = findViewById(R.id.et_sell);
        et_sell_count = findViewById(R.id.et_sell_count);
        bth_sure_1 = findViewById(R.id.bth_sure_1);
        bth_sure_2 = findViewById(R.id.bth_sure_2);
        ll_result = findViewById(R.id.ll_result);
    }

    @Override
    public void initListener() {
        title_back_iv.setOnClickListener(this);
        bth_sure_1.setOnClickListener(this);
        bth_sure_2.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                // Ids other than the three handled ones match no case, so only the click report
                // runs.
                switch (v.getId()) {
                    case R.id.title_back_iv:
                        finish();
                        break;
                    case R.id.bth_sure_1:
                        calculate();
                        break;
                    case R.id.bth_sure_2:
                        et_buy.setText("");
                        et_sell.setText("");
                        et_sell_count.setText("");
                        ll_result.setVisibility(View.GONE);
                        break;
                }
            } finally {
                // Runs even if the handler throws, so every click is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private void calculate() {
        // Hidden first so the keyboard closes even when a validation check below stops early.
        hiddenKeyboard(et_sell_count.getWindowToken());
        //验证输入数据是否正确
        if (TextUtils.isEmpty(et_buy.getText())) {
            showToast("请输入买入价格");
            return;
        }
        // Each isEmpty check only catches null or zero-length text; whitespace-only input passes,
        // then fails Double.parseDouble, which trims it to empty, and lands in the catch.
        if (TextUtils.isEmpty(et_sell.getText())) {
            showToast("请输入卖出价格");
            return;
        }
        if (TextUtils.isEmpty(et_sell_count.getText())) {
            showToast("请输入卖出数量价格");
            return;
        }
        double buyPrice,sellPrice,sellCount,buyTotal,sellTotal,profit;
        try {
            buyPrice = Double.parseDouble(et_buy.getText().toString());
            sellPrice = Double.parseDouble(et_sell.getText().toString());
            sellCount = Double.parseDouble(et_sell_count.getText().toString());

            // Totals use BigDecimal.valueOf, which works from the double's shortest decimal
            // string, so a price of 300.5 and quantity 2 give exactly 601.00, displayed as 601.0
            // because doubleValue drops trailing zeros.
            buyTotal = BigDecimal.valueOf(buyPrice).multiply(BigDecimal.valueOf(sellCount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            sellTotal = BigDecimal.valueOf(sellPrice).multiply(BigDecimal.valueOf(sellCount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The difference is taken in double and can carry binary error, e.g. sellTotal 0.3
            // minus buyTotal 0.1 is 0.19999999999999998; new BigDecimal keeps that exact value and
            // rounding to two places yields 0.20, displayed as 0.2.
            profit = new BigDecimal(sellTotal - buyTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tv_result1.setText(buyTotal+"");
            tv_result2.setText(sellTotal+"");
            tv_result3.setText(profit+"");
            ll_result.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any parse or conversion failure ends here, showing the toast and leaving ll_result
            // as it was, hidden or still showing an earlier result.
            e.printStackTrace();
            showToast("您输入正确的价格");
        }
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    public void hiddenKeyboard(IBinder token) {
        // Flags of 0 set neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS for the window that owns
        // et_sell_count.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(token, 0);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable itself; this method never returns.
        throw (T) thrown;
    }
}
