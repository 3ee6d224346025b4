package com.pelbevia.monitor.logistics.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.HistoryPointEntity;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LogUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.ReadConfigTXTUtil;
import com.pelbevia.monitor.logistics.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceLocationSubmit extends Service {

	public static final String TAG = ServiceLocationSubmit.class.getName();


	private SharedPreferences sp;

	protected boolean isDingwei;
	private TimerTask task;
	private Timer timer;
	private TimerTask taskGPS;
	private Timer timerGPS;
	public boolean flagLogin;
	private String flag_dingWei;
	private Boolean isInto = false;
	public LocationService locationService;
	PowerManager.WakeLock wakeLock = null;
	private NotificationManager notificationManager;
	private Timer timerPlay;
	private TimerTask taskPlay;
	private MediaPlayer mPlayer;

	MediaPlayer player;



	private String endTime;
	private String firstTime;
	private String currentTime;
	private Timer timer2;
	private TimerTask task2;
	private MyGpsReceiver myGpsReceiver;
	protected String latitude;
	protected String status;
	public static String isfirst="0";
	protected String longitude;
	private int playCount=0;
	private boolean locationSuccess;
	private String filePath;
	private String address;
	private int locType;
	private int gpsStatus;
	private int diagnosticType;


	// handler类接收到消息后调用方法
	@SuppressLint("SimpleDateFormat")
	Handler handler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message msg) {
			flagLogin =PreforenceUtils.getBooleanData("loginInfo","isLogin");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			currentTime=sdf.format(date);
			LogUtils.e(TAG,"ServiceLocationSubmit: " + "submitDingWei");
			submitDingWei();
			LocationManager man= (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
			boolean gps = man.isProviderEnabled(LocationManager.GPS_PROVIDER);
			LogUtils.writeLogToFile("currentTime="+currentTime+"--playCount="+playCount,filePath);
			playCount++;
			if(MyApplication.SUBMIT_SUCCESS){
				switch (playCount) {
					case 1:
					case 2:
					case 3:
						if (gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && gps && MyApplication.locationSuccess) {
							if ((!"0.000000".equals(MyApplication.lon) &&
									(!MyApplication.lastLat.equals(MyApplication.lat) ||
											!MyApplication.lastLon.equals(MyApplication.lon)))) {
							} else {
								playStopPrompt();
							}
						} else {
							playGPSPrompt();
						}
						break;
					case 4:
						playCount=0;
						if (gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && gps  && MyApplication.locationSuccess) {
							if ((!"0.000000".equals(MyApplication.lon) &&
									(!MyApplication.lastLat.equals(MyApplication.lat) ||
											!MyApplication.lastLon.equals(MyApplication.lon)))) {
								if(gpsStatus==3){
									playGPSWeakPrompt();
								}
							} else {
								playStopPrompt();
							}
						} else {
							playGPSPrompt();
						}
						break;
				}
			}else{
				if(playCount==4){
					playCount=0;
				}
				playGPSPrompt();

			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@SuppressLint("InvalidWakeLockTag")
	private void init() {
		// 获取电源管理器对象
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"com.pelbevia.monitor.logistics.ServiceLocationSubmit");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		wakeLock.acquire();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("reStartGPS");
		if (myGpsReceiver != null) {
			unregisterReceiver(myGpsReceiver);
		}
		myGpsReceiver = new MyGpsReceiver();
		ContextCompat.registerReceiver(this, myGpsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		filePath = ReadConfigTXTUtil.getSDPath()+"/example_monitor_LocationLog.txt";
		startMyService();


		return START_STICKY;
	}

	/**
	 * 每5min检查守护服务、提交定位并播报提示，每7.5min重新绑定一次定位
	 */
	@SuppressLint("SimpleDateFormat")
	private void timerTask() {
		flagLogin =PreforenceUtils.getBooleanData("loginInfo","isLogin");
		if(timer!=null){
			timer.cancel();
			timer = null;
			timer = new Timer();
		}else{
			timer = new Timer();
		}
		if(task!=null){
			task.cancel();
			task=null;
		}
		if(timerGPS!=null){
			timerGPS.cancel();
			timerGPS = null;
			timerGPS = new Timer();
		}else{
			timerGPS = new Timer();
		}
		if(taskGPS!=null){
			taskGPS.cancel();
			taskGPS=null;
		}
		task = new TimerTask() {
			@Override
			public void run() {
				flag_dingWei = "1";
				//判断守护服务有没有被销毁
				boolean isServiceWorked = MainActivity.isServiceWorked(ServiceLocationSubmit.this, "com.pelbevia.monitor.logistics.service.ServiceProtect");
				if(!isServiceWorked){
					Intent intent = new Intent(ServiceLocationSubmit.this, ServiceProtect.class);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startForegroundService(intent);
					} else {
						startService(intent);
					}
				}
				PreforenceUtils.getBooleanData("loginInfo","isLogin");
				flag_dingWei = "1";
				handler.sendEmptyMessage(0);
			}
		};
		timer.schedule(task, 1000, 5* 60 * 1000);//五分钟

		taskGPS = new TimerTask() {
			@Override
			public void run() {
				// 首次执行时跳过，之后每次重新创建并绑定定位
				if (gpsBound != 0) {
					locationService = new LocationService(ServiceLocationSubmit.this, true);
					setLocationOption();
					locationService.registerListener(mListener);
					locationService.start();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date(System.currentTimeMillis());
					currentTime=sdf.format(date);
					LogUtils.writeLogToFile("currentTime="+currentTime+"--定位重新绑定",filePath);
				}
				gpsBound = 1;
			}
		};
		timerGPS.schedule(taskGPS, 0,  75 * 6 * 1000);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return new Binder();
	}

	public class Binder extends android.os.Binder implements ServiceInterface {

		@Override
		public void startMyService() {

		}

		@Override
		public void setLocation() {

		}

	}

	@Override
	public void onDestroy() {

		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(task!=null){
			task.cancel();
			task=null;
		}
		if(timerGPS!=null){
			timerGPS.cancel();
			timerGPS=null;
		}
		if(taskGPS!=null){
			taskGPS.cancel();
			taskGPS=null;
		}
		if(mPlayer!=null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer=null;
		}
		if(locationService!=null){
			locationService.stop();
			locationService.unregisterListener(mListener);
		}
		gpsBound = 0;
		PreforenceUtils.getSharedPreferences("dialogStatus");
		PreforenceUtils.setData("isShow", false);
		wakeLock.release();
		LogUtils.e(TAG,"ServiceLocationSubmit stop: " + System.currentTimeMillis());
		LogUtils.writeLogToFile("currentTime="+currentTime+"--AppService停止 被销毁",filePath);
		unregisterReceiver(myGpsReceiver);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		locationService.stop();
		locationService.unregisterListener(mListener);
		timer.cancel();
		timer=null;
		task.cancel();
		task=null;
		timerGPS.cancel();
		timerGPS=null;
		taskGPS.cancel();
		taskGPS=null;
		if(timerPlay!=null){
			timerPlay.cancel();
			timerPlay=null;
		}
		if(taskPlay!=null){
			taskPlay.cancel();
			taskPlay=null;
		}
		if(mPlayer!=null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer=null;
		}
		if(player!=null){
			player.stop();
			player=null;
		}

		return super.onUnbind(intent);
	}

	int gpsBound = 0;

	@SuppressLint("SimpleDateFormat")
	private void submitDingWei() {
		HistoryPointEntity user = new HistoryPointEntity();
		LocationManager man= (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		String currentTime=sdf.format(date);
		LogUtils.writeLogToFile("提交定位+currentTime="+currentTime+"--数据读取-longitude="+MyApplication.lon+"--latitude="+MyApplication.lat+"--address："+MyApplication.addressString+"--speed："+MyApplication.speed,filePath);

		if(man.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			user.setType("0");
		}else{
			user.setType("2");
		}
		if((!"0.000000".equals(MyApplication.lon) &&
				(!MyApplication.lastLat.equals(MyApplication.lat) ||
						!MyApplication.lastLon.equals(MyApplication.lon)))){
		}else{
			user.setType("8");
		}
		//当GPS关闭时
		boolean gps = man.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if(!gps){
			user.setType("2");
		}

		//当网络关闭时
		if(!CommonUtils.getNetworkStatus(getApplicationContext())){
			user.setType("1");
		}

		//当网络和GPS都关闭时
		if(!gps && !CommonUtils.getNetworkStatus(getApplicationContext())){
			user.setType("3");
		}
		//当定位失败时
		if(!gpsSuccess()){
			user.setType("9");
			user.setLon("0.000000");
			user.setLat("0.000000");
			user.setSpeed("0.0");
			user.setAddress("");
			LogUtils.writeLogToFile("提交定位2222currentTime="+currentTime+"--submitDingWei--重启定位",filePath);
		}else{
			user.setLon(MyApplication.lon);
			user.setLat(MyApplication.lat);
			user.setSpeed(MyApplication.speed);
			user.setAddress(MyApplication.addressString!=null?MyApplication.addressString:"");
		}
		user.setTime(currentTime);
		user.setLastTime(endTime);
		user.setDeviceId(SystemUtil.getDeviceId());
		user.setVersionCode(SystemUtil.getAppVersion());
		user.setDeviceModle(SystemUtil.getDeviceBrand()+"_"+SystemUtil.getSystemModel());
		user.setSystemVersion(SystemUtil.getSystemVersion());

		if (!"0".equals(PreforenceUtils.getStringData("loginInfo", "driverType"))) {
			LogUtils.e(TAG,user.toString());
			LogUtils.writeLogToFile("轨迹提交"+currentTime+"轨迹提交",filePath);
			CommonUtils.submitLocation(getApplicationContext(), user,"1");
		}
	}

	/**
	 * 设置相关参数
	 */
	private void setLocationOption() {
		LocationClientOption mOption = new LocationClientOption();
		mOption.setOpenGps(true);
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);   // 高精度，同设置定位模式
		mOption.setCoorType("bd09ll");   // 返回百度经纬坐标系
		mOption.setWifiCacheTimeOut(15000);//首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
		mOption.setIsNeedAddress(true);
		mOption.setIsNeedLocationDescribe(true);
		mOption.setLocationNotify(true);
		mOption.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
		mOption.setIsNeedAltitude(true);//设置定位结果是否包含海拔信息
		mOption.setOpenGps(true);//  强制开启gps
		mOption.disableCache(true);//  禁止启用缓存定位，缓存定位就是返回最近一次的定位结果。设置这个开关之后，将会每次新发起一次定位请求，时间可能稍长，但是准确率提高。
		mOption.setIgnoreKillProcess(true);//  杀死进程后，是否停止定位服务

		mOption.setEnableSimulateGps(true); //允许模拟定位


		// 定位在前台
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "dingwei";
			NotificationChannel channel = new NotificationChannel(
					CHANNEL_ID,
					"123",
					NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(false);
			channel.setShowBadge(false);//桌面launcher消息角标
			channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
			((NotificationManager) getSystemService(
					NOTIFICATION_SERVICE)).createNotificationChannel(channel);
			builder.setChannelId(CHANNEL_ID);
		}

		builder.setSmallIcon(R.drawable.logo)
				.setTicker("示例物流监控")
				.setContentTitle("示例物流监控正在运行")
				.setAutoCancel(false);// 点击后不移除Notification
		Notification notification = builder.build(); // 获取构建好的Notification
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		locationService.enableLocInForeground(notification);
		locationService.setLocationOption(mOption);

	}

	/****
	 * 定位结果回调
	 *
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onReceiveLocation(BDLocation location) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			String currentTime=sdf.format(date);
			try{
				PreforenceUtils.getSharedPreferences("lonlat");
				PreforenceUtils.setData("locationType", "1");
				if(location != null){
					gpsStatus=location.getGpsAccuracyStatus();
					if(location.getGpsAccuracyStatus()==3){
						PreforenceUtils.setData("locationType", "1");
					}else{
						PreforenceUtils.setData("locationType", "0");
					}
				}else{
					PreforenceUtils.setData("locationType", "1");
				}
				LocationManager man= (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
				man.isProviderEnabled(LocationManager.GPS_PROVIDER);
				LogUtils.writeLogToFile("currentTime="+currentTime+"--定位监听-"+location,filePath);
				if(location!=null){
					locType = location.getLocType();
					if(location.getLocType()==BDLocation.TypeGpsLocation || location.getLocType()==BDLocation.TypeNetWorkLocation
							||location.getLocType() == BDLocation.TypeOffLineLocation){
						endTime=currentTime;
						firstTime=endTime;
						MyApplication.lon = location.getLongitude()+"";
						MyApplication.lat = location.getLatitude()+"";
						MyApplication.addressString = location.getAddrStr();
						MyApplication.startCityAddressString = location.getCity()+location.getDistrict()+location.getLocationDescribe();
						if(location.getLocationDescribe()==null||"null".equals(location.getLocationDescribe())){
							MyApplication.addressString = location.getAddrStr();
						}else{
							MyApplication.addressString = location.getAddrStr()+location.getLocationDescribe();
						}
						MyApplication.speed = String.valueOf(location.getSpeed());
						MyApplication.city = location.getCity();
						MyApplication.locationSuccess=true;
						LogUtils.e(TAG,"定位监听+currentTime="+currentTime+"--locType="+locType+"--定位监听-longitude="+MyApplication.lon+"--latitude="+MyApplication.lat+"--address："+MyApplication.addressString+"--speed："+MyApplication.speed);
						LogUtils.writeLogToFile("currentTime="+currentTime+"--定位监听-longitude="+MyApplication.lon+"--latitude="+MyApplication.lat+"--address："+MyApplication.addressString+"--speed："+MyApplication.speed,filePath);
						HistoryPointEntity user = new HistoryPointEntity();
						user.setAddress(String.valueOf(location.getSpeed()));
						user.setLat(location.getLatitude()+"");
						user.setCity(location.getCity()==null?"":location.getCity());
						user.setLon(location.getLongitude()+"");
						Intent intent = new Intent();
						intent.setAction("location");
						intent.putExtra("location", user);
						sendBroadcast(intent);
						if(MyApplication.lon!=null&&(MyApplication.lon==null || !MyApplication.lon.equals("") && !MyApplication.lon.equals("null"))){
							PreforenceUtils.setData("lon",MyApplication.lon);
							PreforenceUtils.setData("lat",MyApplication.lat);
							PreforenceUtils.setData("address",MyApplication.addressString);
							PreforenceUtils.setData("city",MyApplication.city);
						}else{
							longitude="0.000000";
							MyApplication.lon="0.000000";
						}
						if(MyApplication.addressString ==null || (MyApplication.addressString !=null && "null".equals(MyApplication.addressString))){
							MyApplication.addressString="";
						}

					}else{
						MyApplication.locationSuccess=false;
						diagnosticType=9;
						MyApplication.lon="0.000000";
						MyApplication.lat="0.000000";
						MyApplication.speed="0.0";
						MyApplication.addressString="";
						MyApplication.city = "";
						MyApplication.diagnosticType=9;
						LogUtils.writeLogToFile("currentTime="+currentTime+"--定位监听-onReceiveLocation："+"locationSuccess="+locationSuccess+"--location.getLocType()="+location.getLocType()+"--location.getLocTypeDescription()："+location.getLocTypeDescription(),filePath);
					}
				}else{
					MyApplication.locationSuccess=false;
					MyApplication.lon="0.000000";
					MyApplication.lat="0.000000";
					MyApplication.speed="0.0";
					MyApplication.addressString="";
					MyApplication.diagnosticType=9;
					MyApplication.city = "";
					LogUtils.writeLogToFile("currentTime="+currentTime+"--定位监听-定位失败"+"onReceiveLocation："+"locationSuccess="+locationSuccess+"--location.getLocType()="+location.getLocType()+"--location.getLocTypeDescription()："+location.getLocTypeDescription(),filePath);
				}
			}catch (Exception e){
				LogUtils.writeLogToFile(currentTime+"--onReceiveLocation方法异常-"+e.getMessage(),filePath);
			}
		}

		@Override
		public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
			MyApplication.diagnosticType=9;
			ServiceLocationSubmit.this.locType = locType;
			if(locType==BDLocation.TypeGpsLocation || locType==BDLocation.TypeNetWorkLocation
					||locType == BDLocation.TypeOffLineLocation){
			}else{
				MyApplication.diagnosticType=9;
				MyApplication.lon="0.000000";
				MyApplication.lat="0.000000";
				MyApplication.speed="0.0";
				MyApplication.addressString="";
			}
			LogUtils.writeLogToFile("currentTime="+currentTime+"--定位监听-onLocDiagnosticMessage："+"locationSuccess="+locationSuccess+"--locType="+locType+"--diagnosticType="+diagnosticType+"--diagnosticMessage："+diagnosticMessage,filePath);
			LogUtils.e(TAG,diagnosticMessage);
		}
	};

	/**
	 * 启动服务
	 */
	public void startMyService() {
		LogUtils.writeLogToFile("currentTime="+currentTime+"---App启动",filePath);
		endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		firstTime = endTime;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mPlayer == null) {
					/*
					 * 读取声音文件，静音循环播放
					 */
					mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voice);
					mPlayer.setLooping(true);
					mPlayer.start();
					mPlayer.setVolume(0, 0);
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// 在播放完毕被回调
							LogUtils.e(TAG,"播放完成");
							mPlayer.start();
						}
					});
				}
			}
		}).start();
		locationService = new LocationService(ServiceLocationSubmit.this, true);
		setLocationOption();
		/*
		 * 定位注册
		 */
		locationService.registerListener(mListener);
		locationService.start();
		//启动定时任务
		timerTask();
		LogUtils.e(TAG,"onStartCommand--One");
	}

	//播放正常提醒
	public void playRunningPrompt(){
		final String voiceType=PreforenceUtils.getStringData("loginInfo","voiceType");
		SharedPreferences sp_exit = getSharedPreferences("userCode", Context.MODE_PRIVATE);
		String orderType = sp_exit.getString("orderType",null);
		if("tansper".equals(orderType)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					//新增伴音提示
					if(voiceType.equals("0")){
						player = MediaPlayer.create(getApplicationContext(), R.raw.running_prompt_women);
					}else if(voiceType.equals("1")){
						player = MediaPlayer.create(getApplicationContext(), R.raw.running_prompt_man);
					}else if(voiceType.equals("2")){
						player = MediaPlayer.create(getApplicationContext(), R.raw.running_prompt_child);
					}else{
						player=null;
					}
					if(player != null){
						player.setVolume(100, 100);
						player.start();
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								// 在播放完毕被回调
								LogUtils.e(TAG,"正常运行提示");
								player.release();
								player=null;
							}
						});
					}
				}
			}).start();
		}
	}


	// GPS信号较弱时
	private void playGPSWeakPrompt(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				//新增伴音提示
				String voiceType=PreforenceUtils.getStringData("loginInfo","voiceType");
				if(voiceType.equals("0")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_women);
				}else if(voiceType.equals("1")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_man);
				}else if(voiceType.equals("2")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_child);
				}else{
					player=null;
				}
				if(player != null){
					player.setVolume(100, 100);
					player.start();
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// 在播放完毕被回调
							LogUtils.e(TAG,"GPS信号弱提示播放完成");
							player.release();
							player=null;
						}
					});
				}
			}
		}).start();
	}


	//GPS异常提醒
	private void playGPSPrompt(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				//新增伴音提示
				String voiceType=PreforenceUtils.getStringData("loginInfo","voiceType");
				if(voiceType.equals("0")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_women);
				}else if(voiceType.equals("1")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_man);
				}else if(voiceType.equals("2")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_child);
				}else{
					player=null;
				}
				if(player != null){
					player.setVolume(100, 100);
					player.start();
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// 在播放完毕被回调
							LogUtils.e(TAG,"GPS异常提示");
							player.release();
							player=null;
						}
					});
				}
			}
		}).start();
	}


	//停车提醒
	private void playStopPrompt(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				//新增伴音提示
				String voiceType=PreforenceUtils.getStringData("loginInfo","voiceType");
				if(voiceType.equals("0")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.stop_women);
				}else if(voiceType.equals("1")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.stop_man);
				}else if(voiceType.equals("2")){
					player = MediaPlayer.create(getApplicationContext(), R.raw.stop_child);
				}else{
					player=null;
				}
				if(player != null){
					player.setVolume(100, 100);
					player.start();
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// 在播放完毕被回调
							LogUtils.e(TAG,"GPS异常提示");
							player.release();
							player=null;
						}
					});
				}
			}
		}).start();
	}

	class MyGpsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			//停止定位并注销监听
			locationService.stop();
			locationService.unregisterListener(mListener);

		}

	}


	//定位重启
	public void reStartGPS() {
		locationService.reStart(filePath);
		LogUtils.e(TAG,"定位重启");
	}


	public boolean gpsSuccess() {
		return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation ||
				locType == BDLocation.TypeOffLineLocation;
	}
}
