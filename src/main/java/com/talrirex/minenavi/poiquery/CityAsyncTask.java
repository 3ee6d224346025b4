/*
 * Runs one keyword POI search off the UI thread and hands the outcome to a listener.
 * doInBackground turns a PoiSearch.Query and the page fields into request parameters and fetches
 * JSON from the search/v1/keywords path under BaseUrl.SearchUrl. It parses that JSON into a
 * PoiResult: PoiItem entries with optional photos, AOI polygons, roads and sub POIs, or else city
 * and keyword suggestions. The response status becomes an integer result code, and onPostExecute
 * passes the PoiResult and that code to the listener on the UI thread. Callers must set the
 * listener, the PoiSearch and a non-zero page size before execute. After a successful search, the
 * computed page total is written both to the result and back to the PoiSearch.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes queries, of which only params[0] is read, reports no progress, and produces the integer
 * result code that is passed to the listener.
 */
class CityAsyncTask extends AsyncTask<PoiSearch.Query, Void, Integer>{
	
	// 在这里使用异步线程请求网络，并根据AsyncTask的三个泛型参数类型的不同实现不同的方法
	// 在这里请求数据
	private PoiSearch.OnPoiSearchListener onPoiSearchListener;
	
	/**
	 * Rebuilt at the start of every doInBackground and read in onPostExecute, which AsyncTask runs
	 * after the background work has finished.
	 */
	private PoiResult poiResult;
	
	//分页大小
	private int mPageSize = 0;
	
	//当前页
	private int mPageNum = 0;
	
	//总分页
	private int mTotalPage = 0;
	
	/**
	 * Receives the computed page total after a status 0 response, so it must be set through
	 * setPoiSearch before execute.
	 */
	private PoiSearch poiSearch;
	
	@Override
	protected Integer doInBackground(PoiSearch.Query... params) {
		
		// Stays 0 only when the status is 0; every other path overwrites it below.
		int resultCode = 0;
		
		poiResult = new PoiResult();
		
		// execute must be given at least one query; any extra queries are ignored.
		PoiSearch.Query query = params[0];
		
		Map<String, Object> keyValue = new HashMap<String, Object>();
		
		if (!TextUtils.isEmpty(query.query)) {
			keyValue.put("keywords", query.query);
		}
		
		if (!TextUtils.isEmpty(query.ctgr)) {
			// Category separators are converted, so a ctgr of "a|b" is sent as type "a,b".
			keyValue.put("type", query.ctgr.replaceAll("\\|", ","));
		}
		if (null != query.location) {
			// Sent as longitude first, then latitude, joined by a comma.
			keyValue.put("location", query.location.getLongitude() + ","
					+ query.location.getLatitude());
		}
		
		if (!TextUtils.isEmpty(query.city)) {
			keyValue.put("city", query.city);
		}
		
		// citylimit and extensions are always sent, but children is sent only when sub POIs are
		// requested.
		keyValue.put("citylimit", query.cityLimit);
		
		if (query.isSubPois) {
			keyValue.put("children", 1);
		}

		keyValue.put("extensions", query.extensions);
		
		// page_idx is mPageNum + 1, so the default mPageNum of 0 requests page_idx 1; page_size is
		// sent exactly as it was set.
		keyValue.put("page_idx", mPageNum+1);
		keyValue.put("page_size", mPageSize);
		
		//排序
		switch (query.sortType){
			// Only hit ordering adds an orderby parameter; any other sort type sends none.
			case SORT_TYPE_HIT:
				keyValue.put("orderby", "hit");
				break;
		}
		
		StringBuilder strBuilder = new StringBuilder();
		String baseUrl = BaseUrl.SearchUrl;
		// Backslashes in the configured base become forward slashes, and then exactly one slash
		// joins the base to the path. A base ending in "/" gets "search/v1/keywords"; any other
		// base gets "/search/v1/keywords".
		baseUrl = baseUrl.replaceAll("\\\\", "/");

		strBuilder.append(baseUrl);

		if(baseUrl.endsWith("/")){
			strBuilder.append("search/v1/keywords");// 搜索url
		} else {
			strBuilder.append("/search/v1/keywords");// 搜索url
		}

		// Blocks this background thread until the HTTP call returns; a null or empty string leads
		// to result code 2 below.
		String jsonString = OkHttp3Utils.getOkHttpString(strBuilder.toString(), keyValue);// 得到搜索结果
		
		// The query is attached before parsing, so the listener receives it on every path,
		// including failures.
		poiResult.query = query;
		
		if(!TextUtils.isEmpty(jsonString)){
			
			JSONObject job = JsonUtil.getJSONObject(jsonString);
			
			if(null != job){
				// Status 0 parses POIs and 1002 parses suggestions with code 1; other listed
				// statuses map to fixed codes, and anything else gives 21.
				int status = JsonUtil.getInt(job, "status");
				switch (status) {
	            case 0:
	            	// This is the total the server reports, not the number of entries parsed on
	            	// this page, and it drives the page total below.
	            	int count = JsonUtil.getInt(job, "count");
	            	
	            	JSONArray arr = JsonUtil.getJSONArray(job, "pois");
	            	
	            	if(null != arr){
	            		
	            		ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
	            		
	            		for(int i = 0; i < arr.length(); i++){
	            			
	            			PoiItem item = new PoiItem();
	            			
	            			JSONObject ptJob = null;
	            			// An entry that is not an object leaves ptJob null and is skipped,
	            			// instead of aborting the whole page.
	            			try {
	            				ptJob = arr.getJSONObject(i);
							} catch (Exception e) {
							}

	            			if(null != ptJob){
	            				
	            				String name = JsonUtil.getString(ptJob, "name");

	            				String address = JsonUtil.getString(ptJob, "address");
	            				
	            				String nid = JsonUtil.getString(ptJob, "nid");
	            				
	            				String tel = JsonUtil.getString(ptJob, "tel");
	            				
	            				String typecode = JsonUtil.getString(ptJob, "typecode");
	            				
	            				String type = JsonUtil.getString(ptJob, "type");
	            				
	            				JSONObject regionJob = JsonUtil.getJSONObject(ptJob, "region");
	            				
	            				String adocde = JsonUtil.getString(regionJob, "adcode");
	            				
	            				String provinceName = JsonUtil.getString(regionJob, "province");
	            				String cityName = JsonUtil.getString(regionJob, "city");
	            				
	            				String district = JsonUtil.getString(regionJob, "county");
	            				
	            				String town = JsonUtil.getString(regionJob, "town");
	            				
	            				String brand = JsonUtil.getString(ptJob, "brand");
	            				String brandCode = JsonUtil.getString(ptJob, "brandcode");
	            				String tag = JsonUtil.getString(ptJob, "tag");
	            				String alias = JsonUtil.getString(ptJob, "alias");
	            				int hit = JsonUtil.getInt(ptJob, "hit");
	            				
	            				// POI的经纬度,经由服务器处理的地图显示点，这个点可能不在其地理范围内
	            				String latlon = JsonUtil.getString(ptJob, "location");
	            				
	            				if(!TextUtils.isEmpty(latlon)){
	            					String[] result = latlon.split(",");
	            					// The text is split on commas and its second value is passed
	            					// to LatLonPoint first. This is the reverse of the text order
	            					// and matches the longitude-then-latitude order of the request
	            					// location.
	            					item.location = new LatLonPoint(Double.parseDouble(result[1]), Double.parseDouble(result[0]));
	            				}
	            				
	            				item.title = name;
	            				item.snippet = address;
	            				item.typeDes = type;
	            				item.typeCode = typecode;
	            				item.tel = tel;
	            				item.provinceName = provinceName;
	            				item.district = district;
	            				item.town = town;
	            				item.cityName = cityName;
	            				item.poiId = nid;
	            				item.adCode = adocde;
	            				item.brand = brand;
	            				item.brandCode = brandCode;
	            				item.tag = tag;
	            				item.alias = alias;
	            				item.hit = hit;
	            				
	            				// The extra fields are read only when extensions is exactly "all";
	            				// extensions must be non-null because equals is called on it.
	            				if(query.extensions.equals("all")){
	            					
	            					// 商圈名。 格式：商圈名1,商圈名2
	            					String businessArea = JsonUtil.getString(ptJob, "busi_area");
	            					
	            					String naviLatLon = JsonUtil.getString(ptJob, "naviLocation");
		            				if(!TextUtils.isEmpty(naviLatLon)){
		                				String[] result = naviLatLon.split(",");
		                				// Uses the same reversed order as the display location
		                				// above.
		                				item.naviLocation = new LatLonPoint(Double.parseDouble(result[1]), Double.parseDouble(result[0]));
		                			}
		            				
		            				item.businessArea = businessArea;
		            				
		            				//  图片数组
	            					JSONArray photos = JsonUtil.getJSONArray(ptJob, "photos");
	            					// Photos are left at their default when the array is missing
	            					// or empty, and entries that are not objects are dropped.
	            					if(null != photos && photos.length() > 0){
	            						
	            						List<Photo> photoesLst = new ArrayList<Photo>();
	            						
	            						for(int n = 0; n < photos.length(); n++) {
		            						
		            						JSONObject photosJob = null;
		            						try {
		            							photosJob = photos.getJSONObject(n);
									        } catch (Exception e) {
									        }

	            							if(null != photosJob){
	            								
	            								String photoTitle = JsonUtil.getString(photosJob, "title");
	            								String photoUrl = JsonUtil.getString(photosJob, "url");
	            								
	            								Photo p = new Photo();
	            								p.title = photoTitle;
	            								p.url = photoUrl;
	            								
	            								photoesLst.add(p);
	            							}
	            						}
	            						
	            						item.photos = photoesLst;
	            					}
	            					
	            					List<AoiItem> aois = null;
	            					
	            					// AOI面状对象:
	            					// aoi面片的几何数据。 每个aoi元素对应一组polygon几何，多个
	            					// aoi之间因站内面间含有， 多个aoi之间使用竖线分割（多值参数），无aoi数据为空
	            					String aoi = JsonUtil.getString(ptJob, "aoi");
	            					if(!TextUtils.isEmpty(aoi)){
	            						
	            						aois = new ArrayList<AoiItem>();
	            						
	            						// Polygons are separated by "|", points by ";", and each
	            						// point is "first,second" read in reversed order. For
	            						// example, "1,2;3,4|5,6" yields two AoiItems, and the
	            						// first of them has two points.
	            						String[] jiHeStr = aoi.split("\\|");
	            						
	            						for(String item00 : jiHeStr){
	            							
	            							AoiItem aoiItem = new AoiItem();
	            							
	            							String[] dianStr = item00.split(";");
	            							
	            							List<LatLonPoint> dianArr = new ArrayList<LatLonPoint>();
	            							
	            							for(String item01 : dianStr){
	            								String[] llStr = item01.split(",");
	            								LatLonPoint ll = new LatLonPoint(Double.parseDouble(llStr[1]), Double.parseDouble(llStr[0]));
	            								dianArr.add(ll);
	            							}
	            							
	            							aoiItem.points = dianArr;
	            							
	            							aois.add(aoiItem);
	            						}
	            						
	            					}
	            					
	            					// When there is no aoi string, item.aoiItems keeps its
	            					// default.
	            					if(null != aois){
	            						item.aoiItems = aois;
	            					}
	            					
	            					List<Road> roads = null;
	                                // 道路几何数据：多条道路之间用竖线分割，点之间用分号分割
	            					aoi = JsonUtil.getString(ptJob, "road");
	            					if(!TextUtils.isEmpty(aoi)){
	            						
	            						roads = new ArrayList<Road>();
	            						
	            						String[] jiHeStr = aoi.split("\\|");
	            						
	            						for(String item00 : jiHeStr){
	            							
	            							Road r = new Road();
	            							
	            							String[] dianStr = item00.split(";");
	            							
	            							List<LatLonPoint> dianArr = new ArrayList<LatLonPoint>();
	            							
	            							for(String item01 : dianStr){
	            								String[] llStr = item01.split(",");
	            								LatLonPoint ll = new LatLonPoint(Double.parseDouble(llStr[1]), Double.parseDouble(llStr[0]));
	            								dianArr.add(ll);
	            							}
	            							
	            							r.points = dianArr;
	            							
	            							roads.add(r);
	            						}	
	            					}
	            					
	            					if(null != roads){
	            						item.roads = roads;
	            					}
	            				}
	            				
	            				// 需要子POI的状态
	            				if(query.isSubPois){
	            					// Sub POIs are parsed only when the query asked for them,
	            					// which is also when children=1 was sent.
	            					JSONArray subpois = JsonUtil.getJSONArray(ptJob, "subpois");
	            					if(null != subpois){
	            						
	            						List<SubPoiItem> subPoiLst = new ArrayList<SubPoiItem>();
	            						
	            						
	            						for(int m = 0; m < subpois.length(); m++){
	            							JSONObject subpoisJob = null;
	            							try {
	            								subpoisJob = subpois.getJSONObject(m);
										    } catch (Exception e) {
										    }

	            							String subPnid = JsonUtil.getString(subpoisJob, "nid");
	            							String subPname = JsonUtil.getString(subpoisJob, "name");

	            							String subPsname = JsonUtil.getString(subpoisJob, "sname");
	            							
	            							String subPtype = JsonUtil.getString(subpoisJob, "type");
	            							String subPcode = JsonUtil.getString(subpoisJob, "typecode");
	            							String subPaddress = JsonUtil.getString(subpoisJob, "address");
	            							
	            							SubPoiItem subpoi = new SubPoiItem();
	            							
	            							String subPlatlon = JsonUtil.getString(subpoisJob, "location");
	            							
	            							if(!TextUtils.isEmpty(subPlatlon)){
	            								
	            								String[] result = subPlatlon.split(",");
	            								
	            								LatLonPoint subPlatlng = new LatLonPoint(Double.parseDouble(result[1]), Double.parseDouble(result[0]));
	            								
	            								subpoi.setLatLonPoint(subPlatlng);
	            								
	            							}
	            							
	            							subpoi.setPoiId(subPnid);
	            							subpoi.setSubTypeDes(subPtype);
	            							subpoi.setTypeCode(subPcode);
	            							subpoi.setTitle(subPname);
	            							subpoi.setSubName(subPsname);
	            							subpoi.setSnippet(subPaddress);
	            							
	            							subPoiLst.add(subpoi);
	            							
	            						}
	            						
	            						 // An empty subpois array leaves item.subPois at its
	            						 // default rather than setting an empty list.
	            						 if(subPoiLst.size() > 0){
	            							 item.subPois = subPoiLst;
	            						 }
	            						
	            					}
	            				}
	            				
	            				// Every object entry is added, even when some of its fields are
	            				// missing.
	            				pois.add(item);
                        }
	            		}
	            		
	            		// As with subPois, pois stays at its default when the page holds no object
	            		// entries.
	            		if(pois.size() > 0){
	            			poiResult.pois = pois;
	            		}
	            	
	            	}
	            	
	            	// Rounds up. A count of 23 with page size 10 gives 23 % 10 = 3, so the total
	            	// is 2 + 1 = 3 pages, while a count of 20 gives exactly 2. mPageSize is the
	            	// divisor, so it must be non-zero here.
	            	if(count%mPageSize == 0){
						mTotalPage = count/mPageSize;
					} else {
						mTotalPage = count/mPageSize + 1;
					}
					poiResult.pageCount = mTotalPage;
					
					// The page total is also pushed to this task's PoiSearch so that later paging can read it.
					poiSearch.setTotalPage(mTotalPage);
					
                    break;
                    
	            case 1002:
	            	
	            	// Code 1 marks a suggestion response; it falls to 2 when the suggestion object
	            	// or its cities array is absent.
	            	resultCode = 1;
	            	
	            	JSONObject suggestionJob = JsonUtil.getJSONObject(job, "suggestion");
					
				    if(null != suggestionJob){
					    String keywords = JsonUtil.getString(suggestionJob, "keywords");
					    // Keywords are split on "|" and stored before the cities check, so
					    // suggestionKeywords can be set even when the final code is 2.
					    String[] keyword = keywords.split("\\|");
					    poiResult.suggestionKeywords = Arrays.asList(keyword) ;
					    
					    JSONArray cities = JsonUtil.getJSONArray(suggestionJob, "cities");
					    if(null != cities){
					    	
					    	List<SuggestionCity> suggestionCities = new ArrayList<SuggestionCity>();
					    	
					    	for(int j = 0; j < cities.length(); j++){
					    		
					    		JSONObject cityJob = null;
					    		
					    		try {
					    			cityJob = cities.getJSONObject(j);
							    } catch (Exception e) {
							    }
					    		

					    		// City entries that are not objects are skipped.
					    		if(null != cityJob){
					    			
					    			String name = JsonUtil.getString(cityJob, "name");
					    			
					    			int num = JsonUtil.getInt(cityJob, "num");
					    			
					    			String adcode = JsonUtil.getString(cityJob, "adcode");
					    			
					    			SuggestionCity suggestionCity = new SuggestionCity();
					    			suggestionCity.mCityName = name;
					    			suggestionCity.mSuggestionNum = num;
					    			suggestionCity.mAdCode = adcode;
					    			
					    			suggestionCities.add(suggestionCity);
					    			
					    		}
					    	}
					    	poiResult.suggestionCitys = suggestionCities;
					    } else {
					    	resultCode = 2;
					    }
				    } else {
				    	resultCode = 2;
				    }
                    break;
	            
	            case 1003:
	            	
	            	// The remaining statuses only set a code and leave pois and suggestions unset.
	            	resultCode = 23;      
	            	break;
	            	
	            case 1004:
	            	resultCode = 7;
                    break;
                    
	            case 1005:
	            	
	            	resultCode = 22;
                    break;
                    
	            case 401:
	            	
	            	resultCode = 20;
                    break;	
                    
	            case 403:
	            	
	            	resultCode = 24;
                    break;
                    
	            default:
                	
	                resultCode = 21;
	                break;
	            }
				
			} else {
				// Code 2 covers both an unparsable body and an empty body.
				resultCode = 2;
			}
			
		} else {
			resultCode = 2;
		}
		
		// The code reaches onPostExecute together with the poiResult field.
		return resultCode;
	}
	
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		
	}
	
	@Override
	protected void onPostExecute(Integer resultCode) {

		super.onPostExecute(resultCode);
		
		// Runs on the UI thread. The listener must have been set before execute, and it receives
		// the PoiResult built in doInBackground.
		onPoiSearchListener.onPoiSearched(poiResult, resultCode);
	}

	protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
		return onPoiSearchListener;
	}

	protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
		this.onPoiSearchListener = onPoiSearchListener;
	}

	protected void setPoiSearch(PoiSearch poiSearch) {
		this.poiSearch = poiSearch;
	}

	protected int getPageSize() {
		return mPageSize;
	}

	protected void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}

	protected int getPageNum() {
		return mPageNum;
	}

	/**
	 * Zero-based: the request sends this value plus one as page_idx.
	 */
	protected void setPageNum(int pageNum) {
		mPageNum = pageNum;
	}

	protected int getTotalPage() {
		return mTotalPage;
	}

	/**
	 * Overwritten by the next status 0 response.
	 */
	protected void setTotalPage(int totalPage) {
		mTotalPage = totalPage;
	}
	
	
}
