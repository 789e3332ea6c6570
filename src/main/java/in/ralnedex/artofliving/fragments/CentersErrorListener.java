/*
 * Receives a failed centers request and leaves the fragment unchanged.
 */
package in.ralnedex.artofliving.fragments;

class CentersErrorListener implements com.android.volley.Response.ErrorListener{
    final CentersFragment fragment;
    
    CentersErrorListener(CentersFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
