/*
 * Mutable row object for one wallpaper, mapped by WallpaperInfoDao, and Serializable so a whole
 * instance can go through Java serialization.
 */
package com.brarefen.basics.entitys;

import java.io.Serializable;

/**
 * A wallpaper with its class name and collected flag (greenDAO entity, table WALLPAPER_INFO).
 */
public class WallpaperInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String url;
    private String classes;
    /**
     * Reached through isCollection and setCollection; WallpaperInfoDao stores it as 1 or 0.
     */
    private boolean iscollection;

    public WallpaperInfo(Long id, String url, String classes, boolean iscollection) {
        this.id = id;
        this.url = url;
        this.classes = classes;
        this.iscollection = iscollection;
    }

    public WallpaperInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public boolean isCollection() {
        return iscollection;
    }

    public void setCollection(boolean iscollection) {
        this.iscollection = iscollection;
    }
}
