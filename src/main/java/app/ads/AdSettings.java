/*
 * Deprecated interface of getters for ad targeting values such as gender, the child-directed flag
 * and keywords; three of its six methods are also deprecated individually.
 */
package app.ads;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdSettings {

    @Deprecated
    boolean isTestMode();


    int getGender();


    boolean isChildDirected();


    @Deprecated
    int getAutoPlayPolicy();


    @Deprecated
    Date getBirthday();


    Set<String> getKeywords();
}
