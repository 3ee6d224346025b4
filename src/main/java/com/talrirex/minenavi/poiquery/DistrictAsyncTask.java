/*
 * Runs one administrative district search off the UI thread and delivers a DistrictResult to a
 * listener. doInBackground builds the keywords, subdistrict and optional extensions parameters
 * from the DistrictSearchQuery and fetches JSON from search/v1/district under BaseUrl.SearchUrl.
 * It parses each district, along with one level of child districts, into centres, levels, adcodes
 * and raw boundary strings. The response status becomes a MineNaviException message and code
 * attached to the result. onPostExecute then passes the result to the listener on the UI thread,
 * so the listener must be set before execute.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes queries, reports no progress and returns nothing; the outcome travels in districtResult
 * instead.
 */
class DistrictAsyncTask extends AsyncTask<DistrictSearchQuery, Void, Void>{
	
	// 在这里使用异步线程请求网络，并根据AsyncTask的三个泛型参数类型的不同实现不同的方法
	// 在这里请求数据
	private DistrictSearch.OnDistrictSearchListener onDistrictSearchListener;
	
	/**
	 * Created fresh in each doInBackground and read by onPostExecute afterwards.
	 */
	private DistrictResult districtResult;

	
	
	@Override
	protected Void doInBackground(DistrictSearchQuery... params) {
		
		// Starts as the unknown-error pair and is attached to districtResult only inside the
		// status switch. An empty body or unparsable JSON therefore delivers a result without it.
		MineNaviException exception = new MineNaviException();
        exception.errorMessage = MineNaviException.MINENAVI_SERVICE_UNKNOWN_ERROR;
        exception.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_UNKNOWN_ERROR;
		
		districtResult = new DistrictResult();
		
		Map<String, Object> keyValue = new HashMap<String, Object>();
		
		// With no query, the request is sent without parameters and mQuery stays unset.
		if(null != params && params.length > 0){
			
			DistrictSearchQuery param = params[0];
			districtResult.mQuery = param;
			
			if (!TextUtils.isEmpty(param.mKeywords)) {
				keyValue.put("keywords", param.mKeywords);
			}
			
			// subdistrict is always sent, while extensions=all is added only when boundaries are
			// requested.
			keyValue.put("subdistrict", param.mSubDistrict);
			
			if(param.mIsBoundary){
				keyValue.put("extensions", "all");
			}
			
		}
		
		StringBuilder strBuilder = new StringBuilder();
		
		String baseUrl = BaseUrl.SearchUrl;
		// Joined the same way as the keyword search: backslashes become slashes, and a single
		// slash separates the base from search/v1/district.
		baseUrl = baseUrl.replaceAll("\\\\", "/");

		strBuilder.append(baseUrl);

		if(baseUrl.endsWith("/")){
			strBuilder.append("search/v1/district");//行政区筛选url
		} else {
			strBuilder.append("/search/v1/district");//行政区筛选url
		}

		// Blocks the background thread until the call returns; a null or empty string skips all
		// parsing.
		String jsonString = OkHttp3Utils.getOkHttpString(strBuilder.toString(), keyValue);
		
		if(!TextUtils.isEmpty(jsonString)){
			
			JSONObject job = JsonUtil.getJSONObject(jsonString);
			
			if(job != null){
				
				int status = JsonUtil.getInt(job, "status");

				// Each status chooses one message and code pair, and unlisted statuses fall back
				// to the unknown-error pair.
				switch (status) {
	            case 0:
	            	
	            	JSONArray arr = JsonUtil.getJSONArray(job, "districts");
	            	
	            	if(arr != null){
	            		
	            		ArrayList<DistrictItem> districts = new ArrayList<DistrictItem>();
	            		
	            		for(int i = 0; i < arr.length(); i++){
	            			
	            			JSONObject districtJob = null;
	            			
	            			try {
	            				districtJob = arr.getJSONObject(i);
							} catch (Exception e) {
							}

	            			// Entries that are not objects are skipped rather than ending the
	            			// loop.
	            			if(null == districtJob){
	            				continue;
	            			}
	            			
	            			DistrictItem district = new DistrictItem();
	            			
	            			String name = JsonUtil.getString(districtJob, "name");
	            			
	            			String adcode = JsonUtil.getString(districtJob, "adcode");
	            			
	            			String level = JsonUtil.getString(districtJob, "level");
	            			
	            			String location = JsonUtil.getString(districtJob, "location");
	            			
	            			String polyline = JsonUtil.getString(districtJob, "polyline");
	            			
	            			if(!TextUtils.isEmpty(location)){
	            				String[] result = location.split(",");
	            				// The second value of the "first,second" text goes to LatLonPoint
	            				// first, the same order as in the keyword search.
	            				district.mCenter = new LatLonPoint(Double.parseDouble(result[1]), Double.parseDouble(result[0]));
	            			}
	            			
	            			district.mName = name;
	            			
	            			district.mAdcode = adcode;
	            			
	            			district.mLevel = level;
	            			
	            			if(!TextUtils.isEmpty(polyline)){
	            				
	            				String pointString = polyline;
	            				
	            				// Boundary segments stay as raw strings split on "|", so "a|b"
	            				// becomes two elements; the points inside them are not parsed.
	            				String[] result = pointString.split("\\|");
	            				
	            				district.mDistrictBoundary = result;
	            			}

	            			// 下一级行政区，只解析一层
	            			JSONArray subDistricts = JsonUtil.getJSONArray(districtJob, "districts");
	            			
	            			// Only one nested level is read; a child's own districts array is
	            			// ignored.
	            			if(null != subDistricts){
	            				
	            				List<DistrictItem> mSubDistrict = new ArrayList<DistrictItem>();
	            				
	            				for(int j = 0; j < subDistricts.length(); j++){
			            			
			            			JSONObject subDistrictJob = null;
			            			
			            			try {
			            				subDistrictJob = subDistricts.getJSONObject(j);
									} catch (Exception e) {
									}

			            			if(null == subDistrictJob){
			            				continue;
			            			}
			            			
			            			DistrictItem subDistrict = new DistrictItem();
			            			
			            			String subName = JsonUtil.getString(subDistrictJob, "name");
			            			
			            			String subAdcode = JsonUtil.getString(subDistrictJob, "adcode");
			            			
			            			String subLevel = JsonUtil.getString(subDistrictJob, "level");
			            			
			            			String subLocation = JsonUtil.getString(subDistrictJob, "location");
			            			
			            			String subPolyline = JsonUtil.getString(subDistrictJob, "polyline");
			            			
			            			if(!TextUtils.isEmpty(subLocation)){
			            				String[] result = subLocation.split(",");
			            				subDistrict.mCenter = new LatLonPoint(Double.parseDouble(result[1]), Double.parseDouble(result[0]));
			            			}
			            			
			            			subDistrict.mName = subName;
			            			
			            			subDistrict.mAdcode = subAdcode;
			            			
			            			subDistrict.mLevel = subLevel;
			            			
			            			if(!TextUtils.isEmpty(subPolyline)){
			            				
			            				String pointString = subPolyline;
			            				
			            				String[] result = pointString.split("\\|");
			            				
			            				subDistrict.mDistrictBoundary = result;
			            			}
			            			
			            			mSubDistrict.add(subDistrict);

			            		}
	            				
	            				// Set even when the child array is empty, which gives an empty
	            				// list.
	            				district.mSubDistrict = mSubDistrict;
	            				
	            			}
	            			
	            			districts.add(district);
	            			
	            		}
	            		
	            		// Set even when empty. When the districts array is missing, mDistricts
	            		// stays unset, but the status still counts as success.
	            		districtResult.mDistricts = districts;
	            		
	            	}
	            	
	            	// Success is recorded for status 0 regardless of what the districts array
	            	// held.
	            	exception.errorMessage = MineNaviException.MINENAVI_SUCCESS;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_SUCCESS;
		            
		            districtResult.mMineNaviException = exception;
		            
                    break;
	            case 1002:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_SERVICE_NO_DATA;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_NO_DATA;
		            
		            districtResult.mMineNaviException = exception;
		            
                    break;
                    
	            case 1003:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_CLIENT_INVALID_ARGUMENT;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_INVALID_ARGUMENT;
		            
		            districtResult.mMineNaviException = exception; 	      
                    
	            	break;
	            case 1004:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_CLIENT_MISSING_ARGUMENT;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_MISSING_ARGUMENT;
		            
		            districtResult.mMineNaviException = exception;
		            
                    break;
	            case 1005:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_CLIENT_ILLEGAL_KEYWORDS;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_CLIENT_ILLEGAL_KEYWORDS;
		            
		            districtResult.mMineNaviException = exception;
		            
		            break;
	            case 401:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_SERVICE_NO_PERMISSION;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_NO_PERMISSION;
		            
		            districtResult.mMineNaviException = exception;
		            
                    break;	                    
	            case 403:
	            	
	            	exception.errorMessage = MineNaviException.MINENAVI_SERVICE_REQUEST_ERROR;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_REQUEST_ERROR;
		            
		            districtResult.mMineNaviException = exception;
		            
                    break;
	            default:
	            	exception.errorMessage = MineNaviException.MINENAVI_SERVICE_UNKNOWN_ERROR;
		            exception.errorCode = MineNaviException.CODE_MINENAVI_SERVICE_UNKNOWN_ERROR;
		            
		            districtResult.mMineNaviException = exception;
		            
	                break;
	            }
				
			}
			
		} 
		
		// The return value carries nothing; the outcome is in districtResult.
		return null;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		
	}
	
	@Override
	protected void onPostExecute(Void arg0) {

		super.onPostExecute(arg0);
		
		// Runs on the UI thread after doInBackground; the listener must be set through
		// setOnDistrictSearchListener before execute.
		onDistrictSearchListener.onDistrictSearched(districtResult);
		
	}

	protected DistrictSearch.OnDistrictSearchListener getOnDistrictSearchListener() {
		return onDistrictSearchListener;
	}

	protected void setOnDistrictSearchListener(DistrictSearch.OnDistrictSearchListener onDistrictSearchListener) {
		this.onDistrictSearchListener = onDistrictSearchListener;
	}
}
