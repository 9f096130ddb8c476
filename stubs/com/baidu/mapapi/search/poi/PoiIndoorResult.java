// Stand-in for the Baidu map SDK's PoiIndoorResult: indoor places (never searched here).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
