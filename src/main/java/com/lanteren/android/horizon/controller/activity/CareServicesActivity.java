/*
 * Shows a six-page swipeable carousel of care-service tips. Each page is built from one shared
 * page layout with its own subtitle, text and illustration resources, and a dot indicator is bound
 * to the pager. The boolean extra fromV2 picks which analytics page path is tracked on open, and
 * only in that mode are swipes tracked as events. The context is wrapped with LocaleHelper before
 * attachment, and the up button just finishes the activity.
 */
package com.lanteren.android.horizon.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanteren.android.R;

import me.relex.circleindicator.CircleIndicator;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.DrawableUtils;
import unnamed.LocaleHelper;
import unnamed.PagerAdapter;
import unnamed.ToolbarHelper;

public class CareServicesActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping before the base context is attached makes later resource lookups in onCreate
        // use the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);

        ViewPager viewPager = (ViewPager)findViewById(R.id.pager_carousel);
        // A missing extra defaults to false, which selects the non-IoT page path below.
        boolean fromV2 = getIntent().getBooleanExtra("fromV2", false);

        if (fromV2) { // fromIoTLuggageDashboard
            Analytics.track(new Analytics.Page("LVPass/IoT/Luggage/Dashboard/MoreServices/CareServices", "IoT"));
        } else {
            Analytics.track(new Analytics.Page("LVPass/Luggage/CareServices", "Luggage"));
        }

        ToolbarHelper.setup(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(2131689826));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed count matching the six cases in instantiateItem; raising it without adding
                // a case would show the layout with none of its fields set.
                return 6;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent, so the layout's root layout parameters are not
                // applied at inflation.
                View view = LayoutInflater.from(CareServicesActivity.this).inflate(2131493044, null);
                switch (position) {
                    case 0:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689588));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689582));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230837));
                        break;
                    case 1:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689589));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689583));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230838));
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689590));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689584));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230839));
                        break;
                    case 3:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689591));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689585));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230840));
                        break;
                    case 4:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689592));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689586));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230841));
                        break;
                    case 5:
                        ((TextView) view.findViewById(R.id.subtitle)).setText(getString(2131689593));
                        ((TextView) view.findViewById(R.id.content)).setText(getString(2131689587));
                        ((ImageView) view.findViewById(R.id.illustration)).setImageDrawable(DrawableUtils.getDrawable(CareServicesActivity.this, 2131230842));
                        break;
                }
                // The pager expects instantiateItem to add the view to the container itself;
                // destroyItem removes the same object.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes any notifyDataSetChanged call destroy and re-create every
                // page rather than keep existing views.
                return PagerAdapter.POSITION_NONE;
            }
        });

        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position) {
            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // Reads the intent extra again instead of the onCreate local, with the same false
                // default. The label is 1-based, so position 0 is sent as "1" and position 5 as
                // "6".
                boolean fromV2 = getIntent().getBooleanExtra("fromV2", false);
                if (fromV2) { // fromIoTLuggageDashboard
                    Analytics.track(new Analytics.Event(
                            "Navigate",
                            "LVPass/IoT/Luggage/Dashboard/MoreServices/CareServices",
                            "IoT",
                            "Swipe").withAction("SlideShow").withLabel("" + (position + 1)));
                }
            }
        });
        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
    }
}
