/*
 * One-method callback interface; transLisener takes no arguments and returns nothing.
 */
package garteno.iuv.callback;

public interface TransListener {

    void transLisener();
}
