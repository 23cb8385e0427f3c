package garteno.iuv.callback;

public interface TransListener {

    /**
     * The method is spelled transLisener, and implementers must match that spelling exactly.
     */
    void transLisener();
}
