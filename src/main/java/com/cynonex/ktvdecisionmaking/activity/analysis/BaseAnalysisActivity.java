/*
 * Base screen for analysis charts: it offers week, month and custom-range tabs, a refresh button
 * and two calendar pickers, and turns each choice into a call on the search listener set through
 * setOnSearchListener. loadData runs one of six remote analysis queries on a pool thread and posts
 * the result to mHandler. On the UI thread, mHandler replaces lstData and rebuilds the chart, or
 * shows the fail view. The chart is a line chart for four analysis types and a pie chart
 * otherwise, chosen from mCurrentUIType. mCurrentSearchType, m_type and the two date strings are
 * kept in step by the tab listener, onActivityResult and the refresh button.
 */
package com.cynonex.ktvdecisionmaking.activity.analysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup;
import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ScreenUtils;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.activity.NewCalendarActivity;
import com.cynonex.ktvdecisionmaking.activity.report.BaseReportActivity;
import com.cynonex.ktvdecisionmaking.bean.Analyse;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.utils.Effect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BaseAnalysisActivity extends BaseNavigationActivity {
    private LinearLayout mllytChart;
    private View vLoadingFail, vSelectTimeRoot;
    /**
     * These values double as tab indices, because prepareTabButton adds the week, month and custom
     * buttons in that order. The group's newIndex is therefore stored directly as the search type.
     */
    protected static final int TAG_TOWEEK = 0;// 周报
    protected static final int TAG_TOMONTH = 1;// 月报
    protected static final int TAG_CUSTOMER = 2;// 自定义

    /**
     * Request codes for the calendar screen. onActivityResult treats any code other than
     * CKECK_BEGIN as the end date.
     */
    private static final int CKECK_BEGIN = 0;
    private static final int CKECK_END = 1;
    private TextView tvBegin, tvEnd;

    private EvTabButtonGroup _tabButtonGroup = null;
    private EvButton _btnToWeek = null;
    private EvButton _btnToMonth = null;
    private EvButton _btnToCustomer = null;

    /**
     * Built afresh by each line-chart rebuild in createChartView.
     */
    XYMultipleSeriesDataset mDataset;
    XYMultipleSeriesRenderer mXYRenderer;

    /**
     * Pie-chart series and renderer. The slice click listener reads them, so they must stay paired
     * with the current mChartView.
     */
    CategorySeries mSeries = null;
    DefaultRenderer mRenderer = null;
    GraphicalView mChartView = null;

    protected List<Analyse> lstData = null;
    private static final int MSG_LOAD_SUCCESS = 0x01;// 加载数据成功的消息
    private static final int MSG_LOAD_FAIL = 0x02;// 加载数据失败的消息
    private static final int MSG_LOAD_EXCEPTION = 0x03;// 加载数据异常的消息

    /**
     * Chart-type selectors. loadData sends any value not matched earlier to analyseBook.
     * createChartView draws lines only for 0, 1, 3 and 5, and pies for everything else.
     */
    protected static final int TAG_ANALYSIS_YINGYE = 0;
    protected static final int TAG_ANALYSIS_ZENGSONG = 1;
    protected static final int TAG_ANALYSIS_ZHIFU = 2;
    protected static final int TAG_ANALYSIS_KAIFANG = 3;
    protected static final int TAG_ANALYSIS_JIUSHUI = 4;
    protected static final int TAG_ANALYSIS_YUDING = 5;

    /**
     * Not assigned in this class. Left at -1, createChartView falls to the pie branch.
     */
    protected int mCurrentUIType = -1;
    protected int mCurrentSearchType = TAG_TOWEEK;

    /**
     * Kept in step with mCurrentSearchType. loadData compares its dateType argument against these
     * same strings to drop stale replies.
     */
    private String m_type = "1";// -1：自定义，1：周，2：月
    private String m_begintime = null;// 起始日期字符串
    private String m_endTime = null;

    protected String mUserID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A result other than RESULT_OK leaves both dates untouched. Missing extras default to 0, and
     * parts are not zero-padded, so year Y, month 3 and day 7 becomes "Y-3-7".
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 获取日历返回参数
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            String time = year + "-" + month + "-" + day;
            if (requestCode == CKECK_BEGIN) {
                tvBegin.setText(time);
                m_begintime = time;
            } else {
                tvEnd.setText(time);
                m_endTime = time;
            }
            // A search fires only once both dates are set and DateUtil.compareDate accepts the
            // order. Picking just one date updates its label and waits for the other.
            if (!(StringUtil.isEmpty(m_begintime) || StringUtil.isEmpty(m_endTime))) {
                if (DateUtil.compareDate(m_begintime, m_endTime)) {
                    if (m_OnSearchButtonClickListener != null) {
                        m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
                    }
                } else {
                    ToastUtils.showShort(this, "起始日期应该小于结束日期");
                }
            }
        }
    }

    /**
     * The user ID is read first because the loaders need it. View lookups only work after
     * setContentLayout has inflated the layout.
     */
    protected void findViews() {
        super.findViews();
        // 先把用户ID拿出来
        mUserID = mAppConfig.getCurrentServer().getUserID();
        setContentLayout(R.layout.activity_base_analysis);

        setbtn_leftRes(R.drawable.btn_nav_back);
        setbtn_leftTittle("返回");

        setbtn_rightRes(R.drawable.btn_nav_btnbg);
        setbtn_rightTittle("刷新");

        _btnToWeek = (EvButton) findViewById(R.id.tab_btn_toweek);
        _btnToMonth = (EvButton) findViewById(R.id.tab_btn_tomonth);
        _btnToCustomer = (EvButton) findViewById(R.id.tab_btn_tocustomer);

        mllytChart = (LinearLayout) findViewById(R.id.analysis_chart);
        vLoadingFail = findViewById(R.id.analyse_llyt_loadfail);// 数据加载失败
        vSelectTimeRoot = findViewById(R.id.analyse_llyt_timeroot);
        // Hidden at start to match the default week tab. Only the custom tab shows the date row.
        vSelectTimeRoot.setVisibility(View.GONE);
        tvBegin = (TextView) findViewById(R.id.analyse_btn_begintime);// 起始日期
        tvEnd = (TextView) findViewById(R.id.analyse_btn_endtime);// 截止日期

    }

    /**
     * Resets to the week search with empty dates. lstData must exist before any load result
     * arrives, because the handler and chart builders dereference it.
     */
    protected void init() {
        super.init();

        mCurrentSearchType = TAG_TOWEEK;// 默认为周报类型
        m_type = "1";
        m_begintime = "";// 起始时间
        m_endTime = "";// 截止时间

        lstData = new ArrayList<Analyse>();

    }

    /**
     * Relies on findViews having run, since it dereferences tvBegin, tvEnd and the tab buttons.
     */
    protected void setListeners() {
        super.setListeners();
        // 返回按钮
        getbtn_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 刷新按钮
        getbtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh resends the current type and dates. On the custom tab before both dates
                // are picked, that means empty strings.
                if (m_OnSearchButtonClickListener != null) {
                    m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
                }
            }
        });

        prepareTabButton();

        tvBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar receives the next animation resource through the "ANIM" extra. The
                // current enter/exit pair animates this transition, so overridePendingTransition
                // must follow startActivityForResult directly.
                Effect e = Effect.newInstance(3);
                Intent intent = new Intent(BaseAnalysisActivity.this, NewCalendarActivity.class);
                intent.putExtra("ANIM", e.getNextAnimRes());
                startActivityForResult(intent, CKECK_BEGIN);
                Effect.AnimRes currAnimRes = e.getCurrAnimRes();
                overridePendingTransition(currAnimRes.getEnterAnim(), currAnimRes.getExitAnim());
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Effect e = Effect.newInstance(3);
                Intent intent = new Intent(BaseAnalysisActivity.this, NewCalendarActivity.class);
                intent.putExtra("ANIM", e.getNextAnimRes());
                startActivityForResult(intent, CKECK_END);
                Effect.AnimRes currAnimRes = e.getCurrAnimRes();
                overridePendingTransition(currAnimRes.getEnterAnim(), currAnimRes.getExitAnim());
            }
        });

    }

    /**
     * <p>
     * 初始化选项卡控制按钮
     * </p>
     * 
     */
    private void prepareTabButton() {
        // The order of addButton calls defines the indices passed to onCheckChange, which are
        // compared against TAG_TOWEEK, TAG_TOMONTH and TAG_CUSTOMER.
        _tabButtonGroup = new EvTabButtonGroup();
        _tabButtonGroup.addButton(_btnToWeek);
        _tabButtonGroup.addButton(_btnToMonth);
        _tabButtonGroup.addButton(_btnToCustomer);
        // 选项卡变化监听器
        _tabButtonGroup.setOnCheckChangeListener(new EvTabButtonGroup.OnCheckChangeListener() {

            @Override
            public void onCheckChange(int newIndex, int oldIndex) {
                mCurrentSearchType = newIndex;
                if (mCurrentSearchType == TAG_TOWEEK) {
                    m_type = "1";
                } else if (mCurrentSearchType == TAG_TOMONTH) {
                    m_type = "2";
                } else {
                    m_type = "-1";
                }
                // Switching to custom clears the dates and waits for both pickers, with no search.
                // Week and month clear the dates and search at once, since their range is implied
                // by m_type.
                if (mCurrentSearchType == TAG_CUSTOMER) {
                    vSelectTimeRoot.setVisibility(View.VISIBLE);
                    tvBegin.setText("起始日期");
                    tvEnd.setText("结束日期");
                    m_begintime = "";// 起始时间
                    m_endTime = "";// 截止时间
                } else {
                    vSelectTimeRoot.setVisibility(View.GONE);
                    m_begintime = "";// 起始时间
                    m_endTime = "";// 截止时间
                    if (m_OnSearchButtonClickListener != null) {
                        m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
                    }
                }
            }
        });
        // 选中当前查询类型对应的项
        _tabButtonGroup.setCheckedButton(mCurrentSearchType);
        if (mCurrentSearchType == TAG_TOWEEK) {
            m_type = "1";
        } else if (mCurrentSearchType == TAG_TOMONTH) {
            m_type = "2";
        } else {
            m_type = "-1";
        }
    }

    /**
     * 显示加载失败的消息
     */
    private void showFailView() {
        // The view helpers skip null views, so they do nothing if called before findViews.
        if (vLoadingFail != null) {
            vLoadingFail.setVisibility(View.VISIBLE);
        }
    }

    private void hideFailView() {
        if (vLoadingFail != null) {
            vLoadingFail.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        if (mllytChart != null) {
            mllytChart.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        if (mllytChart != null) {
            mllytChart.setVisibility(View.GONE);
        }
    }

    /***
     * 进入加载状态
     */
    public void enterProgress() {
        // Hides both the chart and the fail view. The modal progress bar that mHandler stops is
        // not started in this class.
        hideContentView();
        hideFailView();
    }

    /**
     * 进入正常模式
     */
    public void progressToContent() {
        hideFailView();
        showContentView();
    }

    /**
     * 进入空模式
     */
    public void progressToEmpty() {
        hideContentView();
        showFailView();
    }

    /**
     * 加载数据
     */
    protected void loadData(final int chartType, final String aUserID, final String dateType, final String beginTime,
            final String endTime) {
        // 使用线程池来实现，只需要发起异步请求后，调用方法execute
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    Results<Analyse> results = null;
                    // Selects the query by chartType. Any value other than the five tested ones,
                    // not just TAG_ANALYSIS_YUDING, calls analyseBook.
                    if (chartType == TAG_ANALYSIS_YINGYE) {
                        results = mAppContext.analyseRevenue(aUserID, dateType, beginTime, endTime);
                    } else if (chartType == TAG_ANALYSIS_ZENGSONG) {
                        results = mAppContext.analysePresent(aUserID, dateType, beginTime, endTime);
                    } else if (chartType == TAG_ANALYSIS_ZHIFU) {
                        results = mAppContext.analysePay(aUserID, dateType, beginTime, endTime);
                    } else if (chartType == TAG_ANALYSIS_KAIFANG) {
                        results = mAppContext.analyseOpenRoom(aUserID, dateType, beginTime, endTime);
                    } else if (chartType == TAG_ANALYSIS_JIUSHUI) {
                        results = mAppContext.analyseWine(aUserID, dateType, beginTime, endTime);
                    } else {
                        results = mAppContext.analyseBook(aUserID, dateType, beginTime, endTime);
                    }
                    // Success carries the data list in msg.obj, and both failure kinds carry a
                    // message string. mHandler casts msg.obj according to msg.what.
                    int errCode = results.getErrCode();
                    if (errCode == ApiClient.TAG_NET_SUCCESS) {
                        msg.what = MSG_LOAD_SUCCESS;
                        msg.obj = results.getData();
                    } else {
                        msg.what = MSG_LOAD_FAIL;
                        msg.obj = results.getErrMsg();
                    }
                } catch (AppException e) {
                    msg.what = MSG_LOAD_EXCEPTION;
                    msg.obj = e.getErrMsg();
                }
                // 只有当前选中的类型与请求的类型一致才刷新，防止请求进行中用户切换TAB的情况
                if ((mCurrentSearchType == TAG_TOWEEK && dateType.equalsIgnoreCase("1"))
                        || (mCurrentSearchType == TAG_TOMONTH && dateType.equalsIgnoreCase("2"))
                        || (mCurrentSearchType == TAG_CUSTOMER && dateType.equalsIgnoreCase("-1"))) {
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 创建线图的渲染器
     */
    private XYMultipleSeriesRenderer getLineRenderer() {
        // The local name shadows the pie-chart field mRenderer. Only this line renderer is
        // returned.
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.argb(0, 220, 228, 234));
        mRenderer.setAxesColor(Color.DKGRAY);// 围绕这个表格区域的线的颜色
        mRenderer.setLabelsColor(Color.BLACK);
        mRenderer.setMarginsColor(Color.argb(0, 220, 228, 234));
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setYLabelsColor(0, Color.BLACK);
        // Text sizes scale with screen density. At density 2, axis and chart titles become 28 and
        // labels 24.
        float ratio = ScreenUtils.getScreenDensity(this);
        mRenderer.setAxisTitleTextSize(14 * ratio);
        mRenderer.setChartTitleTextSize(14 * ratio);
        mRenderer.setLabelsTextSize(12 * ratio);
        mRenderer.setLegendTextSize(12 * ratio);
        mRenderer.setMargins(new int[] {30, 40, 30, 20});
        mRenderer.setPointSize(5);
        // Numeric X labels are turned off. The text labels added in the loop, one per value ID,
        // become the only X-axis labels.
        mRenderer.setXLabels(0);
        int len = lstData.size();
        float minX = 0, minY = 0, maxX = 0, maxY = 0;
        String unit = "";
        // The X range comes from the first and last items, each padded by half a unit, so it
        // assumes lstData is sorted by value ID. IDs 1 through 7 give an axis from 0.5 to 7.5. The
        // unit shown is the last item's caption info.
        for (int i = 0; i < len; i++) {
            Analyse a = lstData.get(i);
            a.getCaptionName();
            unit = a.getCaptionInfo();
            int x = StringUtil.toInt(a.getValueID());
            float y = StringUtil.toFloat(a.getValueInfo());
            if (i == 0) {
                minX = x - 0.5f;
                minY = y;
                maxY = y;
            }
            if (i == len - 1) {
                maxX = x + 0.5f;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
            mRenderer.addTextLabel(x, a.getValueName());
        }
        // 单位
        mRenderer.setYTitle("单位:" + unit);
        mRenderer.setXAxisMin(minX);
        mRenderer.setXAxisMax(maxX);
        // An empty list leaves both X bounds at 0. len is forced to 1 only for the Y-step division
        // and the label count below.
        if (len == 0) {
            len = 1;
        }
        // Y is padded by one "step" of (max - min) / count above and below. For values 100, 250
        // and 400, the step is 100 and the axis runs from 0 to 500. Equal values (one point, all
        // zero, or an empty list) are padded by their own size, or by 1 at zero.
        float avgY = (maxY - minY) / (len);
        if (avgY == 0) {
            avgY = maxY == 0 ? 1 : Math.abs(maxY);
        }
        minY = minY - avgY;
        maxY = maxY + avgY;
        mRenderer.setYAxisMin(minY);
        mRenderer.setYAxisMax(maxY);
        // Label count is the point count plus four. Seven points give 11 Y labels.
        mRenderer.setYLabels(len + 4);
        mRenderer.setShowGridX(true);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        // Panning is bounded to the padded axis range and enabled only vertically. Zoom is fully
        // disabled, so the zoom limits have no visible effect.
        mRenderer.setPanLimits(new double[] {minX, maxX, minY, maxY});
        mRenderer.setZoomLimits(new double[] {0, 7.5, 0, 12});
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setPanEnabled(false, true);
        mRenderer.setClickEnabled(false);
        mRenderer.setSelectableBuffer(10);// 在点中图线用到这个函数

        return mRenderer;
    }

    /**
     * X is parsed as a float here but as an int for the text labels in getLineRenderer. For an ID
     * such as "3", both land on 3.
     */
    private XYMultipleSeriesDataset getDataset() {
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

        XYSeries series = new XYSeries("营业额", 0);
        for (int i = 0; i < lstData.size(); i++) {
            Analyse a = lstData.get(i);
            float x = StringUtil.toFloat(a.getValueID());
            float y = StringUtil.toFloat(a.getValueInfo());
            series.add(x, y);
            // Each point is labelled with its own Y value, shifted 0.1 to the right so the text
            // clears the marker.
            series.addAnnotation("" + y, x + 0.1, y);
        }
        mDataset.addSeries(series);

        return mDataset;
    }

    /**
     * 创建并获取图表视图
     * 
     * @return 返回创建的图表视图
     */
    private View createChartView() {
        // 营业、赠送、开房、预订走线型，其它走饼图
        if (mCurrentUIType == TAG_ANALYSIS_YINGYE || mCurrentUIType == TAG_ANALYSIS_ZENGSONG
                || mCurrentUIType == TAG_ANALYSIS_KAIFANG || mCurrentUIType == TAG_ANALYSIS_YUDING) {
            // All four line types share one blue series. Only the point shape tells them apart.
            mDataset = getDataset();
            mXYRenderer = getLineRenderer();
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(Color.BLUE);
            if (mCurrentUIType == TAG_ANALYSIS_YINGYE) {
                r.setPointStyle(PointStyle.DIAMOND);
            } else if (mCurrentUIType == TAG_ANALYSIS_ZENGSONG) {
                r.setPointStyle(PointStyle.TRIANGLE);
            } else if (mCurrentUIType == TAG_ANALYSIS_KAIFANG) {
                r.setPointStyle(PointStyle.CIRCLE);
            } else {
                r.setPointStyle(PointStyle.SQUARE);
            }

            r.setPointStrokeWidth(5);
            r.setFillPoints(true);
            r.setShowLegendItem(false);
            mXYRenderer.addSeriesRenderer(r);
            mChartView = ChartFactory.getLineChartView(this, mDataset, mXYRenderer);
            mChartView.setBackgroundResource(R.drawable.bg_activity_content);
        } else {
            mSeries = new CategorySeries("");
            mRenderer = new DefaultRenderer();
            mRenderer.setApplyBackgroundColor(true);
            mRenderer.setBackgroundColor(Color.argb(0, 220, 228, 234));
            mRenderer.setAxesColor(Color.BLACK);
            mRenderer.setShowAxes(false);
            mRenderer.setLabelsColor(Color.BLACK);
            mRenderer.setShowLabels(true);
            mRenderer.setLabelsTextSize(22);

            mRenderer.setShowLegend(true);
            mRenderer.setLegendTextSize(18);
            mRenderer.setLegendHeight(18);
            mRenderer.setFitLegend(true);
            mRenderer.setMargins(new int[] {10, 30, 10, 30});

            mRenderer.setZoomButtonsVisible(false);
            mRenderer.setZoomEnabled(true);
            mRenderer.setPanEnabled(true);
            mRenderer.setClickEnabled(true);
            mRenderer.setSelectableBuffer(10);

            // Slice colours are random, with each channel in 0 to 127, so they are fairly dark and
            // change on every rebuild.
            Random ran = new Random();
            int len = lstData.size();
            float sum = 0;
            for (int i = 0; i < len; i++) {
                Analyse a = lstData.get(i);
                float value = StringUtil.toFloat(a.getValueInfo());
                sum = sum + value;
            }
            // A zero total is replaced by 1 to avoid dividing by zero, so every slice then reads
            // 0.00%.
            if (Float.compare(sum, 0) == 0) {
                sum = 1;
            }
            DecimalFormat fnum = new DecimalFormat("##0.00");
            // Each slice is titled with its name and its share to two decimals. Values 30 and 10
            // give a total of 40, so they read "name:75.00%" and "name:25.00%".
            for (int i = 0; i < len; i++) {
                Analyse a = lstData.get(i);
                float value = StringUtil.toFloat(a.getValueInfo());
                float rate = value / sum * 100f;
                mSeries.add(a.getValueName() + ":" + fnum.format(rate) + "%", value);
                SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
                renderer.setColor(Color.rgb(ran.nextInt(128), ran.nextInt(128), ran.nextInt(128)));
                // Exactly one renderer is added per slice, so renderer index i matches point index
                // i in the click handler below.
                mRenderer.addSeriesRenderer(renderer);
            }

            mChartView = ChartFactory.getPieChartView(this, mSeries, mRenderer);
            mChartView.setBackgroundResource(R.drawable.bg_activity_content);
            mChartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that hits no slice returns null and changes nothing. A hit
                    // highlights that slice alone and redraws.
                    SeriesSelection seriesSelection = mChartView.getCurrentSeriesAndPoint();
                    if (seriesSelection != null) {
                        for (int i = 0; i < mSeries.getItemCount(); i++) {
                            mRenderer.getSeriesRendererAt(i).setHighlighted(i == seriesSelection.getPointIndex());
                        }
                        mChartView.repaint();
                    }
                }
            });

        }

        return mChartView;
    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity, and
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The progress bar is stopped for every message that gets through, whatever the
            // outcome.
            stopModalProgressbar();
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    ArrayList<Analyse> arrTempList = (ArrayList<Analyse>) msg.obj;
                    // 获取到新数据时替换原有数据
                    if (arrTempList != null) {
                        lstData.clear();
                        lstData.addAll(arrTempList);
                    }
                    View view = createChartView();
                    // The old chart is removed first so the container holds only the newest chart.
                    mllytChart.removeAllViews();
                    mllytChart.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    progressToContent();
                    break;
                case MSG_LOAD_FAIL:
                case MSG_LOAD_EXCEPTION:
                    // Both failure kinds are shown the same way: the message as a toast, then the
                    // fail view in place of the chart.
                    ToastUtils.showShort(BaseAnalysisActivity.this, (String) msg.obj);
                    progressToEmpty();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Every search request goes through this listener. While it is null, the tabs, refresh and
     * date pickers update state and views but start no load.
     */
    private BaseReportActivity.OnSearchListener m_OnSearchButtonClickListener = null;

    /**
     * 设置查询监听器
     * 
     * @param listener
     */
    public void setOnSearchListener(BaseReportActivity.OnSearchListener listener) {
        m_OnSearchButtonClickListener = listener;
    }
}
