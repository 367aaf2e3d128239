/*
 * Hosts a two-page screen whose page 0 shows snapshots (ImageScreenFragment) and page 1 shows
 * recordings (VideoRecodeFragment), switched by swiping or by tapping the tab headers. Before the
 * fragments exist it posts a sticky CallInfoEvent with the display size and the "callId" extra,
 * which each fragment reads when it registers. Page swipes and header taps both go through
 * selectImageTab or selectVideoTab, so the header colours follow the visible page. Leaving the
 * screen starts MonitorActivity with the intent that opened this screen, and the monitorStarted
 * flag keeps that from happening twice.
 */
package com.landalia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cot_pro.R;
import com.landalia.MonitorActivity;
import com.landalia.fragment.ImageScreenFragment;
import com.landalia.fragment.VideoRecodeFragment;
import com.landalia.listener.MainFragmentAdapter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoniterFileActoivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	// 界面相关控件
	private ViewPager viewPager; // 分页容器
	private TextView imageText, videoText;
	private View imageLine, videoLine;
	private ImageView backButton;
	// 界面相关变量
	private List fragments;
	private ImageScreenFragment imageFragment;
	private VideoRecodeFragment videoFragment;
	private FragmentManager fragmentManager;
	private LinearLayout imageLayout, videoLayout;

	private Intent intent;
	Context context;
	private int pageScrollState;
	/**
	 * Set by goToMonitor, so that onDestroy does not start MonitorActivity again after the back
	 * icon has already done it.
	 */
	private boolean monitorStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moniter_file);
		context = this;
		intent = getIntent();

		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		String callid = getIntent().getStringExtra("callId");
		// Posted as sticky before the fragments are built, so their registerSticky calls in
		// onCreateView receive it even though they register later.
		EventBus.getDefault().postSticky(new CallInfoEvent(this, width, height, callid));
		imageLayout = (LinearLayout) findViewById(R.id.ll_image);// 快照
		videoLayout = (LinearLayout) findViewById(R.id.ll_video); // 录像
		imageText = (TextView) findViewById(R.id.tv_image);
		videoText = (TextView) findViewById(R.id.tv_video);
		imageLine = findViewById(R.id.v_image_line);
		videoLine = findViewById(R.id.v_video_line);
		imageLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		// The order of this list fixes the page indices (0 images, 1 videos) that selectImageTab,
		// selectVideoTab and onPageSelected rely on.
		fragments = new ArrayList();
		imageFragment = new ImageScreenFragment();
		videoFragment = new VideoRecodeFragment();

		fragments.add(imageFragment);
		fragments.add(videoFragment);
		fragmentManager = this.getSupportFragmentManager();
		MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(
				fragmentManager, fragments);
		viewPager.setAdapter(mainFragmentAdapter);
		// Colours the headers for the first page, since onPageSelected does not fire for the
		// initial page.
		selectImageTab();
	}

	/* 跳转到视频界面 */
	private void goToMonitor() {
		// Reuses the intent that launched this screen, so MonitorActivity gets the same extras,
		// including "callId".
		intent.setClass(context, MonitorActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		monitorStarted = true;
	}

	/* 初始状态选中的是：图片 */
	private void selectImageTab() {
		videoText
				.setTextColor(getResources().getColor(R.color.radar_hui));
		videoLine.setBackgroundColor(getResources().getColor(
				R.color.alpha));

		imageText.setTextColor(getResources()
				.getColor(R.color.radar_blue));
		imageLine.setBackgroundColor(getResources().getColor(
				R.color.radar_blue));

		// When the page actually changes, ViewPager calls onPageSelected, which calls this method
		// again; on that second call the page is already current, so no callback follows and the
		// loop stops.
		viewPager.setCurrentItem(0);
	}

	/* 选中视频分页 */
	private void selectVideoTab() {
		imageText
				.setTextColor(getResources().getColor(R.color.radar_hui));
		imageLine.setBackgroundColor(getResources().getColor(
				R.color.alpha));

		videoText.setTextColor(getResources()
				.getColor(R.color.radar_blue));
		videoLine.setBackgroundColor(getResources().getColor(
				R.color.radar_blue));

		viewPager.setCurrentItem(1);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		pageScrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Positions follow the fragments list order; any other index leaves the headers unchanged.
		switch (position) {
		case 0:
			selectImageTab();
			break;
		case 1:
			selectVideoTab();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_image:
			selectImageTab();
			break;
		case R.id.ll_video:
			selectVideoTab();
			break;
		case R.id.iv_back:
			// goToMonitor runs before finish and sets monitorStarted, so the onDestroy check does
			// not launch a second MonitorActivity.
			goToMonitor();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving this screen by a path other than the back icon starts MonitorActivity; a
		// configuration change, which destroys it without finishing, does not.
		if (isFinishing() && !monitorStarted) {
			goToMonitor();
		}
		super.onDestroy();
	}
}
