/*
 * Screen that lists repayment entries passed in by the caller. initData reads the "total" and
 * "datas" extras from the starting Intent, shows the total above the list and feeds the strings to
 * a RepayAdapter. The back arrow finishes the activity and reports the click to the
 * ViewOnClickListenerAspectj click aspect. The layout and setup hooks are overrides of
 * BaseActivity.
 */
package com.ixtetix.haohuaqian;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetix.haohuaqian.adapter.RepayAdapter;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RepayListActivity extends BaseActivity {
    ListView listview;
    Context mContext = this;
    RepayAdapter adapter;
    TextView tv_total;
    ImageView title_back_iv;
    private ArrayList<String> datas;

    @Override
    protected int getLayout() {
        return R.layout.activity_repay_list;
    }

    @Override
    public void initView() {
        title_back_iv = findViewById(R.id.title_back_iv);
        listview = findViewById(R.id.listview);
        tv_total = findViewById(R.id.tv_total);
    }

    @Override
    public void initListener() {
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            // Per-listener static part, filled by the initializer below before any click.
            private JoinPoint.StaticPart ajc$tjp_0 = null;

            {
                ajc$preClinit();
            }

            // Join point description for the click-tracking aspect
            private void ajc$preClinit() {
                Factory factory = new Factory("RepayListActivity.java", RepayListActivity.class);
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.RepayListActivity$1",
                        "android.view.View", "v", "", "void"), 42);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        finish();
                    } finally {
                        // Reported in finally, so it runs even if finish throws.
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    @Override
    public void initData() {
        // A missing "total" extra yields null, and string concatenation then shows "还款总额：null".
        String total = getIntent().getStringExtra("total");
        // Stays null when the Intent has no "datas" extra, and that value is passed to the adapter
        // as it is.
        datas = getIntent().getStringArrayListExtra("datas");
        tv_total.setText("还款总额：" + total);
        adapter = new RepayAdapter(mContext, datas);
        listview.setAdapter(adapter);
    }
}
