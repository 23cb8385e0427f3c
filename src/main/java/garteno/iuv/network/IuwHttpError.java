/*
 * Declares a single method that turns an integer error code into a message.
 */
package garteno.iuv.network;

public interface IuwHttpError {

    String translateErrorToCn(int volleyerror);
}
