// Stand-in for citypicker (com.lljjcoder.style.citypickerview.CityPickerView), which no served
// repository has. Written from its caller: a dialog at the bottom of the screen with a title bar
// (cancel, title, confirm) over three linked wheels (province, city, district) of a small built-in
// data set; confirm reports the chosen three, cancel or back reports onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the province, city and district beans from the string tables in init, and builds a new
 * dialog from the CityConfig on each showCityPicker call, so init, setConfig and
 * setOnCityItemClickListener must come before it. Turning a wheel refills every wheel below it
 * from that wheel's first entry. Unlike the citypicker library, which offers every province of
 * China from its bundled data, this stub offers only the ten provinces in DATA, plus the three in
 * DATA_GAT when setShowGAT(true) is set. A configured starting name missing from these tables
 * falls back to the wheel's first entry.
 */
public class CityPickerView {

    /** One province a line: "province|city:district,district|city:district,...". */
    private static final String[] DATA = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区,石景山区",
            "天津市|天津市:和平区,河东区,河西区,南开区,河北区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区",
            "重庆市|重庆市:渝中区,江北区,南岸区,沙坪坝区,九龙坡区",
            "河北省|石家庄市:长安区,桥西区,新华区|唐山市:路南区,路北区,丰南区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区,建邺区|苏州市:姑苏区,吴中区,相城区,虎丘区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区|宁波市:海曙区,江北区,鄞州区",
            "广东省|广州市:越秀区,海珠区,天河区,白云区|深圳市:福田区,罗湖区,南山区,宝安区|珠海市:香洲区,斗门区,金湾区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区|绵阳市:涪城区,游仙区,安州区",
            "湖北省|武汉市:江岸区,江汉区,武昌区,洪山区|宜昌市:西陵区,伍家岗区,点军区",
    };

    /** Hong Kong, Macau and Taiwan, offered when the config says setShowGAT(true). */
    private static final String[] DATA_GAT = {
            "香港特别行政区|香港岛:中西区,湾仔区,东区,南区|九龙:油尖旺区,深水埗区,九龙城区",
            "澳门特别行政区|澳门半岛:花地玛堂区,大堂区,风顺堂区",
            "台湾省|台北市:中正区,大同区,中山区,信义区",
    };

    private Context context;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private final List<ProvinceBean> provincesGAT = new ArrayList<>();
    private CityConfig config;
    private OnCityItemClickListener listener;

    /** Loads the data; the picker shows on this context. */
    public void init(Context context) {
        this.context = context;
        parse(DATA, provinces);
        parse(DATA_GAT, provincesGAT);
    }

    private static void parse(String[] data, List<ProvinceBean> into) {
        for (String line : data) {
            String[] parts = line.split("\\|");
            ProvinceBean province = new ProvinceBean(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] cityAndDistricts = parts[i].split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.districts.add(new DistrictBean(district));
                }
                province.cities.add(city);
            }
            into.add(province);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> shown = new ArrayList<>(provinces);
        if (config.showGAT) {
            shown.addAll(provincesGAT);
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text(config.title, config.titleTextColor, config.titleTextSize);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // Starting choice: the configured names, else the first entry of each wheel.
        int p = fill(provinceWheel, shown, config.province, config.provinceCyclic);
        List<CityBean> cities = shown.get(p).cities;
        int c = fill(cityWheel, cities, config.city, config.cityCyclic);
        fill(districtWheel, cities.get(c).districts, config.district, config.districtCyclic);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = shown.get(newVal).cities;
                fill(cityWheel, cities, null, config.cityCyclic);
                fill(districtWheel, cities.get(0).districts, null, config.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, shown.get(provinceWheel.getValue()).cities.get(newVal).districts, null, config.districtCyclic);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = shown.get(provinceWheel.getValue());
                CityBean city = province.cities.get(cityWheel.getValue());
                listener.onSelected(province, city, city.districts.get(districtWheel.getValue()));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.showBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private TextView text(String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    /** Puts the names of the beans on the wheel and selects the one named selected (else the first); returns its index. */
    private static int fill(NumberPicker wheel, List<?> beans, String selected, boolean cyclic) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            Object bean = beans.get(i);
            names[i] = bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName() : ((DistrictBean) bean).getName();
        }
        int index = Math.max(0, Arrays.asList(names).indexOf(selected));
        // Displayed values go first to null, so that a shorter list never meets a larger maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
        return index;
    }
}
