/*
 * Declares an empty support-library fragment with no fields, views or behaviour of its own.
 */
package in.ralnedex.artofliving.fragments;

import android.support.v4.app.Fragment;

public class AudioListSearchFragment extends Fragment {
	
}
