/*
 * Wraps backend calls for the member, driver, vehicle and device screens. Each call checks
 * connectivity, creates one loading dialog on first use and reuses it, and passes the request to
 * HttpUtils with a success callback and an error callback. Most replies are handled by code: "0"
 * means success, "2" opens the login screen, and other codes show the server message. Fetch calls
 * forward replies to the GetMyData listener set through setMyData, so register it before using
 * them. Write calls post an empty value to a LiveDataBus channel so other screens reload.
 */
package com.pelbevia.monitor.logistics.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 合并请求
 */

public class GetNetDatasManagerNormal {
  /**
   * Drives every network check, dialog, toast, resource lookup and activity start. saveCarSignData
   * and saveChangeCarData cast it to a concrete activity, so it must be that activity when those
   * succeed.
   */
  private Context mActivity;
  /**
   * Starts null and is only assigned by setMyData. Any call that reaches getMyData.getData before
   * registration throws a NullPointerException.
   */
  private GetMyData getMyData;
  /**
   * Created on the first request made while online, then reused by every later call on this
   * instance. Overlapping requests share one dialog, and the first reply to arrive dismisses it.
   */
  private LoadingDialog mLoadingDialog;

  /**
   * Only stores the context; no dialog or listener is prepared here.
   */
  public GetNetDatasManagerNormal(Context mActivity) {
    this.mActivity = mActivity;
  }

  /**
   * Generic fetch keyed by KEY. Only a "0" reply reaches the listener; "2" opens login and then
   * toasts the message, and any other code only toasts. When offline, nothing is sent and no
   * callback runs.
   */
  public void getBaseMethod(String KEY) {
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.getBaseDatas(KEY, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          // The literal is on the left of each comparison, so a null code falls through to the
          // final branch instead of throwing.
          if ("0".equals(baseBean.getCode())) {
            getMyData.getData(baseBean);
          } else if ("2".equals(baseBean.getCode())) {
            // Login is started from the current context without finishing it, so the current
            // screen stays on the back stack beneath the login screen.
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            MyToastView.showToast(baseBean.getMsg(), mActivity);
          } else {
            MyToastView.showToast(baseBean.getMsg(), mActivity);
          }
        }
      }, new Consumer<Throwable>() {
        // Transport failures show a fixed localized message instead of server text, and never
        // trigger a login redirect.
        @Override
        public void accept(Throwable throwable) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
        }
      });
    }
  }
  //会员管理列表
  public void memberListData(HashMap<String, String> params, final XListView xlList) {
    // Paged member list. Every reply goes to the listener whatever its code, so the listener must
    // check the code itself; this method never redirects to login.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      // The page is read before the request so both callbacks can use it. "current" must hold a
      // decimal integer: a missing key or text such as "abc" makes parseInt throw before anything
      // is sent. For "1" the list ends a pull-to-refresh; for "3" it ends a load-more.
      final int page = Integer.parseInt(params.get("current"));
      HttpUtils.memberListData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          getMyData.getData(baseBean);
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          // Failure also stops the refresh or load-more state, using the same page rule as
          // success, so the list does not stay busy after an error.
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      });
    }
  }

  //审计列表通过
  public void handlePassAudit(HashMap<String, String> params) {
    // Approves an audit entry. The server message is toasted for every code, and on "0" an empty
    // value on "refresh_member_audit" tells listening screens to reload.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.handlePassAudit(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())){
            LiveDataBus.get().with("refresh_member_audit").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  //获取会员车辆数据
  public void getMemberCarData(String memberUuid) {
    // Fetches one member's vehicle data by memberUuid. The listener receives every reply, and for
    // a "2" reply the login screen opens only after the listener has run.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.getMemberCarData(memberUuid, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          getMyData.getData(baseBean);
          if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
        }
      });
    }
  }

  //车辆交通标志
  public void saveCarSignData(HashMap<String, String> params, final Button btnSave) {
    // Saves traffic sign data. The button is made clickable again on every path, including the
    // offline branch, so a caller that disables it to block double submission always gets it back.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.saveCarSignData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          btnSave.setClickable(true);
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())) {
            // The refresh signal is posted before the screen closes. The context is cast to
            // TrafficSignActivity, so calling this from any other context throws
            // ClassCastException on a "0" reply.
            LiveDataBus.get().with("refresh_carManage").setValue("");
            ((TrafficSignActivity)mActivity).finish();
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          mLoadingDialog.dismiss();
          btnSave.setClickable(true);
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
        }
      });
    } else {
      btnSave.setClickable(true);
    }
  }

  //修改密码
  public void modifyPassword(HashMap<String, String> params) {
    // Changes the password. On "0" it posts to "refresh_carManage", the same channel
    // saveCarSignData uses, and the current screen stays open.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.modifyPassword(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())) {
            LiveDataBus.get().with("refresh_carManage").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  //修改启停
  public void saveChangeStartStop(HashMap<String, String> params) {
    // Saves a start/stop change, with the same toast, refresh signal and login handling as
    // handlePassAudit.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.saveChangeStartStop(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())) {
            LiveDataBus.get().with("refresh_member_audit").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  //审计列表 解绑
  public void removeBindData(HashMap<String, String> params) {
    // Unbinds an entry from the audit list, handled like handlePassAudit: the message is toasted
    // for every code and "0" signals "refresh_member_audit".
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.removeBindData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())) {
            LiveDataBus.get().with("refresh_member_audit").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  //修改车辆数据
  public void saveChangeCarData(String memberUuid, List<PhotoBean> images) {
    // Sends vehicle changes for memberUuid together with the image list. The reply is typed with
    // PhotoBean, so it is never passed to the GetMyData listener.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.saveChangeCarData(memberUuid, images, new Consumer<BaseBean<PhotoBean>>() {
        @Override
        public void accept(BaseBean<PhotoBean> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          // On "0" the context is cast to MemberChangeCarInfoActivity and finished before the
          // refresh signal is posted. finish only schedules teardown, so the post on the next line
          // still runs.
          if ("0".equals(baseBean.getCode())) {
            ((MemberChangeCarInfoActivity) mActivity).finish();
            LiveDataBus.get().with("refresh_member_audit").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  //司机列表
  public void driverListData(HashMap<String, String> params, final XListView xlList) {
    // Paged driver list, handled exactly like memberListData: the page is parsed from "current",
    // every reply goes to the listener, and both outcomes stop the matching list state.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      final int page = Integer.parseInt(params.get("current"));
      HttpUtils.driverListData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          getMyData.getData(baseBean);
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      });
    }
  }

  //设备管理列表
  public void equipmentListData(HashMap<String, String> params, final XListView xlList) {
    // Paged device list with the same paging, listener and failure rules as memberListData; an
    // offline call leaves the list's refresh state untouched.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      final int page = Integer.parseInt(params.get("current"));
      HttpUtils.equipmentListData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          getMyData.getData(baseBean);
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
          if (page == 1) {
            xlList.stopRefresh();
          } else {
            xlList.stopLoadMore();
          }
        }
      });
    }
  }

  //删除设备
  public void removeEquipmentData(HashMap<String, String> params) {
    // Deletes a device. The message is toasted for every code, and on "0" an empty value on
    // "refresh_equipmen_manager" lets the device list reload.
    if (CommonUtils.getNetworkRequest(mActivity)) {
      if (mLoadingDialog == null) {
        mLoadingDialog = LoginUtils.setDialog_wait(mActivity, "10");
      }
      HttpUtils.removeEquipmentData(params, new Consumer<BaseBean<NormalEntity>>() {
        @Override
        public void accept(BaseBean<NormalEntity> baseBean) throws Exception {
          mLoadingDialog.dismiss();
          MyToastView.showToast(baseBean.getMsg(), mActivity);
          if ("0".equals(baseBean.getCode())) {
            LiveDataBus.get().with("refresh_equipmen_manager").setValue("");
          }else if ("2".equals(baseBean.getCode())) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
          }
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          MyToastView.showToast(mActivity.getResources().getString(R.string.net_exception), mActivity);
          mLoadingDialog.dismiss();
        }
      });
    }
  }

  /**
   * Holds a single listener: a later call replaces the earlier one, and passing null brings back
   * the state in which fetch calls throw on reply.
   */
  public void setMyData(GetMyData getMyData) {
    this.getMyData = getMyData;
  }

  /**
   * Receives the raw BaseBean so the implementer can read both the code and the NormalEntity
   * payload. getBaseMethod only calls it for "0", while the list and vehicle calls pass every
   * reply.
   */
  public interface GetMyData {
    void getData(BaseBean<NormalEntity> bean);
  }

}
