// Stand-in for the Baidu map SDK's PoiSortType: order of search results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
