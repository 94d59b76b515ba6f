/*
 * Shows first-level categories read from a JSON reply cached in shared preferences and drives a
 * SecondGoodsFragment beside them. Choosing a category, and the first category once at start,
 * posts an EventBusHelper carrying that category's opt_id on the default EventBus, so the two
 * sides hold no reference to each other.
 */
package com.solbetia.jiyu.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.shopbean.ShoppingFirstBean;
import com.solbetia.jiyu.constant.DataConstant;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.ui.adapter.FirstGoodsAdapter;
import com.solbetia.jiyu.ui.fragment.SecondGoodsFragment;
import com.solbetia.worklib.utils.LibSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多精品：左边是商城页保存下来的全部一级分类，右边的 SecondGoodsFragment 显示所选分类的二级分类图标和推荐商品。
 * 分类的 opt_id 作为事件名发给 SecondGoodsFragment。
 */
public class MoreGoodsActivity extends BaseActivity {

    private List<ShoppingFirstBean.DataBean> firstList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_goods;
    }

    @Override
    protected void initView() {
        initTitle("更多精品");
        // Reads the cached reply under SP_KEY_FIRST_RESULT and keeps only its data list; positions
        // from the left list index into it.
        firstList = new Gson().fromJson(LibSPUtils.getString(DataConstant.SP_KEY_FIRST_RESULT), ShoppingFirstBean.class).getData();

        RecyclerView leftRv = findViewById(R.id.mga_rl_left);
        FirstGoodsAdapter adapter = new FirstGoodsAdapter(this, firstList);
        adapter.setOnClickListener(this::showSecond);
        leftRv.setLayoutManager(new LinearLayoutManager(this));
        leftRv.setAdapter(adapter);

        getSupportFragmentManager().beginTransaction().add(R.id.mga_fl, new SecondGoodsFragment()).commit();
        //片段的视图建好（注册了事件）之后再显示第一个分类
        leftRv.post(() -> showSecond(0));
    }

    private void showSecond(int position) {
        // opt_id becomes a String by concatenation, so 12 becomes "12". An empty list would make
        // the startup call with position 0 throw.
        EventBus.getDefault().post(new EventBusHelper(firstList.get(position).getOpt_id() + ""));
    }
}
