/*
 * Binds a list of VIP membership plans into a RecyclerView, one row per plan, showing a cover
 * image, name, current and original price with a period suffix, a daily task quota line, a
 * description and an action label. The adapter keeps the caller's list, the user's current grade
 * and an optional click listener. setGrade and changeMoreStatus store new state and rebind every
 * row. A tap on a row reports its adapter position through ClickListener.
 */
package com.solbetia.jiyu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.VipBeans;

import java.util.HashMap;
import java.util.List;

public class VipAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<VipBeans.DataBean> dataBeanList;
    /**
     * Maps a plan id to the period word added after each price: 1 week, 2 month, 3 year.
     */
    HashMap<Integer,String> map=new HashMap<>();
    ClickListener listener;
    /**
     * The user's current membership grade; a plan whose grade equals it is labelled as a renewal
     * instead of an activation.
     */
    int grade;
    public static final int LOADING_MORE = 1;//正在加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    private static final int Type_Item = 0;//正常的item类型
    private static final int TYPE_FOOTER = 1;//最后一个item，页脚
    /**
     * Footer state, either PULLUP_LOAD_MORE or LOADING_MORE; it starts at 0, the pull-up prompt.
     */
    private int load_more_status = 0;
    /**
     * Stores a reference to the given list, so the caller's later changes appear after a notify
     * call.
     */
    public VipAdapter(Context context, List<VipBeans.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        map.clear();
        map.put(1,"周");
        map.put(2,"月");
        map.put(3,"年");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type picks the layout: Type_Item inflates a plan row, TYPE_FOOTER the load-more
        // footer, and any other type returns null.
        if (viewType == Type_Item) {
            holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_vip, parent, false));//正常的item
        } else if (viewType == TYPE_FOOTER) {//最后一个item
            holder = new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_fh_rl_footer, parent, false));
        }
        return holder;
    }
    public void setGrade(int grade){
        this.grade=grade;
        // Rebinds all rows because every row's renew or activate label depends on grade.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                Glide.with(context).load(dataBeanList.get(position).getImg_url()).into(myHolder.img_cover);
                myHolder.tv_name.setText(dataBeanList.get(position).getName());
                // The price text is the present price, the yuan unit and the period looked up by
                // plan id, so price 30 with id 2 gives 30元/月; an id with no map entry makes the
                // lookup return null, and concatenation prints it as null.
                myHolder.tv_price.setText(dataBeanList.get(position).getPresent_price()+"元/"+map.get(dataBeanList.get(position).getId()));
                myHolder.tv_origin_price.setText(dataBeanList.get(position).getOriginal_price()+"元/"+map.get(dataBeanList.get(position).getId()));
                myHolder.tv_persons.setTextSize(15);
                // The quota line follows the first substring the title contains, checked in the
                // order 5个, 10个, 无限领取, and is rendered through HTML with the count in a highlight
                // colour.
                if (dataBeanList.get(position).getTitle().contains("5个")){
                    myHolder.tv_persons.setText(Html.fromHtml("每日<font color='#FF6900'>5个</font>VIP赏金任务"));
                }else if (dataBeanList.get(position).getTitle().contains("10个")){
                    myHolder.tv_persons.setText(Html.fromHtml("每日<font color='#FF6900'>10个</font>VIP赏金任务"));
                }else if (dataBeanList.get(position).getTitle().contains("无限领取")){
                    myHolder.tv_persons.setText(Html.fromHtml("每日<font color='#FF6900'>无限领取</font>赏金VIP任务"));
                }
                myHolder.tv_des.setText(dataBeanList.get(position).getContent());
                // Rows whose grade matches the user's read 续费 (renew), all others 开通 (activate).
                if (dataBeanList.get(position).getGrade()==grade){//续费
                    myHolder.tv_stage.setText("续费");
                }else {
                    myHolder.tv_stage.setText("开通");
                }
                // The click handler is attached only if a listener was registered before this
                // bind; setOnClickListener causes no rebind, so register it before data is shown.
                // The position passed on is the one captured at bind time.
                if (listener!=null){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.passPosition(position);
                        }
                    });
                }
            }

        else if (holder instanceof FootHolder) {
                FootHolder footHolder = (FootHolder) holder;
                // Hides the footer's own bottom block, leaving only the progress bar and the
                // prompt text that load_more_status controls.
                footHolder.footer_ll.setVisibility(View.GONE);// 去掉原来的底部布局
                switch (load_more_status) {
                    case PULLUP_LOAD_MORE:
                        footHolder.rl_pb_load.setVisibility(View.INVISIBLE);
                        footHolder.tv_load_more.setText("上拉加载更多");
                        break;
                    case LOADING_MORE:
                        footHolder.rl_pb_load.setVisibility(View.VISIBLE);
                        footHolder.tv_load_more.setText("正在加载更多数据...");
                        break;
                }
            }
    }
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }
    /**
     * Converts an amount in hundredths to a yuan string with two decimals by integer division and
     * remainder, adding a leading zero to a single-digit remainder. For non-negative input, 1205
     * gives 12 and 5, so 12.05, and 1250 gives 12.50.
     */
    public static String toYuan(int number) {
        int left = number/100;
        int right = number%100;
        return left+"."+(right >= 0 && right < 10 ? "0" : "")+right;
    }
    public void changeMoreStatus(int status) {
        // Stores the footer state and rebinds everything so the footer shows the matching prompt.
        load_more_status = status;
        notifyDataSetChanged();
    }
    /**
     * Looks up the plan row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name, tv_price, tv_origin_price, tv_persons, tv_des,tv_stage;

        public MyHolder(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.rl_item_share_img_icon);
            tv_name = itemView.findViewById(R.id.rl_item_share_tv_name);
            tv_price = itemView.findViewById(R.id.rl_item_share_tv_money);
            tv_origin_price = itemView.findViewById(R.id.rl_item_shopping_tv_origin_price);
            tv_persons = itemView.findViewById(R.id.rl_item_share_tv_persons);
            tv_des = itemView.findViewById(R.id.rl_item_share_tv_des);
            tv_stage = itemView.findViewById(R.id.vip_tv_stage);
        }
    }
    public class FootHolder extends RecyclerView.ViewHolder {
        ProgressBar rl_pb_load;
        TextView tv_load_more;
        LinearLayout footer_ll;

        public FootHolder(View itemView) {
            super(itemView);
            rl_pb_load = itemView.findViewById(R.id.rl_pb_load);
            tv_load_more = itemView.findViewById(R.id.rl_tv_load_more);
            footer_ll = itemView.findViewById(R.id.footer_ll);
        }
    }
    /**
     * Callback that receives the adapter position of a tapped plan row.
     */
    public interface  ClickListener{
        void passPosition(int position);
    }
    public void setOnClickListener(ClickListener listener){
        this.listener=listener;
    }
}
