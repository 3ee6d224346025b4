/*
 * Shows inward freight bills in a RecyclerView. Each row's text fields are filled from one
 * InWardFreightBillBean, and a nested button grid is built from that bean's buttonNameList.
 * Tapping a row opens InwardFreightBillDetailActivity with the bean as an extra. A "拍照" button
 * opens TakeMorePhotoActivity for the bill's buyTransportNo, while "查看轨迹" first calls
 * HttpUtils.getVerifyCar and opens LocusActivity only after a successful reply. The list and
 * Activity are shared by every row and are set only by the two-argument constructor.
 */
package com.pelbevia.monitor.logistics.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelbevia.monitor.logistics.R
import com.pelbevia.monitor.logistics.bean.InWardFreightBillBean
import com.pelbevia.monitor.logistics.defaultView.MyToastView
import com.pelbevia.monitor.logistics.home.activity.InwardFreightBillDetailActivity
import com.pelbevia.monitor.logistics.mine.adapter.ButtonListRecycleAdapter
import com.pelbevia.monitor.logistics.net.HttpUtils
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity
import com.pelbevia.monitor.logistics.transport.activity.TakeMorePhotoActivity
import com.pelbevia.monitor.logistics.util.AppUtils

import java.io.Serializable

/**
 * Description : 内倒运单adapter
 */
class InwardFreightBillAdapter : RecyclerView.Adapter<InwardFreightBillAdapter.ViewHolder> {

    private var list: List<InWardFreightBillBean>? = null
    /**
     * Overwritten on every bind, so it holds only the buttons of the most recently bound row; the
     * current row's buttons are passed to createButtonMethod directly.
     */
    private var buttonNameList: List<String>? = null//后台传的按钮
    private var context: Activity? = null

    constructor()

    constructor(context: Activity, list: List<InWardFreightBillBean>) : this() {
        this.list = list
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        val itemView: View = LinearLayout.inflate(context, R.layout.item_inwardfreight, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvInwardFreight.text = list?.get(position)?.buyTransportNo
        holder.tvState.text = list?.get(position)?.opFlagName
        holder.tvCarNo.text = list?.get(position)?.chbm
        // Shows the same opFlagName value as tvState above.
        holder.tvSignInStatus.text = list?.get(position)?.opFlagName
        holder.tvSignInMan.text = list?.get(position)?.stockBy
        holder.tvSignInTime.text = list?.get(position)?.stockTime
        holder.tvStartAddress.text = list?.get(position)?.distributionPointB
        holder.tvEndAddress.text = list?.get(position)?.distributionPointE
        holder.tvPlanNo.text = list?.get(position)?.ysjhh
        holder.tvMetageMan.text = list?.get(position)?.weighBy
        holder.tvMetageTime.text = list?.get(position)?.weighTime
        holder.tvNetWeight.text = list?.get(position)?.qrl

        buttonNameList = ArrayList()
        buttonNameList = AppUtils.returnButList(list?.get(position)?.buttonNameList)
        // Visibility is set in both branches, so a recycled holder from a row that had buttons
        // does not keep showing them.
        if (buttonNameList?.size!! > 0) {
            holder.recycle.visibility = View.VISIBLE
            createButtonMethod(holder, position, buttonNameList)
        } else {
            holder.recycle.visibility = View.GONE
        }

        holder.llAll.setOnClickListener {
           val intent = Intent(context,InwardFreightBillDetailActivity::class.java)
           // The bean must implement Serializable for this cast to succeed when the row is tapped.
           intent.putExtra("bean",list?.get(position) as Serializable?)
            context?.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }


    /**
     * Each bind creates a fresh ButtonListRecycleAdapter and click callback. The callback receives
     * the tapped button's text and matches it exactly; any name other than the two handled here
     * does nothing.
     */
    private fun createButtonMethod(holder: ViewHolder, postion: Int, butList: List<String>?) {
        AppUtils.gridButton(butList, holder.recycle, context)
        val adapter = ButtonListRecycleAdapter(context, butList)
        holder.recycle.adapter = adapter
        adapter.setMyData { buttonName ->
            when (buttonName) {
                "拍照" -> {
                    val intent = Intent(context, TakeMorePhotoActivity::class.java)
                    intent.putExtra("type", "2")
                    intent.putExtra("photoTitleText", "内倒运单拍照")
                    val buyTransportNo = list?.get(postion)?.buyTransportNo
                    intent.putExtra("buyTransportNo", buyTransportNo)
                    context?.startActivity(intent)
                }
                "查看轨迹" -> {
                    val id = list?.get(postion)?.id
                    // If id is null, Kotlin's toString on a null value sends the text "null" as
                    // the id.
                    getVerifyCar(id.toString())
                }
            }
        }
    }


    /**
     * Sends the bill id and branches on the reply. With code "0" and a non-null result, it builds
     * a relative URL whose query carries vehicleId, deviceId, plateNum, beginTime and endTime as
     * interpolated, and opens LocusActivity with it. Code "0" with a null result does nothing. Any
     * other code shows the server's msg, and a request failure prints the stack trace and shows a
     * generic network toast.
     */
    private fun getVerifyCar(id: String) {
        val params = hashMapOf(
            "id" to id
        )
        HttpUtils.getVerifyCar(params, { bean ->
            if ("0" == bean.code) {
                val data = bean.result
                data?.let {
                    val url =
                        "app/purchaseReverse/truckvTrajectoryPage?vehicleId=${data.vehicleId}&deviceId=${data.deviceId}&plateNum=${data.plateNum}&beginTime=${data.beginTime}&endTime=${data.endTime}"
                    val intent = Intent(context, LocusActivity::class.java)
                    //传递url到下一个页面
                    intent.putExtra("url", url)
                    context!!.startActivity(intent)
                }
            } else {
                MyToastView.showToast(bean.msg, context)
            }
        }, { it ->
            it.printStackTrace()
            MyToastView.showToast("网络异常，请稍后重试", context)
        })
    }


    /**
     * Looks up every view once per inflated item, so rebinding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvInwardFreight: TextView = itemView.findViewById(R.id.tvInwardFreight)
        var tvState: TextView = itemView.findViewById(R.id.tvState)
        var tvCarNo: TextView = itemView.findViewById(R.id.tvCarNo)
        var tvSignInStatus: TextView = itemView.findViewById(R.id.tvSignInStatus)
        var tvSignInMan: TextView = itemView.findViewById(R.id.tvSignInMan)
        var tvSignInTime: TextView = itemView.findViewById(R.id.tvSignInTime)
        var tvStartAddress: TextView = itemView.findViewById(R.id.tvStartAddress)
        var tvEndAddress: TextView = itemView.findViewById(R.id.tvEndAddress)
        var tvPlanNo: TextView = itemView.findViewById(R.id.tvPlanNo)
        var tvMetageMan: TextView = itemView.findViewById(R.id.tvMetageMan)
        var tvMetageTime: TextView = itemView.findViewById(R.id.tvMetageTime)
        var tvNetWeight: TextView = itemView.findViewById(R.id.tvNetWeight)
        var recycle: RecyclerView = itemView.findViewById(R.id.recycle)
        /**
         * Root container of the row; its click listener opens the detail screen.
         */
        var llAll: RelativeLayout = itemView.findViewById(R.id.llAll)
    }
}
