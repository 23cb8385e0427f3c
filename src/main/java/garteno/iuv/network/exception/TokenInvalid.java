/*
 * A separate VolleyError subtype with no message or cause, so error handlers can tell it apart by
 * its type.
 */
package garteno.iuv.network.exception;

import com.android.volley.VolleyError;

public class TokenInvalid extends VolleyError {

    private static final long serialVersionUID = -4159589874775890752L;

    public TokenInvalid(){
        super();
    }

}
