/*
 * Shows and edits the sign and flag settings of one vehicle, received in the intent extra
 * "entity". On creation it fetches the current settings with HttpUtils.getCarSignData, puts each
 * display name into a text view and keeps the matching code in a string field. Tapping a
 * selectable field stores a number from 1 to 14 in code_flag and calls DictApi with this activity
 * as the WordBookView. The getData(List, TextView) callback then opens a bottom sheet, and picking
 * an item writes its label into the tapped view and its code into the field that code_flag
 * selects. Saving first checks that the required views are non-empty, then sends the codes and
 * trimmed text inputs through GetNetDatasManagerNormal.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarManageItemBean;
import com.pelbevia.monitor.logistics.bean.CarSignBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.manager.GetNetDatasManagerNormal;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.util.ShowBottomDialogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Implements WordBookView so the dictionary lists requested in onViewClicked come back through
 * getData(List, TextView).
 */
public class TrafficSignActivity extends BaseActivity implements WordBookView {

    /**
     * This id comes from the android.king.signature R class, matching the lookup in the view
     * injector.
     */
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_Left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_Right)
    Button onclickLayoutRight;
    /**
     * Created in intView and used only for the save request, so intView must run before any save
     * click.
     */
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    @InjectView(R.id.shut_mark)
    TextView shut_mark;
    @InjectView(R.id.valid_mark)
    TextView valid_mark;
    @InjectView(R.id.transport_mark)
    TextView transport_mark;
    @InjectView(R.id.shipped_mark)
    TextView shipped_mark;
    @InjectView(R.id.ore_mark)
    TextView ore_mark;
    @InjectView(R.id.gps_mark)
    TextView gps_mark;
    @InjectView(R.id.one_way_mine)
    TextView one_way_mine;
    @InjectView(R.id.tv_oneWayCarrier)
    TextView tv_oneWayCarrier;
    @InjectView(R.id.tv_carriers)
    TextView tv_carriers;
    @InjectView(R.id.car_type)
    TextView car_type;
    @InjectView(R.id.et_carweight)
    EditText et_carweight;
    @InjectView(R.id.et_trailerCarNo)
    TextView et_trailerCarNo;
    @InjectView(R.id.tvCars)
    TextView tvCars;
    @InjectView(R.id.tvCarFlag)
    TextView tvCarFlag;
    @InjectView(R.id.tvCarPlateColor)
    TextView tvCarPlateColor;
    @InjectView(R.id.tvOneWayMineFlag)
    TextView tvOneWayMineFlag;
    @InjectView(R.id.et_notes)
    EditText et_notes;
    @InjectView(R.id.btnSave)
    Button btnSave;

    /**
     * Each code field holds the code of the value shown in its matching view, not the label. All
     * start as "" and are overwritten by setDatas and by picks in the bottom sheet, and the save
     * request sends them unchanged.
     */
    private String shutMarkCode = "";
    private String validMarkCode = "";
    private String transportMarkCode = "";
    private String shippedMarkCode = "";
    private String oreMarkCode = "";
    private String gpsMarkCode = "";
    private String oneWayMineCode = "";
    private String oneWayCarrierCode = "";
    private String carriersCode = "";
    private String carKindCode = "";
    private String carColorCode = "";
    /**
     * Paired with tvCars, which shows the car flag name and is set by code_flag 11.
     */
    private String carFlag = "";
    private String oneWayMineFlag = "";
    /**
     * Paired with tvCarFlag, which shows the car flag marking name and is set by code_flag 12.
     */
    private String carFlagMarking = "";
    private ShowBottomDialogUtil showBottomDialogUtil;
    /**
     * Reused for every save and cleared first, so no key from an earlier attempt is carried over.
     */
    private HashMap<String, String> hashMap;
    /**
     * Numbers 1 to 14 map a tap to the code field the next pick updates. The initial 0 matches no
     * branch, so a pick then changes only the label.
     */
    private int code_flag;
    /**
     * Created on the first fetch and reused afterwards. Both fetch callbacks dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Always refers to the most recently opened bottom sheet. Both the cancel handler and the pick
     * handler dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * The vehicle from the intent. Its id keys the fetch, and its id, carNo and carCode go into
     * every save, so the extra must be present or getData throws on entity.getId().
     */
    private CarManageItemBean entity;

    /**
     * Order matters here: inject binds the views that intView writes to, and entity must be read
     * before getData uses its id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign);
        ButterKnife.inject(this);
        entity = (CarManageItemBean) getIntent().getSerializableExtra("entity");
        intView();
        getData();
    }

    /**
     * Sets the title, hides the unused right-hand button and creates the save manager, dialog
     * helper and request map.
     */
    private void intView() {
        actionbarText.setText("车辆标志");
        onclickLayoutRight.setVisibility(View.GONE);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        showBottomDialogUtil = new ShowBottomDialogUtil(this);
        hashMap = new HashMap<>();
    }

    /**
     * Fetches only when CommonUtils.getNetworkRequest returns true. Otherwise no request is made,
     * no loading dialog appears, and the views keep their layout text.
     */
    private void getData() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            // Response code "0" fills the form, "2" opens the login screen, and any other code
            // shows the server message. A thrown error shows the network-exception string instead.
            HttpUtils.getCarSignData(entity.getId(), response -> {
                mLoadingDialog.dismiss();
                if ("0".equals(response.getCode())) {
                    // A success with null data leaves the form and code fields as they were.
                    if (response.getData() != null) {
                        setDatas(response.getData());
                    }
                } else if ("2".equals(response.getCode())) {
                    // Opens LoginActivity without finishing this activity, so pressing back
                    // returns to the empty form.
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    MyToastView.showToast(response.getMsg(), this);
                }
            }, throwable -> {
                mLoadingDialog.dismiss();
                MyToastView.showToast(getResources().getString(R.string.net_exception), this);
            });
        }
    }

    /**
     * Only the first record is used. A null or empty list leaves everything unchanged, and extra
     * records are ignored. The local entity is a CarSignBean and shadows the CarManageItemBean
     * field of the same name.
     */
    private void setDatas(List<CarSignBean> data) {
        CarSignBean entity = null;
        if (data != null && !data.isEmpty()) {
            entity = data.get(0);
        }
        if (entity != null) {
            shut_mark.setText(entity.getShutMarkName());
            valid_mark.setText(entity.getValidMarkName());
            transport_mark.setText(entity.getTransportMarkName());
            shipped_mark.setText(entity.getShippedMarkName());
            ore_mark.setText(entity.getOreMarkName());
            gps_mark.setText(entity.getGpsMarkName());
            one_way_mine.setText(entity.getOneWayMineName());
            tv_oneWayCarrier.setText(entity.getOneWayCarrierName());
            tv_carriers.setText(entity.getCarriersName());
            car_type.setText(entity.getCarKindName());
            et_trailerCarNo.setText(entity.getTrailerCarNo());
            et_carweight.setText(entity.getCarWeight());
            et_notes.setText(entity.getRemarks());
            // tvCars shows the car flag and tvCarFlag shows the car flag marking, matching carFlag
            // and carFlagMarking below.
            tvCars.setText(entity.getCarFlagName());
            tvCarFlag.setText(entity.getCarFlagMarkingName());
            tvOneWayMineFlag.setText(entity.getOneWayMineFlagName());
            tvCarPlateColor.setText(entity.getCarNoColorName());

            // Copying the codes lets a save with no new picks send back the values that were
            // fetched.
            carColorCode = entity.getCarNoColor();
            shutMarkCode = entity.getShutMarkCode();
            validMarkCode = entity.getValidMarkCode();
            transportMarkCode = entity.getTransportMarkCode();
            shippedMarkCode = entity.getShippedMarkCode();
            oreMarkCode = entity.getOreMarkCode();
            gpsMarkCode = entity.getGpsMarkCode();
            oneWayMineCode = entity.getOneWayMineCode();
            oneWayCarrierCode = entity.getOneWayCarrierCode();
            carriersCode = entity.getCarriersCode();
            carKindCode = entity.getCarKindCode();
            carFlag = entity.getCarFlag();
            carFlagMarking = entity.getCarFlagMarking();
            oneWayMineFlag = entity.getOneWayMineFlag();
        }
    }

    /**
     * One handler serves all sixteen bound click targets by switching on the view id.
     */
    @OnClick({R.id.onclick_layout_Left, R.id.btnSave, R.id.shut_mark, R.id.valid_mark, R.id.transport_mark, R.id.shipped_mark, R.id.ore_mark, R.id.gps_mark, R.id.one_way_mine, R.id.tv_oneWayCarrier, R.id.tv_carriers, R.id.car_type, R.id.tvCars, R.id.tvCarFlag, R.id.tvOneWayMineFlag, R.id.tvCarPlateColor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_Left:
                finish();
                break;
            // If any required view is empty, isRequired shows a toast and nothing is sent.
            // Otherwise the button is made unclickable and passed into saveCarSignData, and this
            // method never makes it clickable again.
            case R.id.btnSave:
                if (!isRequired()) return;
                btnSave.setClickable(false);
                hashMap.clear();
                // id, carNo and carCode come from the vehicle in the intent, not from the fetched
                // sign record.
                hashMap.put("id", entity.getId());
                hashMap.put("carNo", entity.getCarNo());
                hashMap.put("carCode", entity.getCarCode());
                hashMap.put("shutMark", shutMarkCode);
                hashMap.put("validMark", validMarkCode);
                hashMap.put("transportMark", transportMarkCode);
                hashMap.put("shippedMark", shippedMarkCode);
                hashMap.put("oreMark", oreMarkCode);
                hashMap.put("gpsMark", gpsMarkCode);
                hashMap.put("oneWayMine", oneWayMineCode);
                hashMap.put("oneWayCarrier", oneWayCarrierCode);
                hashMap.put("carriers", carriersCode);
                hashMap.put("carKindCode", carKindCode);
                // The three text inputs are read and trimmed at save time, so edits made after
                // loading are included.
                hashMap.put("carWeight", et_carweight.getText().toString().trim());
                hashMap.put("trailerCarNo", et_trailerCarNo.getText().toString().trim());
                hashMap.put("remarks", et_notes.getText().toString().trim());
                hashMap.put("carFlag", carFlag);
                hashMap.put("oneWayMineFlag", oneWayMineFlag);
                hashMap.put("carFlagMarking", carFlagMarking);
                hashMap.put("carNoColor", carColorCode);
                getNetDatasManagerNormal.saveCarSignData(hashMap, btnSave);
                getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> normalEntity) {
                    }
                });
                break;
            // Each dictionary case sets code_flag before the request, so the later pick knows
            // which code field to fill. The string is the dictionary type key passed to DictApi.
            case R.id.shut_mark:
                code_flag = 1;
                DictApi.sendResqus(this, this, "shut_mark", shut_mark);
                break;
            case R.id.valid_mark:
                code_flag = 2;
                DictApi.sendResqus(this, this, "valid_mark", valid_mark);
                break;
            case R.id.transport_mark:
                code_flag = 3;
                DictApi.sendResqus(this, this, "transport_mark", transport_mark);
                break;
            case R.id.shipped_mark:
                code_flag = 4;
                DictApi.sendResqus(this, this, "shipped_mark", shipped_mark);
                break;
            case R.id.ore_mark:
                code_flag = 5;
                DictApi.sendResqus(this, this, "ore_mark", ore_mark);
                break;
            case R.id.gps_mark:
                code_flag = 6;
                DictApi.sendResqus(this, this, "gps_mark", gps_mark);
                break;
            case R.id.one_way_mine:
                code_flag = 7;
                DictApi.sendResqus(this, this, "one_way_mine", one_way_mine);
                break;
            case R.id.tv_oneWayCarrier:
                code_flag = 8;
                DictApi.sendResqus(this, this, "oneWayCarrier", tv_oneWayCarrier);
                break;
            case R.id.tv_carriers:
                code_flag = 9;
                DictApi.sendResqus(this, this, "carriers", tv_carriers);
                break;
            case R.id.car_type:
                code_flag = 10;
                DictApi.sendResqus(this, this, "carKindCode", car_type);
                break;
            case R.id.tvCars:
                code_flag = 11;
                DictApi.sendResqus(this, this, "car_flag", tvCars);
                break;
            // tvCarFlag and tvOneWayMineFlag request the same "shut_mark" dictionary as shut_mark.
            // Only their code_flag values, 12 and 13, send the chosen codes to carFlagMarking and
            // oneWayMineFlag instead.
            case R.id.tvCarFlag:
                code_flag = 12;
                DictApi.sendResqus(this, this, "shut_mark", tvCarFlag);
                break;
            case R.id.tvOneWayMineFlag:
                code_flag = 13;
                DictApi.sendResqus(this, this, "shut_mark", tvOneWayMineFlag);
                break;
            case R.id.tvCarPlateColor:
                code_flag = 14;
                DictApi.sendResqus(this, this, "color_no_color", tvCarPlateColor);
                break;
        }
    }


    /**
     * Checks sixteen views in a fixed order and stops at the first empty one. For example, if
     * shut_mark has text but valid_mark is blank, the "有效标志" message is shown and false is
     * returned. It reads the visible labels, not the stored codes, and the notes field is
     * optional.
     */
    private boolean isRequired() {
        if (TextUtils.isEmpty(shut_mark.getText().toString().trim())) {
            MyToastView.showToast("停运标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(valid_mark.getText().toString().trim())) {
            MyToastView.showToast("有效标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(transport_mark.getText().toString().trim())) {
            MyToastView.showToast("运输标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(shipped_mark.getText().toString().trim())) {
            MyToastView.showToast("参运标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(ore_mark.getText().toString().trim())) {
            MyToastView.showToast("带矿标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(gps_mark.getText().toString().trim())) {
            MyToastView.showToast("GPS标志不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(one_way_mine.getText().toString().trim())) {
            MyToastView.showToast("单程带矿不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tv_oneWayCarrier.getText().toString().trim())) {
            MyToastView.showToast("带矿承运商不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tv_carriers.getText().toString().trim())) {
            MyToastView.showToast("对应承运商不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tvCars.getText().toString().trim())) {
            MyToastView.showToast("钢、水渣车辆不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tvCarFlag.getText().toString().trim())) {
            MyToastView.showToast("钢、水渣车辆停运标记不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tvOneWayMineFlag.getText().toString().trim())) {
            MyToastView.showToast("单程带矿车辆停运标记不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(car_type.getText().toString().trim())) {
            MyToastView.showToast("车型不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(tvCarPlateColor.getText().toString().trim())) {
            MyToastView.showToast("车牌颜色不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(et_carweight.getText().toString().trim())) {
            MyToastView.showToast("车重不能为空", this);
            return false;
        } else if (TextUtils.isEmpty(et_trailerCarNo.getText().toString().trim())) {
            MyToastView.showToast("挂车号不能为空", this);
            return false;
        }
        return true;
    }

    /**
     * WordBookView callback that receives a dictionary list together with the view that requested
     * it.
     */
    @Override
    public void getData(List<DictListBean> data, TextView tv) {
        showBottomDialog(data, tv);
    }

    /**
     * The carNo parameter is the tapped field's view, not necessarily a car number. Each call
     * builds a new Dialog and replaces the dialog field.
     */
    private void showBottomDialog(final List<DictListBean> data, final TextView carNo) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View contentView = View.inflate(this, R.layout.bottom_dialog, null);
        // Only the list part of bottom_dialog is used here, so the type row is hidden and the list
        // is shown.
        LinearLayout ll_type = (LinearLayout) contentView.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) contentView.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);

        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        DictAdapter dictAdapter = new DictAdapter(this, data);
        lv_list.setAdapter(dictAdapter);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The sheet takes 93% of the screen width, truncated to whole pixels. For example, on a
        // 1080-pixel-wide screen, 1080 × 0.93 = 1004.4 gives 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        // The item listener is attached after show(). This still works because taps are handled on
        // the UI thread after this method returns.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCodeKey gives the label shown in the tapped view, and getCodeValue gives the
                // code stored below.
                carNo.setText(data.get(position).getCodeKey());
                String code = data.get(position).getCodeValue();
                // code_flag is read when the item is picked, so it reflects the most recent tap.
                // For example, after tapping tvCarFlag (12), the chosen code goes into
                // carFlagMarking.
                if (code_flag == 1) {
                    shutMarkCode = code;
                } else if (code_flag == 2) {
                    validMarkCode = code;
                } else if (code_flag == 3) {
                    transportMarkCode = code;
                } else if (code_flag == 4) {
                    shippedMarkCode = code;
                } else if (code_flag == 5) {
                    oreMarkCode = code;
                } else if (code_flag == 6) {
                    gpsMarkCode = code;
                } else if (code_flag == 7) {
                    oneWayMineCode = code;
                } else if (code_flag == 8) {
                    oneWayCarrierCode = code;
                } else if (code_flag == 9) {
                    carriersCode = code;
                } else if (code_flag == 10) {
                    carKindCode = code;
                } else if (code_flag == 11) {
                    carFlag = code;
                } else if (code_flag == 12) {
                    carFlagMarking = code;
                } else if (code_flag == 13) {
                    oneWayMineFlag = code;
                } else if (code_flag == 14) {
                    carColorCode = code;
                }
                // The sheet closes after every pick. A pick is the only path that updates a code
                // field.
                dialog.dismiss();
            }
        });
    }
}
