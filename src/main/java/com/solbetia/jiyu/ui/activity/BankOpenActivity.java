/*
 * Lets the user add a bank account. initView loads bank entries from the server into bankNameList.
 * The bank row opens a wheel dialog over those names. The address row opens a
 * province-city-district picker that fills the address text and selectProvince/selectCity. The
 * confirm button checks the three inputs and then posts them with the token and the incoming
 * bank_id. A successful post broadcasts an "add_openbank" MessageEvent and closes the screen;
 * mPicker must be initialised in initView before selectArea runs, and both requests return early
 * without a stored user token.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.BankListData;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.constant.NetConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.common.WhellViewDialog;
import com.solbetia.worklib.view.interfaces.TJCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe描述:添加银行卡
 */
public class BankOpenActivity extends BaseActivity {

    @BindView(R.id.bankopen_bankname_tv)
    TextView bankopenBanknameTv;
    @BindView(R.id.bankopen_bankname_ll)
    LinearLayout bankopenBanknameLl;
    @BindView(R.id.bankopen_address_tv)
    TextView bankopenAddressTv;
    @BindView(R.id.bankopen_address_ll)
    LinearLayout bankopenAddressLl;
    @BindView(R.id.bankopen_subbranch_et)
    EditText bankopenSubbranchEt;
    @BindView(R.id.bankopen_sure_btn)
    Button bankopenSureBtn;

    /**
     * Supplied by the starting intent under the "bank_id" extra and sent unchanged as the "id"
     * field of the add request.
     */
    private String bank_id;
    /**
     * Province and city names recorded by the picker's onSelected at the same moment the address
     * text is set. They stay null until a selection is made and are sent as the "province" and
     * "city" fields.
     */
    private String selectProvince;
    private String selectCity;
    private String[] bank = {"中国银行", "中国工商银行", "中国建设银行", "中国交通银行", "中国邮政储蓄银行", "浦发银行", "广发银行",
            "华夏银行", "汇丰银行", "中信银行", "民生银行", "光大银行"};
    /**
     * One picker instance serves every selectArea call. initView must call init on it first, and
     * selectArea replaces its config and listener on each call.
     */
    private CityPickerView mPicker = new CityPickerView();
    //银行列表
    private List<BankListData.BankListBean> bankListBeanList;
    /**
     * Filled by httpBankListData in the same order as bankListBeanList, so a position chosen in
     * the wheel dialog indexes the same entry in both lists. It is only ever appended to, and
     * initView makes the single load.
     */
    private List<String> bankNameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_open;
    }

    @Override
    protected void initView() {
        initTitle("银行卡信息");
        // 预先加载仿iOS滚轮实现的全部数据
        mPicker.init(this);
        // getExtras() is null when the starting intent carries no extras, so the caller must put
        // "bank_id" in the intent.
        bank_id = getIntent().getExtras().getString("bank_id");
        // The request is asynchronous; until its callback fills bankNameList, tapping the bank row
        // shows the no-data toast.
        httpBankListData();
    }

    /**
     * Shows the names loaded by httpBankListData. The chosen position defaults to 0 when the
     * result has no "callBack" extra, so an empty list (not loaded yet, or its request failed)
     * shows a toast instead of the picker.
     */
    private void showBankSelectDialog() {
        if (bankNameList.isEmpty()) {
            showToast("暂无银行数据");
            return;
        }
        WhellViewDialog whellViewDialog =
                new WhellViewDialog(this, "选择银行", bankNameList, new TJCallBack() {
                    @Override
                    public void callBack(Intent intent) {
                        // The dialog reports the chosen index in the "callBack" extra. It is read
                        // against bankNameList, the same list the dialog was built from.
                        int callBack = intent.getIntExtra("callBack", 0);//获取点击条目的位置position
                        bankopenBanknameTv.setText(bankNameList.get(callBack));
                    }
                });
        whellViewDialog.show();
    }

    /**
     * Receives clicks from the three views wired up in BankOpenActivity_ViewBinding and dispatches
     * them by view id.
     */
    @OnClick({R.id.bankopen_bankname_ll, R.id.bankopen_address_ll, R.id.bankopen_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankopen_bankname_ll:
                showBankSelectDialog();
                break;
            case R.id.bankopen_address_ll:
                selectArea();
                break;
            case R.id.bankopen_sure_btn:
                sureClick();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the displayed bank name, the address text and the typed branch, and stops with a toast
     * at the first empty one, in that order. Province and city come from the fields set by the
     * picker, not from parsing the address text.
     */
    private void sureClick() {
        String bank_name = bankopenBanknameTv.getText().toString();
        String bank_address = bankopenAddressTv.getText().toString();
        String bank_branch = bankopenSubbranchEt.getText().toString();
        if (TextUtils.isEmpty(bank_name)) {
            showToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(bank_address)) {
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(bank_branch)) {
            showToast("请填写支行");
            return;
        }
        httpAddOpenBankData(bank_id, bank_name, bank_branch, selectProvince, selectCity);
    }

    /**
     * Builds a fresh config on every call, opening on 北京市 / 北京市 / 东城区 with three linked wheels
     * that include Hong Kong, Macau and Taiwan. It registers the result listener before showing
     * the picker.
     */
    private void selectArea() {
        //添加默认的配置，不需要自己定义
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(17)//标题文字大小
                .titleTextColor("#ffffff")//标题文字颜色
                .titleBackgroundColor("#FF4C04")//标题栏背景色
                .confirTextColor("#ffffff")//确认按钮文字颜色
                .confirmText("确认")//确认按钮文字
                .confirmTextSize(15)//确认按钮文字大小
                .cancelTextColor("#ffffff")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(15)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省、市、区三级联动
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province("北京市")
                .city("北京市")
                .district("东城区")//地区
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//地区（县）滚轮是否循环滚动
                .drawShadows(true)//滚轮显示模糊效果
                .setLineColor("#F97D00")//中间横线的颜色
                .setLineHeigh(1)//中间横线的高度
                .setShowGAT(true)//是否显示港澳台数据
                .build();

        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province、城市city、地区district
                //返回结果
                //ProvinceBean
                //      省份id：id   省份名字：name
                //CityBean
                //      城市id：id   城市名字：name
                //DistrictBean
                //      地区id：id   地区名字：name
                LogUtils.logE(TAG, "省=" + province.getName() +
                        "-市=" + city.getName() + "-"
                        + "区=" + district.getName());
                // For these four municipalities the province name is also the city name, so the
                // city is left out of the displayed text. For example, 北京市 with 东城区 shows as
                // 北京市东城区 rather than 北京市北京市东城区, while selectCity is still stored in both branches.
                if (province.getName().equals("北京市") || province.getName().equals("天津市")
                        || province.getName().equals("重庆市") ||
                        province.getName().equals("上海市")) {
                    bankopenAddressTv.setText(province.getName() + district.getName());
                } else {
                    bankopenAddressTv.setText(province.getName() + city.getName() + district.getName());
                }
                selectProvince = province.getName();
                selectCity = city.getName();
            }

            @Override
            public void onCancel() {
                showToast("已取消");
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /*
    添加开户银行
     */
    private void httpAddOpenBankData(String id, String name, String branch, String province, String city) {
        // Without a stored token nothing is sent and the user sees no message.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        // Field names here ("bankName", "bank_branch", and so on) are what the add request
        // carries, with the token repeated in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", id);
        map.put("bankName", name);
        map.put("bank_branch", branch);
        map.put("province", province);
        map.put("city", city);
        APIUtils.postWithSignature(NetConstant.API_BANK_RESET_DATA, map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logJson(result);
                ComStringData data = ResultUtils.getData(result, ComStringData.class);
                // On success the toast, the event and finish run in that order. On failure the
                // server's message is shown and the form stays open for another try.
                if (data.ok()) {
                    showToast("添加成功，提现已在处理，请耐心等待!");
                    //通知更新开户银行列表数据
                    EventBus.getDefault().post(new MessageEvent("add_openbank"));
                    finish();
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCache) {
                // Errors are logged after the base handling and the screen stays open with its
                // inputs intact.
                super.onError(e, isOnCache);
                LogUtils.logE(e.toString());
            }
        });
    }

    private void httpBankListData() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature(NetConstant.API_BANK_LIST, map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                BankListData data = ResultUtils.getData(result, BankListData.class);
                // Names are taken only when the response is ok and holds at least one entry.
                // Otherwise bankNameList stays empty and showBankSelectDialog shows its toast.
                if (data.ok() && data.getData() != null && data.getData().size() > 0) {
                    bankListBeanList = data.getData();
                    for (int i = 0; i < bankListBeanList.size(); i++) {
                        bankNameList.add(bankListBeanList.get(i).getName());
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCache) {
                super.onError(e, isOnCache);
                LogUtils.logE(e.toString());
            }
        });
    }
}
