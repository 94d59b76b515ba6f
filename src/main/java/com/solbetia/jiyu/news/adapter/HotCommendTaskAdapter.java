/*
 * Binds popular-task items to a recommendation row with an icon, title, a "+…元" reward and a
 * description slot. The description slot first receives the item title and is then set to a label
 * chosen from the item's numeric category.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.HomeHotTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class HotCommendTaskAdapter extends BaseQuickAdapter<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX, BaseViewHolder> {

    public HotCommendTaskAdapter(int layoutResId, @Nullable List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX item) {
        ImageView icon = helper.getView(R.id.item_hotcommendtask_iv);

        GlideUtils.loadImgeCircle4(item.getImg(), icon);
        // The chained setText calls return the same helper. The reward is wrapped as "+" plus the
        // value plus "元", so 2 becomes "+2元".
        helper.setText(R.id.item_hotcommendtask_title_tv,item.getName())
              .setText(R.id.item_hotcommendtask_right_tv,"+"+item.getVip_money_reward()+"元")
               .setText(R.id.item_hotcommendtask_des_tv,item.getTitle());

        // The description view set just above is written again below, so its final text is always
        // the category label.
        TextView des_tv =  helper.getView(R.id.item_hotcommendtask_des_tv);
        // Categories 1 to 5 each select their own label. Any other value, such as 0 or 6, falls to
        // the else branch and shows the same label as category 1.
        if (item.getCategory() == 1) {
            des_tv.setText("应用类");
        }else if (item.getCategory() == 2) {
            des_tv.setText("阅读类");
        }else if (item.getCategory() == 3) {
            des_tv.setText("点赞类");
        }else if (item.getCategory() == 4) {
            des_tv.setText("贷款类");
        }else if (item.getCategory() == 5) {
            des_tv.setText("游戏类");
        }else{
            des_tv.setText("应用类");
        }
    }
}
