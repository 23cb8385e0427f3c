/*
 * Callback contract with a single clearnData hook for implementers to fill in.
 */
package garteno.iuv.callback;

/**
 * Description:清楚数据
 */

public interface ClearnDataListener {

    void clearnData();
}
