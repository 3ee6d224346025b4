/*
 * Builds the home screen's grid of menu tiles and sends each tap to a screen. The constructor
 * pairs each title with the image at the same index into DriverBean items and reads the stored
 * menus text once; onBindViewHolder only sets a tile's text and icon. Each ItemViewHolder attaches
 * its click listener when it is created. The listener reads the tile's shown title back from the
 * view, checks the stored login flag and, for some titles, whether menus contains that title, then
 * calls MainActivity.myClick, starts an activity, shows a toast or opens login. The context must
 * be a MainActivity because the listener casts it.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.checkBill.activity.CheckCarnumActivity;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.activity.GoodTypeActivity;
import com.pelbevia.monitor.logistics.home.activity.InwardFreightBillActivity;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.home.activity.NaviActivity;
import com.pelbevia.monitor.logistics.home.activity.PlanCarActivity;
import com.pelbevia.monitor.logistics.home.activity.PurchaseTransActivity;
import com.pelbevia.monitor.logistics.home.activity.ViolationCarRecordActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarCheckActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarManageActivity;
import com.pelbevia.monitor.logistics.mine.activity.DriverManageActivity;
import com.pelbevia.monitor.logistics.mine.activity.PersonInfoActivity;
import com.pelbevia.monitor.logistics.tempRegister.activity.TempCarRegisterActivity;
import com.pelbevia.monitor.logistics.tempRegister.activity.TempRerRegisterActivity;
import com.pelbevia.monitor.logistics.transport.activity.LineUpInfoActivtiy;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHomeRecycleAdapter extends RecyclerView.Adapter<MyHomeRecycleAdapter.ItemViewHolder> {

    /**
     * One item per tile, in the order of the constructor's arrays; its size is the item count.
     */
    private List<DriverBean> pictures;
    private Context mContext;
    /**
     * Read again from "loginInfo"/"corpType" each time a view holder sets up its listener.
     */
    private String corpType = "";
    /**
     * Read only once in the constructor, so isContain checks the permission text as it was when
     * this adapter was built.
     */
    private String menus = "";
    private List dataList;


    /**
     * The arrays are paired by index and the loop runs over titles.length, so imageIds must be at
     * least as long. For example, 3 titles with 2 image ids throws ArrayIndexOutOfBoundsException
     * at i = 2, while extra image ids are ignored.
     */
    public MyHomeRecycleAdapter(String[] titles, int[] imageIds, Context context) {
        mContext = context;
        pictures = new ArrayList<DriverBean>();
        menus = PreforenceUtils.getStringData("loginInfo", "menus");

        for (int i = 0; i < titles.length; i++) {
            pictures.add(new DriverBean(titles[i], imageIds[i]));
        }
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item layout's root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.tvItem.setText(pictures.get(position).getTitle());
        holder.ivItem.setImageResource(pictures.get(position).getImage());

    }

    /**
     * 判断是否包含
     *
     * @param str 要验证的字符串
     */
    private boolean isContain(String str) {
        boolean isContain = false;
        // This is a substring test, not a list lookup. With menus "采购运单,车辆管理", the title "车辆管理"
        // gives true, and any title that appears inside a longer entry would also give true.
        if (menus.contains(str)) {
            isContain = true;
        }
        return isContain;
    }


    /**
     * The class is not static, so its listener reads the adapter's mContext and menus and writes
     * corpType.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.tv_item)
        TextView tvItem;
        @InjectView(R.id.iv_item)
        ImageView ivItem;


        public ItemViewHolder(View view) {
            super(view);
            // Injection fills tvItem and ivItem before onBindViewHolder uses them. The listener
            // does not use these fields; it looks up tv_item from the clicked view.
            ButterKnife.inject(this, view);
            initListener(view);
        }


        private void initListener(View view) {
            corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is read at click time rather than taken from the adapter position,
                    // so the action always matches the text last bound to this tile.
                    String tvItem = ((TextView) v.findViewById(R.id.tv_item)).getText().toString();
                    // This throws ClassCastException if the adapter was built with any context
                    // other than a MainActivity.
                    MainActivity activity = (MainActivity) mContext;

                    // Matching uses String.equals on the shown text, so a tile whose title matches
                    // none of the cases does nothing when tapped.
                    switch (tvItem) {

                        // When logged out, this opens login; when logged in but menus lacks the
                        // title, it shows a toast; otherwise it calls into MainActivity. The 计划配车,
                        // 车辆管理, 货场车次, 违规车辆 and 车辆审核 cases follow the same three-way check.
                        case "采购运单":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("采购运单")) {
                                    // This differs from the 销售运单 case only in its second argument:
                                    // 1 here, 0 there.
                                    activity.myClick(1, 1);
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }

                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "销售运单":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("销售运单")) {
                                    activity.myClick(1, 0);

                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }

                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "车辆导航":
                            // This case has no else branch, so a logged-out tap does nothing here,
                            // unlike the other cases that open LoginActivity.
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                activity.startActivity(new Intent(activity, NaviActivity.class));
                            }
                            break;
                        case "排队信息":
                            // Entries like this one, 临时人员申请, 临时车辆申请, 司机管理, 信息维护, 内倒运单, 出厂核单 and
                            // 厂内转储运单 check only the login flag and never consult menus.
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, LineUpInfoActivtiy.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "临时人员申请":

                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, TempRerRegisterActivity.class));

                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "临时车辆申请":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, TempCarRegisterActivity.class));

                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "司机管理":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, DriverManageActivity.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        // This case is gated by menus as well as login, so a logged-in user
                        // without "计划配车" in the stored text sees only the toast.
                        case "计划配车":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("计划配车")) {
                                    activity.startActivity(new Intent(activity, PlanCarActivity.class));
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "车辆管理":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("车辆管理")) {
                                    activity.startActivity(new Intent(activity, CarManageActivity.class));
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }

                            break;
                        case "信息维护":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, PersonInfoActivity.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "货场车次":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("货场车次")) {
                                    activity.startActivity(new Intent(activity, GoodTypeActivity.class));
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }

                            break;
                        case "违规车辆":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("违规车辆")) {
                                    activity.startActivity(new Intent(activity, ViolationCarRecordActivity.class));
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }

                            break;
                        case "车辆审核":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
                                if (isContain("车辆审核")) {
                                    activity.startActivity(new Intent(activity, CarCheckActivity.class));
                                } else {
                                    MyToastView.showToast("未开放此权限，请联系管理员", mContext);
                                }
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }

                            break;
                        case "内倒运单":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, InwardFreightBillActivity.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        case "出厂核单":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, CheckCarnumActivity.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                        // This is the last case; there is no default branch, so other titles fall
                        // through without any action.
                        case "厂内转储运单":
                            if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {

                                activity.startActivity(new Intent(activity, PurchaseTransActivity.class));
                            } else {
                                CommonUtils.launchActivity(activity, LoginActivity.class);
                            }
                            break;
                    }
                }
            });
        }
    }
}
