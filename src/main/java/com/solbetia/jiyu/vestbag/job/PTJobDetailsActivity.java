/*
 * Shows one part-time job. initView reads the "job_id" string from the launching extras and, when
 * it is non-empty and a job token is stored, posts both to the detail endpoint. A successful reply
 * fills the image, title, name, price line and two step lists, and stores the contact phone in a
 * field. Tapping the phone text opens the dialer with that number, and it does nothing until a
 * reply has set a non-empty phone.
 */
package com.solbetia.jiyu.vestbag.job;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.bean.PTJobDetailsBean;
import com.solbetia.jiyu.vestbag.job.bean.PTJobDetailsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：兼职详情页
 *
 */
public class PTJobDetailsActivity extends BaseActivity{
    @BindView(R.id.ptjobdetails_banner_iv)
    ImageView bannerIv;
    @BindView(R.id.ptjobdetails_jobname_tv)
    TextView jobnameTv;
    @BindView(R.id.ptjobdetails_jobtime_tv)
    TextView jobtimeTv;
    @BindView(R.id.ptjobdetails_jobprice_tv)
    TextView jobpriceTv;
    @BindView(R.id.ptjobdetails_phone_tv)
    TextView phoneTv;
    @BindView(R.id.ptjobdetails_jobcontent_ll)
    LinearLayout jobcontentLl;
    @BindView(R.id.ptjobdetails_jobcontent_tv)
    TextView jobcontentTv;
    @BindView(R.id.ptjobdetails_jobresponse_ll)
    LinearLayout jobresponseLl;
    @BindView(R.id.ptjobdetails_jobresponse_tv)
    TextView jobresponseTv;

    /**
     * Null until a successful reply; a reply with a null or empty phone keeps taps on the phone
     * text inert.
     */
    private String phone = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_details;
    }

    @Override
    protected void initView() {
        initTitle("兼职详情");
        // Requires the activity to have been started with extras; JobSearchActivity supplies
        // job_id as a string.
        String job_id = getIntent().getExtras().getString("job_id");
        if(!TextUtils.isEmpty(job_id)){
            getJobDetailsData(job_id);
        }
    }

    @OnClick(R.id.ptjobdetails_phone_tv)
    public void onViewClicked() {
        if(!TextUtils.isEmpty(phone)){
            callPhone(phone);
        }
    }

    //拨打电话（跳转到拨号界面，用户手动点击拨打）
    public void callPhone(String phoneNum){
        // ACTION_DIAL only fills in the dialer, so the user places the call and no call permission
        // is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    //兼职详情页接口
    private void getJobDetailsData(String id) {
        // With no token there is no request and no message, and the views keep their layout
        // defaults.
        if (TextUtils.isEmpty(AppSPUtils.userJobToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userJobToken());
        params.put("id", id);
        APIUtils.postUrl("https://jobsite.example/api/parttime/idinfo", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                PTJobDetailsData data = ResultUtils.getData(response, PTJobDetailsData.class);
                // A reply that is not ok or carries no data is ignored without any message.
                if (data.ok() && data.getData() != null) {
                    PTJobDetailsBean baseBean = data.getData();
                    // The image address is the two fields joined directly, with no separator added
                    // between them.
                    GlideUtils.loadImage(baseBean.getContent_img()+baseBean.getDetail_drawing(),bannerIv);
                    jobnameTv.setText(baseBean.getTitle());
                    jobtimeTv.setText(baseBean.getName());
                    // Shown as the price, a slash, then the unit; for example, price 50 and unit
                    // "hour" give "50/hour".
                    jobpriceTv.setText(baseBean.getPrice()+"/"+baseBean.getTime_unit());
                    phone = baseBean.getPhone();

                    //工作内容
                    List<PTJobDetailsBean.JobContentBean> list = baseBean.getContent();
                    // Each entry adds its step, its text and a newline, and the substring then
                    // drops the last newline; steps "1." "Clean" and "2." "Pack" give
                    // "1.Clean\n2.Pack". An absent or empty list hides the whole block.
                    if(list!=null&&baseBean.getContent().size()>0){
                        String content = "";
                        for (int i=0;i<baseBean.getContent().size();i++){
                            content = content+baseBean.getContent().get(i).getStep()+baseBean.getContent().get(i).getText()+"\n";
                        }
                        jobcontentLl.setVisibility(View.VISIBLE);
                        jobcontentTv.setText(content.substring(0,content.length()-1));
                    }else{
                        jobcontentLl.setVisibility(View.GONE);
                    }

                    //工作职责
                    List<PTJobDetailsBean.JobContentBean> res = baseBean.getJob_responsibilities();
                    // Built the same way as the content block, and hidden when the list is absent
                    // or empty.
                    if(res!=null&&baseBean.getJob_responsibilities().size()>0){
                        String responsibilities = "";
                        for (int i=0;i<baseBean.getJob_responsibilities().size();i++){
                            responsibilities = responsibilities+baseBean.getJob_responsibilities().get(i).getStep()+baseBean.getJob_responsibilities().get(i).getText()+"\n";
                        }
                        jobresponseLl.setVisibility(View.VISIBLE);
                        jobresponseTv.setText(responsibilities.substring(0,responsibilities.length()-1));
                    }else{
                        jobresponseLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Errors are only logged; the screen stays unfilled and phone stays unset, so
                // tapping the phone text does nothing.
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }
}
