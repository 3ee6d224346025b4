/*
 * Searches for points of interest along a route on a background thread. doInBackground flattens
 * every route segment into a line string, adds query parameters and calls the search service's
 * line endpoint. It then builds RoutePOIItem objects from the returned pois and maps the service
 * status to an error code. onPostExecute hands the result and code to the listener. The listener,
 * the RoutePOISearch and a non-zero page size must be set before execute, because each is used
 * without checks.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.navi.RouteBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class RouteAsyncTask extends AsyncTask<RoutePOISearchQuery, Void, Integer> {

	/**
	 * Must be set above zero before execute; a status 0 reply divides by it, and zero would throw
	 * ArithmeticException.
	 */
	private int mPageSize = 0;
	/**
	 * Zero-based; the request sends mPageNum + 1, so page 0 goes out as page_idx 1.
	 */
	private int mPageNum = 0;
	private int mTotalPage = 0;
	private RoutePOISearch.OnRoutePOISearchListener routePOISearchListener;
	private RoutePOISearch routePOISearch;
	/**
	 * Stays null unless a status 0 reply holds a pois array, and it is passed to the listener even
	 * with an error code.
	 */
	RoutePOISearchResult routePOISearchResult;

	@Override
	protected Integer doInBackground(RoutePOISearchQuery... params) {
		RoutePOISearchQuery query = params[0];
		RouteBase route = query.routeBase;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(query.keyword)) {
			paramMap.put("keywords", query.keyword);
		}
		if (!TextUtils.isEmpty(query.type)) {
			// Pipe separators become commas, so "a|b" is sent as "a,b".
			paramMap.put("type", query.type.replaceAll("\\|", ","));
		}
		StringBuilder lineString = new StringBuilder();
		int segmentCount = route.getSegmentNumber();
		List<LatLonPoint> latLngPoints = new ArrayList<LatLonPoint>();
		// Fine points of all segments are joined in segment order into one list.
		for (int i = 0; i < segmentCount; i++) {
			for (Point p : query.routeBase.getSegmentFinePoints(i)) {
				latLngPoints.add(Tools.pointToLatLonPoint(p));
			}
		}
		// An empty route returns 2 without any network request.
		if (latLngPoints.size() == 0) return 2;
		for (LatLonPoint latLonPoint : latLngPoints) {
			lineString.append(latLonPoint.getLongitude()).append(",").append(latLonPoint.getLatitude()).append(";");
		}
		// Drops the trailing separator, so two points give "lon1,lat1;lon2,lat2".
		lineString.deleteCharAt(lineString.lastIndexOf(";"));
		paramMap.put("line", lineString.toString());
		paramMap.put("range", query.range);
		paramMap.put("extensions", query.extensions);
		// 翻页
		paramMap.put("page_idx", mPageNum + 1);
		paramMap.put("page_size", mPageSize);

		switch (query.sortType) {
		case SORT_TYPE_HIT:
			paramMap.put("orderby", "hit");
			break;

		default:
			break;
		}

		// Stays 2 when the response string is empty.
		int errorCode = 2;
		StringBuilder urlString = new StringBuilder();
		// Backslashes in the base URL become slashes, and the path gets a leading slash only if
		// the host lacks a trailing one.
		String host = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
		urlString.append(host);
		if(host.endsWith("/")){
			urlString.append("search/v1/line");
		}else{
			urlString.append("/search/v1/line");
		}
		String resultString = OkHttp3Utils.getOkHttpString(urlString.toString(), paramMap);
		if (!TextUtils.isEmpty(resultString)) {
			JSONObject result = JsonUtil.getJSONObject(resultString);
			if (result != null) {
				int resultStatus = JsonUtil.getInt(result, "status");
				// map the service status to the search error code
				switch (resultStatus) {
				case 0: {
					JSONArray pois = JsonUtil.getJSONArray(result, "pois");
					if (pois != null) {
						ArrayList<RoutePOIItem> poiItems = new ArrayList<RoutePOIItem>();
						for (int index = 0; index < pois.length(); index++) {
							JSONObject poiJSON = null;
							try {
								// An element that is not an object leaves poiJSON null, and that
								// element is skipped.
								poiJSON = pois.getJSONObject(index);
							} catch (Exception exception) {}
							if (poiJSON != null) {
								RoutePOIItem routePOIItem = new RoutePOIItem();
								String title = JsonUtil.getString(poiJSON, "name");
								String id = JsonUtil.getString(poiJSON, "nid");
								String loc = JsonUtil.getString(poiJSON, "location");
								if (!TextUtils.isEmpty(loc)) {
									String[] locArr = loc.split(",");
									// The service gives "lon,lat" while LatLonPoint takes latitude
									// first, hence the swapped indices.
									routePOIItem.point = new LatLonPoint(Double.parseDouble(locArr[1]), Double.parseDouble(locArr[0]));
								}
								routePOIItem.id = id;
								routePOIItem.title = title;
								// Each item gets the whole route's estimated time; distance is not
								// set here.
								routePOIItem.duration = route.getEstimatedTime();
								poiItems.add(routePOIItem);
							}
						}
						routePOISearchResult = new RoutePOISearchResult(poiItems, query);
					}
					int TotalCount = JsonUtil.getInt(result, "count");
					// Ceiling division: a count of 45 with page size 20 leaves remainder 5, giving
					// 2 + 1 = 3 pages.
					if ((TotalCount % mPageSize) == 0) {
						mTotalPage = (int) (TotalCount / mPageSize);
					} else {
						mTotalPage = (int) (TotalCount / mPageSize) + 1;
					}
					routePOISearch.setTotalPage(mTotalPage);
					errorCode = 0;
					break;
				}
				case 401: {
					errorCode = 20;
					break;
				}
				case 1004: {
					errorCode = 7;
					break;
				}
				case 403: {
					errorCode = 24;
					break;
				}
				case 1005: {
					errorCode = 22;
					break;
				}
				case 1002: {
					errorCode = 1;
					break;
				}
				case 1003: {
					errorCode = 23;
					break;
				}
				// Any status not listed above maps to 21.
				default: {
					errorCode = 21;
					break;
				}
				}
			} else {
				// A body that does not parse as a JSON object also yields 2.
				errorCode = 2;
			}
		}
		return errorCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Integer errorCode) {
		super.onPostExecute(errorCode);
		// Runs on the UI thread after doInBackground; the result is null when no pois array was
		// parsed.
		routePOISearchListener.onRoutePoiSearched(routePOISearchResult, errorCode);
	}

	protected RoutePOISearch.OnRoutePOISearchListener getRoutePOISearchListener() {
		return routePOISearchListener;
	}

	protected void setRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener routePOISearchListener) {
		this.routePOISearchListener = routePOISearchListener;
	}

	protected void setRoutePOISearch(RoutePOISearch routePOISearch) {
		this.routePOISearch = routePOISearch;
	}

	protected int getPageSize() {
		return mPageSize;
	}

	protected void setPageSize(int mPageSize) {
		this.mPageSize = mPageSize;
	}

	protected int getPageNum() {
		return mPageNum;
	}

	protected void setPageNum(int mPageNum) {
		this.mPageNum = mPageNum;
	}

	protected int getTotalPage() {
		return mTotalPage;
	}

	protected void setTotalPage(int mTotalPage) {
		this.mTotalPage = mTotalPage;
	}
}
