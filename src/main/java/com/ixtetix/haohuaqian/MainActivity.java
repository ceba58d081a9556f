/*
 * Home screen that pages between three loan fragments in a ViewPager under a MagicIndicator tab
 * bar. onCreate sets up the window and back button, then initData builds the fragment list and
 * adapter and initHeadIndicator builds the tab strip. The tab count comes from fragmentList while
 * each label comes from mDataList at the same index, so the two lists must keep the same length
 * and order. Tapping a tab moves the pager to that page, and ViewPagerHelper binds the indicator
 * to the pager. The back button and every tab report their clicks to the
 * ViewOnClickListenerAspectj click aspect.
 */
package com.ixtetix.haohuaqian;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixtetix.haohuaqian.adapter.MyPagerAdapter;
import com.ixtetix.haohuaqian.fragments.BussinessLoanFragment;
import com.ixtetix.haohuaqian.fragments.GjjLoanFragment;
import com.ixtetix.haohuaqian.fragments.GroupLoanFragment;
import com.ixtetix.haohuaqian.views.magicindicator.MagicIndicator;
import com.ixtetix.haohuaqian.views.magicindicator.ViewPagerHelper;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.ixtetix.haohuaqian.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainActivity extends FragmentActivity {

    private MagicIndicator magic_indicator;
    private ImageView backBtn;
    private ViewPager viewpager;
    private BussinessLoanFragment bussinessLoanFragment;
    private GjjLoanFragment gjjLoanFragment;
    private GroupLoanFragment groupLoanFragment;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Instance fields are initialized after class initialization, so the static CHANNELS array
     * already exists even though it is declared below; Arrays.asList gives a fixed-size view of
     * it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Tab labels in page order: commercial loan, housing provident fund, combined loan.
     */
    private static final String[] CHANNELS = new String[]{"商业贷款", "公积金", "组合贷款"};
    private SimplePagerTitleView simplePagerTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        magic_indicator = findViewById(R.id.magic_indicator);
        backBtn = findViewById(R.id.title_back_iv);
        backBtn.setOnClickListener(new View.OnClickListener() {
            // Held per listener object and filled by the instance initializer below before onClick
            // can run.
            private JoinPoint.StaticPart ajc$tjp_0 = null;

            {
                ajc$preClinit();
            }

            // Join point description for the click-tracking aspect
            private void ajc$preClinit() {
                Factory factory = new Factory("MainActivity.java", MainActivity.class);
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.MainActivity$1",
                        "android.view.View", "view", "", "void"), 57);
            }

            @Override
            public void onClick(View view) {
                try {
                    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                    try {
                        finish();
                    } finally {
                        // In finally so the click is reported even if finish throws.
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
        viewpager = findViewById(R.id.viewpager);
        // initData needs viewpager, so it runs only after the lookup above.
        initData();
    }

    private void initData() {
        // Adding order fixes the page index: 0 bussinessLoanFragment, 1 gjjLoanFragment, 2
        // groupLoanFragment, each labelled by the CHANNELS entry at the same index.
        bussinessLoanFragment = new BussinessLoanFragment();
        gjjLoanFragment = new GjjLoanFragment();
        groupLoanFragment = new GroupLoanFragment();
        fragmentList.add(bussinessLoanFragment);
        fragmentList.add(gjjLoanFragment);
        fragmentList.add(groupLoanFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(mAdapter);// 给ViewPager设置适配器
        initHeadIndicator();
    }

    private void initHeadIndicator() {
        magic_indicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count follows fragmentList, so three titles, and getTitleView reads mDataList
                // with the same indexes 0 to 2.
                return fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The field is overwritten on each call, so it only ever refers to the most
                // recently built title.
                simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setNormalColor(Color.parseColor("#777777"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#49dda3"));
                simplePagerTitleView.setText(mDataList.get(index));

                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint();
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    private JoinPoint.StaticPart ajc$tjp_0 = null;

                    {
                        ajc$preClinit();
                    }

                    // Join point description for the click-tracking aspect
                    private void ajc$preClinit() {
                        Factory factory = new Factory("MainActivity.java", MainActivity.class);
                        ajc$tjp_0 = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixtetix.haohuaqian.MainActivity$2$1",
                                "android.view.View", "v", "", "void"), 98);
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                            try {
                                if(index == 0){

                                }else if(index == 1){

                                }
                                // index is the final parameter captured by this listener, so each
                                // title moves the pager to its own page, e.g. the third title
                                // selects page 2.
                                viewpager.setCurrentItem(index);
                            } finally {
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
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Same green as the selected title colour.
                indicator.setColors(Color.parseColor("#49dda3"));

                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }
}
