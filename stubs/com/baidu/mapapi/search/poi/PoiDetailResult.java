// Stand-in for the Baidu map SDK's PoiDetailResult: details of one place (never searched here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
