/*
 * Binds finished task items to rows showing an icon, name, update time and bonus. The VIP marker
 * is hidden depending on a user-info object shared through a static field. setMyInfoData supplies
 * that object, and convert reads it on every bind, so rows bound before the setter call are not
 * affected until they are bound again.
 */
package com.solbetia.jiyu.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.TaskProgressResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class MyTaskFinishAdapter extends BaseQuickAdapter<TaskProgressResult.TaskProgress.DataBean, BaseViewHolder> {

    /**
     * Static, so one value is shared by every MyTaskFinishAdapter instance, and it stays until
     * replaced.
     */
    private static MyInfoResult.MyInfoData myInfoData;

    public MyTaskFinishAdapter(int layoutResId, @Nullable List<TaskProgressResult.TaskProgress.DataBean> data) {
        super(layoutResId, data);
    }


    /**
     * Writes the shared static field, so calling it on any instance changes what all instances
     * read in convert.
     */
    public void setMyInfoData(MyInfoResult.MyInfoData myInfoData) {
        MyTaskFinishAdapter.myInfoData = myInfoData;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskProgressResult.TaskProgress.DataBean item) {
        ImageView icon = helper.itemView.findViewById( R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);
        helper.setText(R.id.task_name, item.getName());
        helper.setText(R.id.task_day, item.getUpdated_at());
        // A bonus of 1 is shown as "+1元".
        helper.setText(R.id.task_price, "+" + item.getInsert_bonus() + "元");

        // A null info object or any grade other than 1 leaves task_vip untouched; only grade 1
        // sets it to GONE.
        if (myInfoData != null && myInfoData.getGrade() == 1) {
            helper.itemView.findViewById(R.id.task_vip).setVisibility(View.GONE);
        }
    }
}
