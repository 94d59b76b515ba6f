/*
 * Renders each timed rush session as a row with a start label, a countdown and a nested list of
 * that session's tasks. convert fills the row and hands the start time and duration to parseTime.
 * Before the session starts, parseTime shows the duration as fixed text; once it has started, it
 * runs a per-second RxJava timer whose values come from loop. Each running timer is kept in
 * compositeDisposable and also as a tag on its row view, so rebinding a recycled row cancels its
 * old timer first, and refresh cancels them all. setMyInfoData must be called before task clicks
 * can open anything.
 */
package com.solbetia.jiyu.news.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.dialog.OpenVipByTaskDialog;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.RobTaskResult;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RobTaskShowAdapter extends BaseQuickAdapter<RobTaskResult.RobTaskData, BaseViewHolder> {

    /**
     * Owns the countdown timers of bound rows; refresh replaces it with a new instance.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * User profile used to gate VIP-only tasks; while it is null, task clicks only show a retry
     * toast.
     */
    private MyInfoResult.MyInfoData myInfoData;

    public RobTaskShowAdapter(int layoutResId, List<RobTaskResult.RobTaskData> data) {
        super(layoutResId, data);
    }

    //释放掉compositeDisposable
    public void refresh() {
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh instance
        // is needed for rows bound after this call.
        compositeDisposable.dispose();
        compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
    }

    public void setMyInfoData(MyInfoResult.MyInfoData myInfoData) {
        this.myInfoData = myInfoData;
    }

    @Override
    protected void convert(BaseViewHolder helper, RobTaskResult.RobTaskData item) {

        // The label takes the first five characters of the start time, so "10:30:00" becomes
        // "10:30" followed by the session suffix.
        helper.setText(R.id.rob_task_show_time, item.getTime().substring(0, 5) + "场");
        parseTime(helper, item.getTime(), item.getEnd_time());

        RecyclerView rc = helper.itemView.findViewById(R.id.rob_task_rc1);

        // A new inner adapter is built on every bind, so the click listener below always reads the
        // current item's task list.
        RobTaskAdapter robTaskAdapter = new RobTaskAdapter(R.layout.rob_task_item, item.getData());
        robTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RobTaskResult.RobTaskData.RobTask rodot = item.getData().get(position);
                if (myInfoData == null) {
                    ToastUtils.showShort("请刷新页面重试！");
                    return;
                }
                // Tasks with is_vip 1 are blocked for users whose grade is 0; these users get a
                // dialog whose confirm action opens the VIP screen, and cancel does nothing.
                if (rodot.getIs_vip() == 1 && myInfoData.getGrade() == 0) {
                    OpenVipByTaskDialog dialog = new OpenVipByTaskDialog(helper.itemView.getContext(), new DialogSimpleInterface<String>() {
                        @Override
                        public void onActionDone(String content) {
                            Intent intent = new Intent(helper.itemView.getContext(), OpenVipUI.class);
                            helper.itemView.getContext().startActivity(intent);
                        }

                        @Override
                        public void onActionCanceled(String content) {

                        }
                    });
                    dialog.show();
                } else {
                    // Any other task opens its detail screen, passing the task's id in the
                    // "task_id" extra.
                    Intent intent = new Intent(helper.itemView.getContext(), TaskDetailUI.class);
                    intent.putExtra("task_id", rodot.getId());
                    helper.itemView.getContext().startActivity(intent);
                }
            }
        });
        rc.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        rc.setAdapter(robTaskAdapter);

    }

    private void parseTime(BaseViewHolder holder, String time, String endTime) {
        // The tag keyed by the time label's id holds the row's current timer, if there is one.
        Object previous = holder.itemView.getTag(R.id.rob_task_show_time);
        // remove also disposes the row's earlier countdown.
        if (previous instanceof Disposable) {
            compositeDisposable.remove((Disposable) previous);
            holder.itemView.setTag(R.id.rob_task_show_time, null);
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The start time is only a clock time, so it is joined to today's date before it is
            // compared with now.
            Date date = dateFormat.parse(String.format("%tF", new Date()) + " " + time);
            // Before the session starts, the fields show the duration split on colons and no timer
            // runs; the row's previous timer was already removed above.
            if (System.currentTimeMillis() < date.getTime()) {
                String[] endTimes = endTime.split(":");
                holder.setText(R.id.task_hour, endTimes[0]);
                holder.setText(R.id.task_minute, endTimes[1]);
                holder.setText(R.id.task_second, endTimes[2]);
                return;
            }
            // Ticks start at once and repeat every second; each tick recomputes the remaining time
            // from the clock instead of counting down, and the stream completes after it emits the
            // all-zero value.
            Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map((Long aLong) -> loop(time, endTime))
                    .takeUntil((String[] times) -> "00".equals(times[0]) && "00".equals(times[1]) && "00".equals(times[2]))
                    .subscribe((String[] times) -> {
                        holder.setText(R.id.task_hour, times[0]);
                        holder.setText(R.id.task_minute, times[1]);
                        holder.setText(R.id.task_second, times[2]);
                    });
            // Tagging the row lets the next parseTime on this view find and cancel this timer.
            holder.itemView.setTag(R.id.rob_task_show_time, disposable);
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始时间加上时长，计算距结束的剩余时、分、秒
    private String[] loop(String time, String endTime) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both strings are read as colon-separated fields, and only hours and minutes are
            // used; seconds are ignored.
            String[] starts = time.split(":");
            String[] ends = endTime.split(":");
            int startHour = Integer.parseInt(starts[0]);
            int startMinute = Integer.parseInt(starts[1]);
            int endHour = Integer.parseInt(ends[0]);
            int endMinutes = Integer.parseInt(ends[1]);
            int minute;
            int hour;
            // The end time is start plus duration: start "10:30:00" with duration "01:15:00" gives
            // 11:45 today.
            hour = startHour + endHour;
            minute = startMinute + endMinutes;
            if (minute / 60 > 1) {
                hour += minute / 60;
                minute = minute % 60;
            }

            Date pDate = dateFormat.parse(String.format("%tF", new Date()) + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00");
            // Clamping at zero makes the countdown stop at 00:00:00 instead of going negative, and
            // that zero value is what ends the timer in parseTime.
            long temp = Math.max(0, pDate.getTime() - System.currentTimeMillis());

            // For 3,725,000 ms left this gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
            // seconds, shown as "01", "02", "05".
            long hour1 = temp / 60 / 60 / 1000;
            long minute1 = temp / 60 / 1000 % 60;
            long second1 = temp / 1000 % 60;
            return new String[]{
                    hour1 < 10 ? "0" + hour1 : "" + hour1,
                    minute1 < 10 ? "0" + minute1 : "" + minute1,
                    second1 < 10 ? "0" + second1 : "" + second1
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails, the row gets three blank fields.
        return new String[]{"", "", ""};
    }
}
