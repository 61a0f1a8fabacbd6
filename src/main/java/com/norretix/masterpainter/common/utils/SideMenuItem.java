package com.norretix.masterpainter.common.utils;

/**
 * One row of the side menu: its R.id.side_nav_* id, title, badge count and "new" marker.
 */
public class SideMenuItem {
    private int id;
    private String title;
    private int count;
    private boolean isNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
