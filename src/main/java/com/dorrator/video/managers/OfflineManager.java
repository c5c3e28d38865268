/*
 * Class built from the IVApplication; it declares nothing else.
 */
package com.dorrator.video.managers;

import com.dorrator.video.IVApplication;

public class OfflineManager {

    public OfflineManager(IVApplication application) {
    }
}
