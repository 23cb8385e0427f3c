/*
 * Callback pair that lets an implementer show or hide a flow view.
 */
package garteno.iuv.callback;

public interface FlowViewListener {



    void showFlowView();
    void hideFlowView();
}
