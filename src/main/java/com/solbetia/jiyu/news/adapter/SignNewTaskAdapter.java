/*
 * Binds newbie tasks into rows with a name, a description, a reward, an icon and an action label
 * picked from the state code. It follows the same layout as the daily-task rows but takes the
 * reward from num and uses its own codes: 6 is claimable and 7 is already claimed.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.SignTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class SignNewTaskAdapter extends BaseQuickAdapter<SignTaskResult.DataBean.SignNewbieTaskBean, BaseViewHolder> {

    public SignNewTaskAdapter(int layoutResId, List<SignTaskResult.DataBean.SignNewbieTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignTaskResult.DataBean.SignNewbieTaskBean item) {

        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.desc, item.getTitle());
        // The reward gets a plus sign, so 50 shows as "+50".
        helper.setText(R.id.count, "+" + item.getNum());

        ImageView icon = helper.itemView.findViewById(R.id.icon);
        GlideUtils.loadImage(item.getImg_url(), icon);

        String txt = "去完成";
        // State 1 and unlisted codes keep the default label.
        switch (item.getState()) {
            case 0:
                txt = "去签到";
                break;
            case 2:
                txt = "去开启";
                break;
            case 3:
                txt = "玩游戏";
                break;
            case 4:
                txt = "去分享";
                break;
            case 5:
                txt = "去邀请";
                break;
            // This is the only state whose status view reports taps through the adapter's
            // child-click callback.
            case 6: {
                txt = "领取奖励";
                helper.addOnClickListener(R.id.status);
                break;
            }
            case 7:
                txt = "已领取";
                break;
        }

        helper.setText(R.id.status, txt);
    }
}
