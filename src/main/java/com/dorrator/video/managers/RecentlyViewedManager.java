/*
 * Class built from a UserManager; it declares nothing else.
 */
package com.dorrator.video.managers;

public class RecentlyViewedManager {

    public RecentlyViewedManager(UserManager userManager) {
    }
}
