/*
 * Shows a four-page swipeable guide whose last page has a start button that opens either the login
 * screen or the add-server screen, depending on the app config, and then closes the guide. The
 * pages are built once into pageViews, which the inner adapter serves by position to the
 * ViewPager. A page-change listener keeps the dot indicator on the current page. findViews must
 * run before init, because init looks up the indicator and pager in the layout it sets. init must
 * run before setListeners, which uses the pager that init assigns.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.util.ui.ScreenUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.widget.EvPageIndicator;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	/**
	 * Dot indicator whose count is fixed at 4 in init and whose position follows the selected
	 * page.
	 */
	private EvPageIndicator pageIndicator;
	private ViewPager vpgGuide;
	/**
	 * Page views built once in init; the adapter takes both its count and its pages from this
	 * list.
	 */
	private ArrayList<View> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Back presses skip the superclass handler, so they get no default back handling here; every
	 * other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void findViews() {
		// Must come first: init finds the indicator and pager inside this layout.
		setContentView(R.layout.activity_guide);
	}

	@Override
	protected void init() {
		// Pages one to three are each a single image stretched to fill a LinearLayout.
		pageViews = new ArrayList<View>();
		// 图片1
		LinearLayout llytGuide1 = new LinearLayout(this);
		ImageView ivGuide1 = new ImageView(this);
		ivGuide1.setBackgroundDrawable(getResources().getDrawable(R.drawable.gd_1));
		llytGuide1.addView(ivGuide1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageViews.add(llytGuide1);
		// 图片2
		LinearLayout llytGuide2 = new LinearLayout(this);
		ImageView ivGuide2 = new ImageView(this);
		ivGuide2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gd_2));
		llytGuide2.addView(ivGuide2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageViews.add(llytGuide2);
		// 图片3
		LinearLayout llytGuide3 = new LinearLayout(this);
		ImageView ivGuide3 = new ImageView(this);
		ivGuide3.setBackgroundDrawable(getResources().getDrawable(R.drawable.gd_3));
		llytGuide3.addView(ivGuide3, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageViews.add(llytGuide3);
		// 图片4以及按钮
		RelativeLayout rlytGuid4 = new RelativeLayout(this);
		ImageView ivGuide4 = new ImageView(this);
		ivGuide4.setBackgroundDrawable(getResources().getDrawable(R.drawable.gd_4));
		rlytGuid4.addView(ivGuide4, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		EvButton btnStart = new EvButton(this);
		Drawable drawableNormal = getResources().getDrawable(R.drawable.guide_btn_start);
		// Both entries map to the same drawable, so pressing does not change the look. A checked
		// or disabled button matches neither entry.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_enabled,
				-android.R.attr.state_pressed }, drawableNormal);
		sld.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_enabled,
				android.R.attr.state_pressed }, drawableNormal);
		btnStart.setBackgroundDrawable(sld);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If a place is already stored, go to login; otherwise open add-server with 0.
				// Either way the guide finishes so it is not left on the back stack.
				if (mAppConfig.isExistPlace()) {
					UIHelper.showLogin(GuideActivity.this, true);
					finish();
					return;
				} else {
					UIHelper.showAddServer(GuideActivity.this, 0);
					finish();
					return;
				}
			}
		});
		// The button is 178 by 56 dp, converted to pixels for this screen. It is centred
		// horizontally, 40 dp above the bottom edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(
				GuideActivity.this, 178), ScreenUtils.dip2px(GuideActivity.this, 56));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.bottomMargin = ScreenUtils.dip2px(GuideActivity.this, 40);
		rlytGuid4.addView(btnStart, layoutParams);
		pageViews.add(rlytGuid4);

		pageIndicator = (EvPageIndicator) findViewById(R.id.guide_pageindicator);
		// Hard-coded to match the four pages added above; change both together.
		pageIndicator.setCount(4);
		// 创建适配器
		MyViewPagerAdapter adapterViewPager = new MyViewPagerAdapter();
		// 创建ViewPager对象
		vpgGuide = (ViewPager) findViewById(R.id.guide_viewpager);
		// 为viewPaper设置适配器
		vpgGuide.setAdapter(adapterViewPager);
	}

	@Override
	protected void setListeners() {
		// 注册事件
		vpgGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				pageIndicator.setCurrentPosition(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	// PagerAdapter是ViewPager的适配器
	class MyViewPagerAdapter extends PagerAdapter {

		// 获取要滑动的控件的数量
		@Override
		public int getCount() {
			// Returns 4 with the pages built in init.
			return pageViews.size();
		}

		// 通过 isViewFromObject和instantiateItem来共同完成对ViewPager内容的设置
		/**
		 * 其中isViewFromObject，它的作用是判断instantiateItem(View container,
		 * int position)函数所返回来的Key与一个页面视图是否是原先那个
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity check works because instantiateItem returns the page view itself as its
			// key.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every item as gone makes the pager rebuild all pages whenever the adapter
			// is notified of a change.
			return POSITION_NONE;
		}

		/**
		 * 销毁所给的位置上的页面，这里的参数object正是instantiateItem函数所返回的value
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		// 实例化一个页面，参数position即为页面的位置，这样我们就可以设置某个位置所出现的页面了
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// The same view added to the container is returned as its key, which isViewFromObject
			// relies on.
			return pageViews.get(position);
		}
	}
}
