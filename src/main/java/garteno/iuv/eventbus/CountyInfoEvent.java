/*
 * BaseEvent subclass carrying county search results, a current index and a change flag; setData
 * keeps the caller's list object itself, not a copy.
 */
package garteno.iuv.eventbus;

import garteno.iuv.network.response.SearchCountyResponse;

import java.util.ArrayList;

public class CountyInfoEvent extends BaseEvent {

    /**
     * Not checked against the size of data, and it stays 0 until set, even when the list is empty
     * or null.
     */
    private int currentIndex;

    public ArrayList<SearchCountyResponse.SearchCountyData> getData() {
        return data;
    }

    public void setData(ArrayList<SearchCountyResponse.SearchCountyData> data) {
        this.data = data;
    }

    private ArrayList<SearchCountyResponse.SearchCountyData> data;

    private boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
