/*
 * Plain holder for one promoted app: its name, package, icon URL and a category count, each read
 * and written through a getter and setter pair with no checks.
 */
package com.evnonex.imagesToGif.crosspromotion;

public class LaunchDataModel {

    private String app_name;
    private String app_pakage,icon_url;
    /**
     * Stays 0 unless setCategoryCount is called.
     */
    private int categoryCount;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_pakage() {
        return app_pakage;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_pakage(String app_pakage) {
        this.app_pakage = app_pakage;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
