/*
 * Binds newcomer task items to text-only rows showing a two-line reward, the task name, an expiry
 * line and a status label. getStatus maps the utstate string using the same code table as the
 * other task adapters.
 */
package com.solbetia.jiyu.news.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.NewUserTaskResult;

import java.util.List;

public class NewUserTaskAdapter extends BaseQuickAdapter<NewUserTaskResult.DataBeanX.NewUserTask, BaseViewHolder> {
    public NewUserTaskAdapter(int layoutResId, @Nullable List<NewUserTaskResult.DataBeanX.NewUserTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserTaskResult.DataBeanX.NewUserTask item) {
        // The embedded newline splits the reward over two lines, so 10 shows as "10元" above "红包".
        helper.setText(R.id.task_price, item.getVip_money_reward() + "元\n红包");
        helper.setText(R.id.task_name, item.getName());
        // The newcomer end time gets a fixed suffix and is shown without any date formatting.
        helper.setText(R.id.task_end_time, item.getNewcomer_end_time() + "到期");
        helper.setText(R.id.task_status, getStatus(item.getUtstate()));
    }

    /**
     * Null or empty input returns the grab label. Otherwise the string is parsed as an int: 3, 0,
     * 1 and 4 get their own labels, and 2 and all other numbers give "". Text that is not an
     * integer, such as "a", throws NumberFormatException.
     */
    private String getStatus(String status) {
        String utState = "";
        if (StringUtils.isEmpty(status)) {
            utState = "马上抢";
        } else {
            switch (Integer.parseInt(status)) {
                // Falling through to case 2's break means unlisted codes keep the initial "".
                default:
                case 2:
                    break;
                case 3:
                    utState = "审核成功";
                    break;
                case 0:
                    utState = "审核失败";
                    break;
                case 1:
                    utState = "已领取";
                    break;
                case 4:
                    utState = "审核中";
                    break;
            }
        }
        return utState;
    }
}
