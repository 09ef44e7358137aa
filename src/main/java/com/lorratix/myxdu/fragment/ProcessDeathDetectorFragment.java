/*
 * A bare fragment whose only content is the public needsLoad flag.
 */
package com.lorratix.myxdu.fragment;

import androidx.fragment.app.Fragment;

public final class ProcessDeathDetectorFragment extends Fragment {
    /**
     * Starts out true. Nothing in this class ever clears it.
     */
    public boolean needsLoad = true;
}
