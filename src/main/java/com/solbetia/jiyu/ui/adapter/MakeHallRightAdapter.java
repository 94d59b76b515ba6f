/*
 * Fills each task row through BaseQuickAdapter's convert with the task's name, title, reward shown
 * as "+amount元", an image loaded with GlideUtils, and a status text that getStatus picks from the
 * task's state and remaining number.
 */
package com.solbetia.jiyu.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.MakeHallData;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class MakeHallRightAdapter extends BaseQuickAdapter<MakeHallData.MakeHallPage.MHTaskBean, BaseViewHolder> {
    public MakeHallRightAdapter(int layoutResId, List<MakeHallData.MakeHallPage.MHTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeHallData.MakeHallPage.MHTaskBean item) {
        helper.setText(R.id.item_makehallright_name_tv, item.getName())
                .setText(R.id.item_makehallright_des_tv, item.getTitle())
                .setText(R.id.item_makehallright_money_tv, "+" + item.getMoney_reward() + "元")
                .setText(R.id.item_makehallright_status_tv, getStatus(item.getUtstate(), item.getNumber()));
        GlideUtils.loadImage(item.getImg(), (ImageView) helper.getView(R.id.item_makehallright_icon_iv));
    }

    /**
     * An empty state picks by number: 0 gives 已抢光 and anything else 马上抢. A non-empty state must be
     * a decimal integer, since Integer.parseInt throws otherwise; 0, 1, 3 and 4 map to their
     * texts, and every other value, 2 included, gives an empty string.
     */
    public static String getStatus(String s, int n) {

        if (StringUtils.isEmpty(s)) {
            if (n == 0) {
                return "已抢光";
            }
            return "马上抢";

        } else {
            switch (Integer.parseInt(s)) {
                case 0:
                    return "审核失败";

                case 1:
                    return "已领取";

                case 3:
                    return "审核成功";

                case 4:
                    return "审核中";
                default:
                    return "";
            }
        }
    }
}
